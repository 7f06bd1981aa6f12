/*
 * Drives the video area of a LiveRoomActivity. The constructor reads the anchor id and creates a
 * PlayerStateHandler bound to this controller. It then sizes the video container and attaches a GL
 * renderer; if no renderer can be created, it shows a dialog that finishes the activity. Playback
 * goes through static livestream calls: initAndPlay registers the state handler and inits the
 * stream, startPlay sets path and surface and plays, stopPlay stops, and releasePlayer frees. The
 * state handler writes back speedText, statusText and liveViewState and toggles the loading
 * overlay, which alternates with the OffLineRecommendPanel while the gift-effect layer is kept on
 * top of both.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.example.liveview.ViEAndroidGLES20;
import com.example.liveview.ViERenderer;
import com.example.liveview.livestream;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.LiveMonitor;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

/**
 * 直播视频播放控制器.
 */
public class LiveVideoController implements View.OnClickListener {

    // ==== UI views ====
    /** 视频画面的父布局 */
    private RelativeLayout videoContainer;
    /** 缓存圈 */
    private ProgressBar loadingProgress;
    private TextView loadingTitle;
    private ImageView loadingBg;
    private View videoBg;
    /** 礼物特效层 */
    private RelativeLayout expContainer;
    /** 视频渲染器 */
    private ViEAndroidGLES20 renderer;
    /** 主播面板(下播推荐主播) */
    OffLineRecommendPanel anchorPanel;

    // ==== Player state ====
    private String playUrl = "";
    /**
     * Read once in the constructor from the activity's anchor bean; PlayerStateHandler passes it
     * with every speed report.
     */
    int anchorId;
    /**
     * statusText, speedText and liveViewState are rewritten by PlayerStateHandler on each message;
     * liveViewState holds the low 12 bits of the livestream status word.
     */
    String statusText;
    String speedText;
    int liveViewState = 0;
    /**
     * Set by initAndPlay: true once playback was started on an existing renderer, false when no
     * renderer exists.
     */
    private boolean playing = false;
    /**
     * Stream domain index, always updated together with playUrl and passed with it to
     * livestream.init and setVideoPath.
     */
    private int domainIdx;
    /**
     * Created in the constructor and set to null by releaseStateHandler.
     */
    private Handler stateHandler;

    /**
     * Owning screen, used for view lookups, UI state switching and login of the monitor;
     * FinishOnClickDialog finishes it.
     */
    LiveRoomActivity activity;
    /**
     * 用于判断点击事件的处理, 点击后播放器的UI面板切换出入.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_video: // 视频区域点击
                // On every tap the rank panel's level view is made visible before the UI state
                // changes.
                if (activity.getRankPanel() != null) {
                    activity.getRankPanel().setLevelVisibility(LiveUtil.AnimState.AE_VISIABLE);
                }

                // When the header is invisible, a tap toggles between the empty UI state and
                // the anchor-info state. In any other panel state, a tap always returns to the
                // empty state.
                if (activity.getHeaderController().getAnimState() == LiveUtil.AnimState.AE_IN_VISIABLE) { // 顶部面板处于 AE_IN_VISIABLE 状态
                    if (activity.getUiState() != LiveUtil.LiveAnimState.LAE_NULL) { // 非初始状态
                        activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL); // 切换状态
                    } else {
                        activity.switchUiState(LiveUtil.LiveAnimState.LAE_ANCHOR_INFO); // 切换状态
                    }
                } else { // 底部面板处于其他状态
                    activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL); // 切换状态
                }
                break;
        }
    }

    /**
     * The activity must be assigned first, because initViews looks up every view through it and
     * the failure dialog finishes it.
     */
    public LiveVideoController(LiveRoomActivity activity) {
        this.activity = activity;
        // 获取当前主播ID
        anchorId = activity.getAnchorBean().anchorId;
        // 初始化控制状态
        stateHandler = new PlayerStateHandler(this);
        // 初始化视频容器和渲染器
        initViews();
    }

