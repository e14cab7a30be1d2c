package com.telletro.card.scan;

import android.os.CountDownTimer;

/**
 ** AlertTimer.java
 ** CountDownTimer with empty tick and finish callbacks
 */
public class AlertTimer extends CountDownTimer
{
    /*
    **
    ** Members
    **
     */
    private long interval;
    /**
     * duration and interval are kept so resetAlertTimer can build an identical replacement. That
     * replacement is not started, so callers must call start() on it.
     */
    private long duration;

    /* Constructor */
    public AlertTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        // Initialize members
        duration = millisInFuture;
        interval = countDownInterval;
    }

    /* Interface implementation */
    @Override
    public void onTick(long millisUntilFinished) {/* nothing */}

    @Override
    public void onFinish() {/* nothing */}

    /**
     * Cancel this timer and create a new, unstarted one with the same settings
     * @return new AlertTimer
     */
    public AlertTimer resetAlertTimer()
    {
        // Cancel current timer
        this.cancel();
        // Re-initialize timer
        return new AlertTimer(duration, interval);
    }
}
