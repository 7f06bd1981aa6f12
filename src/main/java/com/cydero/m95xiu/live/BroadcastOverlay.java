/*
 * Scrolls broadcast banners right to left across a transparent TextureView using two
 * HandlerThreads and one handler on the creating thread. buildItem turns a BackpackBean into
 * styled text and posts it to uiHandler, whose BroadcastHandler renders it to a bitmap and feeds
 * it to a LocationThread. That thread moves every pending bubble once per 16 ms tick and hands the
 * visible ones to DrawThread, which paints them while the surface is available. When no bubbles
 * remain, the LocationThread asks uiHandler to tear it down, and release() stops both threads and
 * recycles the bitmaps.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.ChatDimens;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BroadcastOverlay implements TextureView.SurfaceTextureListener, View.OnClickListener, View.OnTouchListener {
    private final static String TAG = BroadcastOverlay.class.getName();
    /**
     * paddingDp and marginDp reach computeSpeed as dp per second and frame length in ms; they are
     * not used as padding or margin.
     */
    private final int paddingDp = 48;
    private final int marginDp = 16;

    TextureView textureView;
    Context context;
    LocationThread locationThread;
    private DrawThread drawThread;
    /**
     * Ordered queue changed through LocationThread messages: the head scrolls first, and each
     * later bubble waits behind the one before it. onTouch also reads it.
     */
    private LinkedList<BubbleItem> pendingItems = new LinkedList<>();
    /**
     * Holds the latest frame only while no draw thread can take it, so a newly built DrawThread
     * can repaint it. It is synchronized because the LocationThread writes it and the DrawThread
     * constructor reads it.
     */
    private List<BubbleItem> drawnItems = Collections.synchronizedList(new ArrayList<BubbleItem>());
    /**
     * Bound to the constructing thread's looper; release() sets it to null, and checkFinished and
     * buildItem test for that.
     */
    private Handler uiHandler = new Handler(new BroadcastHandler(this));
    private boolean surfaceReady;
    /**
     * Both stay zero until setSize runs, and each new LocationThread copies them into its bounds.
     */
    private int canvasWidth;
    // 画布高度
    private int canvasHeight;

    /** surface 当前是否可用 */
    private AtomicBoolean surfaceAvailable;
    /** 广播条目移动速度，像素/帧 */
    private final float speed;

    /** 相邻广播条目之间的最小间距，单位 px */
    private final int marginPx;

    ViewGroup broadcastLayout;
    BroadcastListener listener;

    /**
     * Wires touch and click to this overlay, keeps the TextureView non-opaque so only bubbles
     * cover the content below, and posts HideViewTask to run later on the view's thread.
     */
    public BroadcastOverlay(View view, BroadcastListener listener) {
        textureView = (TextureView) view.findViewById(R.id.trv_surface);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnTouchListener(this);
        textureView.setOnClickListener(this);
        textureView.setOpaque(false);
        broadcastLayout = (ViewGroup) view.findViewById(R.id.rl_broatcast);
        broadcastLayout.setEnabled(false);
        this.listener = listener;

        view.post(new HideViewTask(this));
        context = textureView.getContext();
        surfaceAvailable = new AtomicBoolean(false);
        // If dpToPx(48) returned 144 px, the speed would be 144 × 16 / 1000 = 2.304 px per 16 ms
        // frame.
        speed = computeSpeed(paddingDp, marginDp);
        // The gap between bubbles is a fixed 50 dp, separate from marginDp.
        marginPx = ToastUtil.dpToPx(50);
    }

    private int getAnchorId() {
        // Reads the anchor id from the app's current activity at call time, so the comparison
        // follows whatever room is current.
        return LokApp.getInstance().getCurrentActivity().getAnchor().anchorId;
    }

    private boolean isAnchor(LiveUser liveUser) {
        // A null user never counts as the anchor.
        return liveUser != null && liveUser.getId() == getAnchorId();
    }

    /**
     * 根据每秒移动的 dp 值和帧间隔计算每帧移动的像素
     *
     * @param dp 每秒移动的 dp 值
     * @param duration 每帧时长，单位 ms
     * @return 速度，单位 像素/帧
     */
    private float computeSpeed(int dp, int duration) {
        return ToastUtil.dpToPx(dp) * (duration / 1000f);
    }

    /**
     * One rendered banner. position stays null until its first tick, finished marks it scrolled
     * past the left edge, and its bitmap is recycled when message 103 removes it or release()
     * runs.
     */
    public static class BubbleItem {
        public Bitmap bitmap;
        public PointF position;
        public boolean finished;
        public LiveUser target;

        public BubbleItem(Bitmap bitmap, LiveUser target) {
            this.bitmap = bitmap;
            this.target = target;
        }
    }

    @Override
    public void onClick(View v) {
        logEvent("onClick");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Hit testing runs only on ACTION_DOWN and only when a listener exists to receive the
        // click.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            try {
                for (BubbleItem item : pendingItems) {
                    if (null == item) {
                        continue;
                    }

                    // Bubbles not yet placed, already finished or with recycled bitmaps cannot be
                    // hit.
                    if (!item.finished && null != item.position && item.bitmap != null && !item.bitmap.isRecycled()) {
                        // The hit box spans the bubble's width and the view's full height. For x =
                        // 300 and width 400, touches at x 300 to 699 hit, because Rect.contains
                        // excludes the right edge 700.
                        Rect rect = new Rect((int) Float.valueOf(item.position.x).intValue(), 0,
                                (int)Float.valueOf(item.position.x + item.bitmap.getWidth()).intValue(),
                                textureView.getHeight());

                        if (rect.contains((int)event.getX(), (int) event.getY())) {
                            // The target travels through the view tag; it is null when buildItem
                            // found no jump target.
                            view.setTag(item.target);
                            listener.onItemClick(view);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning false leaves the event unconsumed, so the click listener still receives the
        // gesture.
        return false;
    }

    public static interface BroadcastListener {
        public void onItemClick(View view);

        public void onItemShown();

        public void onItemHidden();
    }

    /**
     * Built only by buildItem. Empty text means BroadcastHandler will show nothing.
     */
    class BroadcastItem {

        public SpannableStringBuilder text;
        public int style = 4;
        public LiveUser target;

        private BroadcastItem() {
        }

    }

    /**
     * Owns bubble motion. Every queue change and tick runs on this thread's looper, so
     * pendingItems is never mutated by two handlers at once.
     */
    class LocationThread extends HandlerThread implements Handler.Callback {

        private BubbleItem item;
        private Handler handler;
        private boolean running;
        private Rect bounds;

        public LocationThread(BubbleItem item) {
            super("LocationThread");
            this.item = item;
            // bounds is a snapshot of the canvas size taken at construction; zero sides make ticks
            // wait until setSize fills them.
            bounds = new Rect(0, 0, canvasWidth, canvasHeight);
        }

        @Override
        protected void onLooperPrepared() {
            // handler exists only from here on, and running turns true only after it is set.
            // isRunning() being true therefore means enqueueItem and removeItem have a handler to
            // post to.
            handler = new Handler(getLooper(), this);
            running = true;
            enqueueItem(item);
            // The first tick runs right after the initial bubble is queued.
            handler.sendEmptyMessage(101);
        }

        @Override
        public boolean quit() {
            // running is cleared before queued messages are dropped, so a message already being
            // dispatched skips its work.
            running = false;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return super.quit();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Enqueue requests that arrive after the thread stopped are dropped.
                    if (running) {
                        pendingItems.addLast((BubbleItem) msg.obj);
                    }
                    break;
                case 103:
                    if (running) {
                        final BubbleItem item = (BubbleItem) msg.obj;
                        // The bitmap is recycled before the bubble leaves the queue, because
                        // nothing else holds it after that.
                        if (item != null && item.bitmap != null && !item.bitmap.isRecycled()) {
                            item.bitmap.recycle();
                        }
                        pendingItems.remove(item);
                    }
                    break;
                case 102:
                    if (running) {
                        pendingItems.clear();
                        checkFinished();
                    }
                    break;
                case 101:
                    // Ticking ends once the thread has stopped, or when checkFinished has just
                    // handed teardown to uiHandler.
                    if (!running || checkFinished()) {
                        break;
                    }
                    // Until the canvas has a non-zero size, the thread polls every 16 ms without
                    // moving anything.
                    if (bounds.right == 0 || bounds.bottom == 0) {
                        handler.sendEmptyMessageDelayed(101, 16);
                        break;
                    }
                    // Each tick builds a new list and hands it to DrawThread, which clears it
                    // after drawing, so the next tick never shares it.
                    List<BubbleItem> drawnItems = new ArrayList<>();
                    BubbleItem previousItem = null;
                    for (BubbleItem value : pendingItems) {
                        // A bubble is gone once its whole width is past the left edge: with width
                        // 400, x = -401 qualifies and x = -400 does not.
                        if (value == null || value.position != null && value.position.x < -value.bitmap.getWidth()) {
                            value.finished = true;
                            // Removal is deferred through message 103 because removing from
                            // pendingItems inside this for-each would throw
                            // ConcurrentModificationException.
                            removeItem(value);
                            continue;
                        }
                        if (value.position == null) {
                            // New bubbles start just beyond the right edge, vertically centered.
                            // With bounds.bottom 120 and a bitmap height of 50, integer division
                            // gives y = 35.
                            value.position = new PointF(bounds.right, (bounds.bottom - value.bitmap.getHeight()) / 2);
                        }

                        // 前一条目尚未让出足够间距时，当前条目保持不动
                        if (previousItem != null) {
                            // A follower moves only after its predecessor's right edge has cleared
                            // bounds.right - marginPx. With right 1080, marginPx 150 and a
                            // predecessor at x 700 of width 300, the edge at 1000 is not below
                            // 930, so the follower stays at 1080 and is not drawn this frame.
                            if (previousItem.position.x + previousItem.bitmap.getWidth() < bounds.right - marginPx) {
                                value.position.x -= speed;
                                value.position.y = (bounds.bottom - value.bitmap.getHeight()) / 2;
                                drawnItems.add(value);
                            }
                        } else {
                            value.position.x -= speed;
                            value.position.y = (bounds.bottom - value.bitmap.getHeight()) / 2;
                            drawnItems.add(value);
                        }

                        // previousItem advances even when the current bubble is held, so every
                        // bubble behind a held one is held as well.
                        previousItem = value;
                    }
                    // Frames go to DrawThread only while the surface is live; otherwise the latest
                    // frame is parked in the shared list for the next DrawThread.
                    if (surfaceAvailable.get() && BroadcastOverlay.this.drawThread != null) {
                        try {
                            if (drawThread.isAlive()) {
                                // getHandler() is null until the draw looper is prepared; the
                                // resulting exception is caught and that frame is skipped.
                                drawThread.getHandler().obtainMessage(104, drawnItems).sendToTarget();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Replacing rather than appending keeps exactly one frame stored.
                        BroadcastOverlay.this.drawnItems.clear();
                        BroadcastOverlay.this.drawnItems.addAll(drawnItems);
                    }
                    if (running) {
                        // Rescheduling every 16 ms gives roughly 60 moves per second.
                        handler.sendEmptyMessageDelayed(101, 16);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private boolean checkFinished() {
            // The thread is done only when no bubbles remain and no enqueue (code 100) is waiting
            // here or on uiHandler, so a banner still being rendered keeps it alive.
            if (pendingItems != null && pendingItems.isEmpty() && !handler.hasMessages(100) && (uiHandler == null || !uiHandler.hasMessages(100))) {
                running = false;
                if (uiHandler != null) {
                    // Teardown is handed to uiHandler with this thread as obj, so BroadcastHandler
                    // can tell a replaced thread from the current one.
                    uiHandler.obtainMessage(105, this).sendToTarget();
                } else {
                    // Once release() has cleared uiHandler, the thread drops the overlay's
                    // reference and quits by itself.
                    locationThread = null;
                    quit();
                }
                return true;
            }

            return false;
        }

        /**
         * Updates the overlay's canvas fields as well as bounds, so LocationThreads created later
         * start with this size.
         */
        public void setSize(int width, int height) {
            canvasWidth = width;
            canvasHeight = height;
            bounds.set(0, 0, width, height);
        }

        public void enqueueItem(BubbleItem item) {
            Message msg = Message.obtain(handler, 100, item);
            handler.sendMessage(msg);
        }

        public void removeItem(BubbleItem item) {
            Message msg = Message.obtain(handler, 103, item);
            handler.sendMessage(msg);
        }

        public boolean isRunning() {
            return running;
        }
    }

    /**
     * Paints frames on its own looper into the Surface it was given.
     */
    private class DrawThread extends HandlerThread implements Handler.Callback {
        private Handler handler;
        private Paint paint;
        private Surface surface;

        /**
         * The constructor runs on the caller's thread before start(). It clears the surface and
         * repaints whatever frame was parked in drawnItems.
         */
        public DrawThread(Surface surface) {
            super("DrawingThread");
            this.surface = surface;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Canvas canvas = null;
            try {
                canvas = this.surface.lockCanvas(null);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 一定要解锁画布，渲染画布内容
                if (null != canvas) {
                    this.surface.unlockCanvasAndPost(canvas);
                }
            }

            // ignoreChecking is needed because onSurfaceTextureAvailable sets surfaceAvailable
            // only after this constructor returns.
            drawItems(drawnItems, true);
        }

        @Override
        protected void onLooperPrepared() {
            handler = new Handler(this.getLooper(), this);
        }

        @Override
        public boolean quit() {
            // Pending draw messages are discarded before the looper stops.
            handler.removeCallbacksAndMessages(null);
            return super.quit();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 104:
                    // obj is the per-tick list built by LocationThread, which this thread now
                    // owns.
                    drawItems((List<BubbleItem>) msg.obj, false);
                    break;
            }

            return true;
        }

        private void drawItems(List<BubbleItem> drawnItems, boolean ignoreChecking) {
            // An empty list draws nothing, which leaves the previous frame on screen.
            if ((surfaceAvailable.get() || ignoreChecking) && drawnItems != null && !drawnItems.isEmpty()) {
                Canvas canvas = null;
                try {
                    canvas = surface.lockCanvas(null);
                    // The whole canvas is cleared each frame so bubbles leave no trail at their
                    // old positions on the transparent view.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    for (int i = 0; i < drawnItems.size(); i++) {
                        canvas.drawBitmap(drawnItems.get(i).bitmap, drawnItems.get(i).position.x, drawnItems.get(i).position.y, paint);
                    }

                    // Clearing the list passed in empties either the per-tick list or the shared
                    // parked frame.
                    drawnItems.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // 一定要解锁画布，渲染画布内容
                    try {
                        // Unlock is attempted even when locking failed; the exception from a null
                        // canvas is caught here.
                        surface.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public Handler getHandler() {
            return handler;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        logEvent("onSurfaceTextureAvailable");
        // Each surface gets its own draw thread; the previous one was quit in
        // onSurfaceTextureDestroyed.
        this.drawThread = new DrawThread(new Surface(surface));
        this.drawThread.start();
        // Set after the thread starts; LocationThread checks this flag before sending frames.
        surfaceAvailable.set(true);
        if (!surfaceReady) {
            surfaceReady = true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        logEvent("onSurfaceTextureSizeChanged");
        // Zero sizes are ignored, and only an existing LocationThread is updated.
        if (locationThread != null && width != 0 && height != 0) {
            locationThread.setSize(width, height);
        }
    }

    @SuppressWarnings("UnusedParameters")
    private void logEvent(String event) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Cleared first so LocationThread stops sending frames and parks them in drawnItems
        // instead.
        surfaceAvailable.set(false);
        logEvent("onSurfaceTextureDestroyed");

        if (null != drawThread) {
            drawThread.quit();
            drawThread = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void showMessage(final BackpackBean backpack) {
        // Building is handed to a background executor through BuildItemTask instead of running on
        // the caller's thread.
        ToastUtil.executor.execute(new BuildItemTask(this, backpack));
    }

    /**
     * 构建广播条目
     *
     * @param obj 广播
     * @return 广播条目
     */
    final BroadcastItem buildItem(BackpackBean obj) {
        // Always returns an item and, while uiHandler exists, posts it with code 100. Types not
        // handled below leave the text empty, so nothing is shown.
        BroadcastItem item = new BroadcastItem();
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        item.text = ssb;
        // A null bean still posts an item, with empty text.
        if (null == obj) {
            if (uiHandler != null) {
                uiHandler.obtainMessage(100, item).sendToTarget();
            }
            return item;
        }
        switch (obj.getType()) {
            // 送礼
            case 1:
            case 6:
                try {
                    BackpackBean.GiftInfo info = obj.getGiftInfo();
                    // Invalid gift info, an unknown gift id or a caught exception can leave the
                    // text empty or partial; it is posted either way.
                    if (info.isValid()) {
                        GiftBean gb = GiftManager.getInstance().getGiftBean(info.giftId);
                        if (gb != null) {
                            int sendColor;
                            int receiverColor;
                            int descColor;
                            int goodsNameColor;
                            // Source 2 or type 6 uses the big-gift palette; everything else uses
                            // the small-gift colors.
                            if (obj.getSource() == 2 || obj.getType() == 6) {
                                sendColor = R.color.live_chat_broadcast_gift_sendername;
                                receiverColor = R.color.live_chat_anchor_color;
                                descColor = R.color.live_chat_broadcast_gift_desc;
                                goodsNameColor = R.color.live_chat_broadcast_gift_name;
                            } else {
                                sendColor = R.color.live_chat_broadcast_small_gift_username;
                                receiverColor = R.color.live_chat_broadcast_small_gift_username;
                                descColor = R.color.live_chat_broadcast_small_gift_desc;
                                goodsNameColor = R.color.live_chat_broadcast_small_gift_name;
                            }

                            // sender
                            if (isAnchor(obj.getSender())) {
                                ssb.append(SpanHelper.scaledImageSpan(context, R.drawable.level_chat_anchor, ChatDimens.levelScaleX, ChatDimens.levelScaleY));
                            }
                            if (obj.getSender() != null) {
                                ssb.append(SpanHelper.coloredText(context, obj.getSender().getNickname(), sendColor));
                            }

                            ssb.append(SpanHelper.coloredText(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__4), descColor));

                            // receiver
                            if (isAnchor(obj.getReceiver())) {
                                ssb.append(SpanHelper.scaledImageSpan(context, R.drawable.level_chat_anchor, ChatDimens.levelScaleX, ChatDimens.levelScaleY));
                            } else {
                                // A space stands in for the anchor badge to keep the spacing.
                                ssb.append(" ");
                            }
                            ssb.append(SpanHelper.coloredText(context, obj.getReceiver() == null ? "" : obj.getReceiver().getNickname(), receiverColor));

                            ssb.append(" ");
                            ssb.append(SpanHelper.coloredText(context, gb.getGiftName(), goodsNameColor));

                            // The count is appended at 12sp in the description color.
                            ssb.append(SpanHelper.coloredSizedText(context, " x" + info.count, R.dimen.text_size_12sp, descColor));

                            ssb.append(" ");
                            // Big gifts show the gift image loaded from its URL, with a default
                            // drawable as fallback; small gifts show a fixed box icon.
                            if (obj.getSource() == 2 || obj.getType() == 6) {
                                SpannableString spr = SpanHelper.imageSpanFromUrl(context, gb.getGiftImage(), ChatDimens.giftIconSize, R.drawable.show_result_gift_default, true);
                                if (spr != null) {
                                    ssb.append(spr);
                                }
                            } else {
                                ssb.append(SpanHelper.imageSpan(context, R.drawable.gift_box_broadcast_small));
                            }

                            LiveUser user;
                            // Type 1 jumps to the receiver's room and type 6 to the sender's.
                            if (obj.getType() == 1) {
                                user = obj.getReceiver();
                            } else {
                                user = obj.getSender();
                            }

                            // Users with id 0 or either of the two listed ids get no jump target.
                            if (user != null && user.getId() != 0 && user.getId() != 10415094 && user.getId() != 7874307) {
                                user.setJumpType("95xiu_jum_to_room");
                                item.target = user;
                            }
                        } else {
                            LogUtil.log("brocast_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__5));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item != null && !TextUtils.isEmpty(item.text)) {
                    // Unless the text ends with " img ", its last two characters are removed.
                    if (!item.text.toString().endsWith(" img ")) {
                        item.text.replace(item.text.length() - 2, item.text.length(), "");
                    }
                }
                break;
            case 4:
                // sender
                if (obj.getSender() != null) {
                    // Sender, message content and receiver are joined by string resources, all in
                    // one color.
                    ssb.append(SpanHelper.coloredText(context, obj.getSender().getNickname(), R.color.live_hanhua_new));
                }

                ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__1));

                // content
                ssb.append(ExpressionUtil.toSpannable(context, null, obj.getContent()));

                ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__2));

                // receiver
                ssb.append(SpanHelper.scaledImageSpan(context, R.drawable.level_chat_anchor, ChatDimens.levelScaleX, ChatDimens.levelScaleY));
                ssb.append(SpanHelper.coloredText(context, obj.getReceiver() == null ? "" : obj.getReceiver().getNickname(), R.color.live_hanhua_new));

                ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__3));

                // Three trailing spaces follow the closing text.
                ssb.append("   ");

                // The receiver becomes the jump target only when its id is non-zero.
                if (obj.getReceiver() != null && obj.getReceiver().getId() != 0) {
                    obj.getReceiver().setJumpType("95xiu_jum_to_room");
                    item.target = obj.getReceiver();
                }
                break;
            case 5:
                if (obj != null) {
                    ssb.append(obj.getContent());
                }
                break;
            case 7:
                try {
                    BackpackBean.GiftInfo info = obj.getGiftInfo();
                    if (info.isValid()) {
                        GiftBean gb = GiftManager.getInstance().getGiftBean(info.giftId);
                        if (gb != null) {
                            // sender
                            if (isAnchor(obj.getSender())) {
                                ssb.append(SpanHelper.scaledImageSpan(context, R.drawable.level_chat_anchor, ChatDimens.levelScaleX, ChatDimens.levelScaleY));
                            }
                            // Vip level 1 and level 2 get their own name colors; any other level
                            // uses the normal-user color.
                            if (obj.getSender() != null && obj.getSender().getVipLevel() == 1) {
                                ssb.append(SpanHelper.coloredText(context, obj.getSender().getNickname(), R.color.live_chat_vip_user_color));
                            } else if (obj.getSender() != null && obj.getSender().getVipLevel() == 2) {
                                ssb.append(SpanHelper.coloredText(context, obj.getSender().getNickname(), R.color.live_chat_svip_user_color));
                            } else if (obj.getSender() != null) {
                                ssb.append(SpanHelper.coloredText(context, obj.getSender().getNickname(), R.color.live_chat_normal_user_color));
                            }

                            ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer_1));
                            // receiver
                            if (isAnchor(obj.getReceiver())) {
                                ssb.append(SpanHelper.scaledImageSpan(context, R.drawable.level_chat_anchor, ChatDimens.levelScaleX, ChatDimens.levelScaleY));
                            }
                            ssb.append(SpanHelper.coloredText(context, obj.getReceiver() == null ? "" : obj.getReceiver().getNickname(), R.color.live_chat_anchor_color));

                            ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__6));

                            ssb.append(SpanHelper.coloredText(context, gb.getGiftName(), R.color.live_chat_good_color));

                            SpannableString spr = SpanHelper.imageSpanFromUrl(context, gb.getGiftImage(), ChatDimens.giftIconSize, R.drawable.show_result_gift_default, true);

                            // When no image span is available, the icon is simply omitted.
                            if (spr != null) {
                                ssb.append(spr);
                            }

                            ssb.append(SpanHelper.coloredText(context, "x" + info.count + " ", R.color.live_chat_good_color));

                            ssb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__7));

                            if (obj.getReceiver() != null && obj.getReceiver().getId() != 0) {
                                obj.getReceiver().setJumpType("95xiu_jum_to_room");
                                item.target = obj.getReceiver();
                            }
                        } else {
                            LogUtil.log("brocast_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livebroadcastplayer__8));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                // Replaces the builder created above, so the text comes only from the
                // HTML-formatted content.
                item.text = ChatMessageFormatter.buildHtmlMessage(context, obj.getContent());
                // Subtypes 1, 3 and 5 build a bare LiveUser that carries only a jump type (plus a
                // URL for 5); subtype 4 jumps to the receiver's room; other subtypes get no
                // target.
                switch (obj.getSubType()) {
                    case 1:
                        LiveUser user1 = new LiveUser();
                        user1.setJumpType("95xiu_charge");
                        item.target = user1;
                        break;
                    case 3:
                        LiveUser user2 = new LiveUser();
                        user2.setJumpType("95xiu_jum_to_treasure");
                        item.target = user2;
                        break;
                    case 4:
                        if (obj.getReceiver() != null && obj.getReceiver().getId() != 0) {
                            obj.getReceiver().setJumpType("95xiu_jum_to_room");
                            item.target = obj.getReceiver();
                        }
                        break;
                    case 5:
                        LiveUser user3 = new LiveUser();
                        user3.setJumpType("95xiu_jum_to_webview");
                        user3.setUrl(obj.getUrl());
                        item.target = user3;
                        break;
                }
                break;
            default:
                break;
        }
        // After release() nothing is posted, and the item is only returned.
        if (uiHandler != null) {
            uiHandler.obtainMessage(100, item).sendToTarget();
        }
        return item;
    }

    public Bitmap captureView(View view, float scaleX, float scaleY) {
        // The bitmap size is the view size times the scales, so 1, 1 gives an exact copy. The view
        // must already be laid out with a non-zero size, since Bitmap.createBitmap rejects zero
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap((int) (view.getWidth() * scaleX), (int) (view.getHeight() * scaleY), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);

        // Draws the view's current content into the bitmap, not a later state.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Stops the threads first and only then touches the lists, so no tick or draw can use a bitmap
     * after it is recycled.
     */
    public void release() {
        if (locationThread != null) {
            locationThread.quit();
            try {
                // join waits for the looper to exit, so no message is still running when the lists
                // are cleared.
                locationThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            locationThread = null;
        }

        if (drawThread != null) {
            drawThread.quit();
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            drawThread = null;
        }

        if (uiHandler != null) {
            // Pending show and teardown messages are dropped. With uiHandler null, later
            // checkFinished calls quit their thread directly and buildItem posts nothing.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (pendingItems != null) {
            // Every queued bubble's bitmap is recycled here, because nothing else frees them once
            // the threads are stopped.
            for (BubbleItem item : pendingItems) {
                if (null != item && item.bitmap != null && !item.bitmap.isRecycled()) {
                    item.bitmap.recycle();
                }
            }

            pendingItems.clear();
            // Set to null afterwards; checkFinished tests for this.
            pendingItems = null;
        }

        if (drawnItems != null) {
            for (BubbleItem item : drawnItems) {
                // Bubbles in the parked frame are recycled the same way.
                if (null != item && item.bitmap != null && !item.bitmap.isRecycled()) {
                    item.bitmap.recycle();
                }
            }

            drawnItems.clear();
            drawnItems = null;
        }
    }

}
