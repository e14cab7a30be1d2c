package com.telletro.card.scan;

/**
 * Told by TimeoutEventReceiver when the capture time is up, so the screen ends itself.
 */
public interface TimerCallback {
    void onFinishActivity();
}
