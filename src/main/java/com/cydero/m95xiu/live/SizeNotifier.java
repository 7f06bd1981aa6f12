package com.cydero.m95xiu.live;

class SizeNotifier implements Runnable {
    final BroadcastHandler owner;

    SizeNotifier(BroadcastHandler handler) {
        this.owner = handler;
    }

    public void run() {
        if(this.owner.owner.locationThread != null && this.owner.owner.textureView.getWidth() != 0 && this.owner.owner.textureView.getHeight() != 0) {
            this.owner.owner.locationThread.setSize(this.owner.owner.textureView.getWidth(), this.owner.owner.textureView.getHeight());
        }

    }
}
