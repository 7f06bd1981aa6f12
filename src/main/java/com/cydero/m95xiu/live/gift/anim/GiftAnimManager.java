/*
 * Queues gift events for the live room and picks a display for each from the gift's price and its
 * version count. enqueue splits a multi-count gift priced 2000 or more into single copies;
 * playItem clears the container and stops playback, then showItem dispatches to a frame animation,
 * one of five image loaders or sendSingleGift, each signalling callback.onAnimStart first. Skipped
 * or failing items go straight to scheduleNext, which sets active, runs onAnimCheck when the queue
 * is empty and posts message 2.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.sound.SoundEffect;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.ResourceFileManager;
import com.cydero.m95xiu.live.gift.anim.overlay.GiftAnimUtil;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 直播间礼物动画队列管理
 */
public class GiftAnimManager extends AnimQueueView<RoomConfig> {


    /**
     * 队列管理器
     *
     * @param activity 活动
     * @param viewId   视图ID
     * @param viewTag  视图标签
     */
    public GiftAnimManager(Activity activity, int viewId, String viewTag, AnimationHost callback) {
        super(activity, viewId, viewTag, callback);
    }

    @Override
    protected void scheduleNext() {
        // Setting active lets the next enqueue onto an empty queue post message 2 at once; when
        // nothing is queued the callback's onAnimCheck runs before the message is sent.
        active = true;
        if (callback != null && (queue == null || queue.isEmpty())) {
            callback.onAnimCheck();
            LogUtil.info("anima", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_giftanimmanager__1));
        }
        if (handler != null) {
            handler.sendEmptyMessageAtTime(2, 500);
        }
    }

    @Override
    protected void playItem(RoomConfig giftConfig) {
        // A missing activity, container or item skips the item by moving straight to the next one.
        if(activity==null||container==null||giftConfig==null){
            scheduleNext();
        }else{
            // Clears the previous gift's views and stops the app manager's playback before the new
            // item is shown.
            container.removeAllViews();
            LokApp.getInstance().getAppManager().stopPlayback();
            showItem(activity, giftConfig, container);
        }
    }

    @Override
    public boolean canPlay() {
        // When gift resources are not ready, the base observer is registered on the gift config
        // and false is returned.
        if (ResourceFileManager.getInstance().isGiftReady()) {
            return true;
        } else {
            GiftManager.getInstance().getGiftConfig().setListener(observer);
            return false;
        }
    }

    public void enqueue(RoomConfig item) {
        // Nothing is queued when the queue is missing, the gift animation setting is off,
        // animations are disabled or the item is null.
        if (queue == null || !AppPrefs.getInstance().isGiftAnimOn() || AppConfig.isAnimDisabled() || item == null) {
            return;
        }
        if (queue.isEmpty()) {
            // A count above 1 is split only for a known gift priced 2000 or more: version 3
            // becomes three copies with version 1 and the other fields copied. Cheaper known gifts
            // go in unchanged, and an unknown rank with a count above 1 is not queued at all.
            if (item.version > 1) {
                GiftBean g = GiftManager.getInstance().getGiftBean(item.rank);
                if (g != null) {
                    if (g.getPrice() >= 2000) {
                        for (int i = 0; i < item.version; i++) {
                            RoomConfig config = new RoomConfig();
                            config.version = 1;
                            config.rank = item.rank;
                            config.linkUrl = item.linkUrl;
                            config.imageUrl = item.imageUrl;
                            config.type = item.type;
                            config.title = item.title;
                            config.tag = item.tag;
                            config.subtitle = item.subtitle;
                            config.visible = item.visible;
                            queue.offer(config);
                        }
                    } else {
                        queue.offer(item);
                    }
                }
            } else {
                queue.offer(item);
            }
            // Message 2 is posted only when the queue was empty and the manager is active;
            // otherwise queued items wait for scheduleNext.
            LogUtil.debug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_giftanimmanager__2) + active);
            //如果是空的,则执行显示,否则等待
            if (handler != null && active) {
                handler.sendEmptyMessage(2);
            }
        } else {
            // Same splitting rule as above, applied when items are already waiting.
            if (item.version > 1) {
                GiftBean g = GiftManager.getInstance().getGiftBean(item.rank);
                if (g != null) {
                    if (g.getPrice() >= 2000) {
                        for (int i = 0; i < item.version; i++) {
                            RoomConfig config = new RoomConfig();
                            config.version = 1;
                            config.rank = item.rank;
                            config.linkUrl = item.linkUrl;
                            config.imageUrl = item.imageUrl;
                            config.type = item.type;
                            config.title = item.title;
                            config.tag = item.tag;
                            config.subtitle = item.subtitle;
                            config.visible = item.visible;
                            queue.offer(config);
                        }
                    } else {
                        queue.offer(item);
                    }
                }
            } else {
                queue.offer(item);
            }
        }
        // Logged for every item that passes the guards, whether or not it was queued.
        LogUtil.info("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_giftanimmanager__3) + item.rank);
    }

    @Override
    protected void showItem(Activity context, RoomConfig item, ViewGroup container) {
        int rank = item.rank;
        // An unknown rank skips the item.
        GiftBean g = GiftManager.getInstance().getGiftBean(rank);
        if(g==null){
            scheduleNext();
            return;
        }
        try {
            // Below price 2000 the style follows item.version: under 5 plays frames (or skips
            // gifts priced under 50), 5 to 19 plays frames with sound, 20 to 49 showGiftImage, 50
            // to 98 showGiftImageAlt, 99 to 519 showGiftImageSmall, 520 to 998 showGiftImageLarge,
            // and 999 or more showGiftImageHuge. For example, price 100 with version 30 uses
            // showGiftImage.
            if (g.getPrice() < 2000) {
                //礼物小于5个
                if (item.version < 5) {
                    if (g.getPrice() < 50) {
                        scheduleNext();
                    } else {
                        // Within this price range, only this path calls boostPopularity.
                        showGiftAnim(context, item, container);
                        GiftAnimUtil.boostPopularity(rank);
                    }
                    //礼物大于5小于10
                } else if (item.version < 10) {
                    showGiftAnim(context, item, container);
                    // Sound gs_03 plays at 100 only when audio is on and the effect is found in
                    // the sound map; the same block follows each higher count range.
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                    //礼物大于10小于20
                } else if (item.version < 20) {
                    showGiftAnim(context, item, container);
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                    //礼物大于20小于50
                } else if (item.version < 50) {
                    showGiftImage(context, g.getGiftImage(), item, container);
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                    //礼物大于50小于99
                } else if (item.version < 99) {
                    showGiftImageAlt(context, g.getGiftImage(), item, container);
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                    //礼物大于99小于520
                } else if (item.version < 520) {
                    showGiftImageSmall(context, g.getGiftImage(), item, container);
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                    //礼物大于520小于999
                } else if (item.version < 999) {
                    showGiftImageLarge(context, g.getGiftImage(), item, container);
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                } else if (item.version >= 999) {
                    showGiftImageHuge(context, g.getGiftImage(), item, container);
                    if (AppPrefs.getInstance().isAudioOn()) {
                        SoundEffect se = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get("gs_03");
                        if (se != null) {
                            se.play(100f);
                        }
                    }
                }
            } else {
                // Gifts priced 2000 or more are played one copy at a time; enqueue has already
                // split counts above 1.
                sendSingleGift(context, item, container);
            }
        } catch (Exception e) {
            // Any failure while dispatching is logged and the queue moves on, so one bad item does
            // not stall the ones after it.
            LogUtil.error("Exception", "runSendOrOtherSendGitf()-->" + e.getMessage());
            e.printStackTrace();
            scheduleNext();
        }
    }

    /**
     * 播放单个大额礼物
     */
    private void sendSingleGift(Activity context, RoomConfig item, ViewGroup container) {
        if (callback != null) callback.onAnimStart();
        int rank = item.rank;
        LogUtil.info("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_giftanimmanager__4) + rank);
        // Popularity is boosted here only when the item's visible flag is false.
        if (!item.visible) {
            GiftAnimUtil.boostPopularity(rank);
        }
        // Loaded frames pass through GiftBitmapLoadCallback, GiftBitmapPostRunnable,
        // GiftImageCallback and GiftFadeRunnable to GiftFadeListener, which recycles them and
        // calls scheduleNext.
        GiftManager.getInstance().loadGiftImages(rank, new GiftBitmapLoadCallback(this, context, container, item));
    }

    /**
     * 显示礼物单张图片(20~49个)
     */
    private void showGiftImage(Activity context, String imageUrl, RoomConfig item, ViewGroup container) {
        // Each image path signals the start to the callback before the image is requested.
        if (callback != null) callback.onAnimStart();
        ImageLoader.getInstance().loadImage(imageUrl, new GiftImageListener(this, container, context, item));
    }

    /**
     * 显示礼物单张图片(50~98个)
     */
    private void showGiftImageAlt(Activity context, String imageUrl, RoomConfig item, ViewGroup container) {
        if (callback != null) callback.onAnimStart();
        ImageLoader.getInstance().loadImage(imageUrl, new HeartGiftLoader(this, container, context, item));
    }

    /**
     * 显示礼物单张图片(99~519个)
     */
    private void showGiftImageSmall(Activity context, String imageUrl, RoomConfig item, ViewGroup container) {
        if (callback != null) callback.onAnimStart();
        ImageLoader.getInstance().loadImage(imageUrl, new LoveGiftLoader(this, container, context, item));
    }

    /**
     * 播放礼物序列帧动画
     */
    private void showGiftAnim(Activity context, RoomConfig item, ViewGroup container) {
        // Frames are loaded by rank and handed to FrameListCallback together with the item and
        // container.
        if (callback != null) callback.onAnimStart();
        int rank = item.rank;
        GiftManager.getInstance().loadGiftImages(rank, new FrameListCallback(this, context, item, container, rank));
    }

    /**
     * 显示520礼物单张图片
     */
    private void showGiftImageLarge(Activity context, String imageUrl, RoomConfig item, ViewGroup container) {
        if (callback != null) callback.onAnimStart();
        ImageLoader.getInstance().loadImage(imageUrl, new Gift520Loader(this, container, context, item));
    }

    /**
     * 显示大于999礼物单张图片
     */
    private void showGiftImageHuge(Activity context, String imageUrl, RoomConfig item, ViewGroup container) {
        if (callback != null) callback.onAnimStart();
        ImageLoader.getInstance().loadImage(imageUrl, new GiftAnimListener(this, container, context, item));
    }

    /**
     * Callback handed to GiftBanner; GiftImageCallback receives the shown ImageView through it and
     * starts the fade-out.
     */
    public interface ImageReadyListener {
        void onImageReady(ImageView iv);
    }
}
