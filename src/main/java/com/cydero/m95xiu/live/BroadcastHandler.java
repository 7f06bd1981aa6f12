/*
 * Handles the two codes sent to BroadcastOverlay's uiHandler, on the looper of the thread that
 * created the overlay. Code 100 renders a built item's text into a bitmap and either queues it on
 * the running LocationThread or starts a new one with it. Code 105 tears that thread down, hides
 * the layout and tells the listener.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class BroadcastHandler implements Handler.Callback {
    final BroadcastOverlay owner;

    BroadcastHandler(BroadcastOverlay overlay) {
        owner = overlay;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // An item with empty text, such as the one buildItem posts for a null bean or an
                // unhandled type, shows nothing.
                final BroadcastOverlay.BroadcastItem item = (BroadcastOverlay.BroadcastItem) msg.obj;
                if (item != null && !TextUtils.isEmpty(item.text)) {
                    owner.broadcastLayout.setVisibility(View.VISIBLE);

                    TextView tv = new TextView(owner.context);
                    tv.setText(item.text);

                    // 测量大小
                    int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    tv.measure(width, height);
                    tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
                    // While a LocationThread is ticking, the new bubble joins its queue behind the
                    // ones already scrolling.
                    if (owner.locationThread != null && owner.locationThread.isRunning()) {
                        try {
                            owner.locationThread.enqueueItem(new BroadcastOverlay.BubbleItem(owner.captureView(tv, 1, 1), item.target));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Otherwise a fresh thread is built around this first bubble; its
                        // onLooperPrepared enqueues the bubble, so the thread must be started for
                        // anything to move.
                        owner.locationThread = owner.new LocationThread(new BroadcastOverlay.BubbleItem(owner.captureView(tv, 1, 1), item.target));
                        // SizeNotifier is posted to run later on the view's thread, after this
                        // thread object exists.
                        owner.textureView.post(new SizeNotifier(this));
                        owner.locationThread.start();
                        if (owner.listener != null) {
                            owner.listener.onItemShown();
                        }
                    }
                }
                break;
            case 105:
                // A teardown from a thread that was already replaced only releases that thread.
                if (msg.obj != owner.locationThread) {
                    ((BroadcastOverlay.LocationThread) msg.obj).quit();
                    break;
                }
                // The stopped thread's queue was already empty, so quitting it and dropping the
                // reference is enough before hiding the layout.
                if (owner.locationThread != null) {
                    owner.locationThread.quit();
                    owner.locationThread = null;
                }
                owner.broadcastLayout.setVisibility(View.GONE);
                if (owner.listener != null) {
                    owner.listener.onItemHidden();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
