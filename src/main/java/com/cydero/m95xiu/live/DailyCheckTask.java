package com.cydero.m95xiu.live;

// Checks every five seconds whether the day of month has changed
class DailyCheckTask implements Runnable {
    final LiveTimeManager owner;

    DailyCheckTask(LiveTimeManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A new day resets the stage to 0. The count argument is 0 while appleReady holds and 1
        // otherwise.
        if (this.owner.checkDateChanged()) {
            this.owner.stage = 0;
            this.owner.flyApples(this.owner.appleReady ? 0 : 1);
        }

        // Once stopTimer has run, the loop ends.
        if (this.owner.timer != null) {
            this.owner.timer.postDelayed(this, 5000L);
        }

    }
}