    /**
     * 初始化视频容器和渲染器
     */
    private void initViews() {
        // 设置播放器容器UI大小比例 3/4
        int width = ToastUtil.getScreenWidth(activity);
        // Height is three quarters of the screen width, rounded up to an even number: width 1080
        // gives 810, while width 1082 gives 3246 / 4 = 811, bumped to 812.
        int height = (width * 3) / 4;
        if (height % 2 != 0) {
            height += 1;
        }
        videoContainer = (RelativeLayout) activity.findViewById(R.id.fl_video);
        videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        expContainer = (RelativeLayout) activity.findViewById(R.id.rl_exp_parent);

        loadingTitle = (TextView) activity.findViewById(R.id.tv_live_loading_title);
        loadingProgress = (ProgressBar) activity.findViewById(R.id.pgs_video);
        loadingBg = (ImageView) activity.findViewById(R.id.pgs_bg);
        videoBg = activity.findViewById(R.id.video_bg);

        // 开始加载视频，动画
        renderer = ViERenderer.CreateRenderer(activity, true, null);
        // CreateRenderer can return null; only with a renderer is the container made clickable and
        // monitoring started.
        if (renderer != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            renderer.setLayoutParams(layoutParams);
            // Index 0 puts the video beneath the container's other children, and the effect layer
            // is then raised so gift effects draw over the video.
            videoContainer.addView(renderer, 0);
            videoContainer.bringChildToFront(expContainer);
            videoContainer.setOnClickListener(this);
            // 启动播放器统计
            int userId = AppPrefs.getInstance().getUser().getuId();
            LiveMonitor.getInstance().startReport(activity, userId, activity.getAnchorBean().anchorId);
        } else {
            FinishOnClickDialog dialog = new FinishOnClickDialog(this, activity);
            dialog.getNormalTitleView().setText("\u6e29\u99a8\u63d0\u793a");
            dialog.getExplainView().setText("\u5f53\u524d\u8bbe\u5907\u4e0d\u652f\u6301\u89c6\u9891\u76f4\u64ad\uff01");
            // Outside taps are disabled, so the only way out is a button, and both buttons finish
            // the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 释放播放器控制状态，防止内存溢出
     */
    public void releaseStateHandler() {
        // Drops all queued state messages and the reference, so calling it a second time does
        // nothing.
        if (stateHandler != null) {
            stateHandler.removeCallbacksAndMessages(null);
            stateHandler = null;
        }
    }

    /** 设置视频 loading */
    public void setLoadingVisible(boolean isVisible) {
        // The title, progress ring, loading background and video background always change together
        // between VISIBLE and GONE.
        if (isVisible) {
            loadingTitle.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingBg.setVisibility(View.VISIBLE);
            videoBg.setVisibility(View.VISIBLE);
        } else {
            loadingTitle.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            loadingBg.setVisibility(View.GONE);
            videoBg.setVisibility(View.GONE);
        }
    }

    public boolean isRendererReady() {
        return renderer != null;
    }

    /**
     * 展示推荐主播面板.
     * @param anchors 主播信息列表
     */
    public void showAnchors(List<AnchorBean> anchors) {
        // hideAnchors hides the loading overlay and creates and shows the panel if needed; the
        // list is then handed to showRecommendations.
        hideAnchors();
        if (anchorPanel == null) {
            anchorPanel = new OffLineRecommendPanel(activity, videoContainer);
        }
        anchorPanel.showRecommendations(anchors);
    }

    /**
     * 隐藏视频 loading, 显示推荐主播面板.
     */
    public void hideAnchors() {
        // Hides loading, lazily creates the panel over videoContainer, shows it, then raises the
        // effect layer above it.
        setLoadingVisible(false);
        if (anchorPanel == null) {
            anchorPanel = new OffLineRecommendPanel(activity, videoContainer);
        }
        anchorPanel.show();
        videoContainer.bringChildToFront(expContainer);
    }

    /**
     * 显示视频缓存loading
     */
    public void showVideoOverlay() {
        // The reverse of hideAnchors: loading shown, panel hidden if it exists, effect layer kept
        // on top.
        setLoadingVisible(true);
        if (anchorPanel != null) {
            anchorPanel.hide();
        }
        videoContainer.bringChildToFront(expContainer);
    }

    /**
     * 开始播放
     * @param newUrl 主播流地址
     */
    public void initAndPlay(int domain_idx, String newUrl) {
        // Without a renderer nothing is sent to livestream. Otherwise the handler is registered
        // before init so state messages reach PlayerStateHandler, and startPlay then sets path and
        // surface before playVideo.
        if (isRendererReady()) {
            playUrl = newUrl;
            domainIdx = domain_idx;
            livestream.setPlayerStateHandler(stateHandler);
            livestream.init(domain_idx, playUrl, renderer);
            startPlay();
            playing = true;
        } else {
            playing = false;
        }
    }

    public void startPlay() {
        try {
            // Exceptions are printed and swallowed, so callers such as initAndPlay see no failure
            // and still set playing to true.
            LogUtil.d("vvvv", "startPlay");
            livestream.setVideoPath(domainIdx, playUrl);
            livestream.setSurfaceView(renderer);
            livestream.playVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With clear true the state handler is detached, so no further state messages reach this
     * controller; onPause passes true.
     */
    public void stopPlay(boolean clear) {
        try {
            LogUtil.d("vvvv", "stopPlay");
            livestream.stopVideo();
            if (clear) {
                livestream.setPlayerStateHandler(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop and release player resources.
     */
    public static void releasePlayer() {
        // Static because it only touches livestream state; the handler is detached before free.
        try {
            livestream.setPlayerStateHandler(null);
            livestream.free();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于播放主播信号源时，更新主播流地址，并重置播放器
     * @param newUrl 流地址
     */
    public void resetPlayer(int domain_idx, String newUrl) {
        // Stores the new url and index, shows loading, stops and detaches the old stream, drops
        // queued state messages, then goes through initAndPlay, which registers the handler again.
        playUrl = newUrl;
        domainIdx = domain_idx;
        try {
            LogUtil.d("rgy", "resetPlayer ---> domain_idx->" + domain_idx + " url->" + newUrl);
            setLoadingVisible(true);
            livestream.stopVideo();
            livestream.setPlayerStateHandler(null);
            stateHandler.removeCallbacksAndMessages(null);
            initAndPlay(domainIdx, playUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback is not restarted here.
     */
    public void onResume() {
    }

    /**
     * Pauses the GL renderer when one exists, then stops playback and detaches the state handler.
     */
    public void onPause() {
        if (renderer != null) {
            renderer.onPause();
        }
        stopPlay(true);
    }

}
