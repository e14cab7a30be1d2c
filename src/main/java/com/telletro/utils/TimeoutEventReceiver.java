/*
 * Broadcast receiver that calls onFinishActivity on its TimerCallback for any intent it receives;
 * ACTION holds the action string, but onReceive itself does not check the intent's action.
 */
package com.telletro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telletro.card.scan.TimerCallback;

public class TimeoutEventReceiver extends BroadcastReceiver {
    public static final String ACTION = "TIMEOUTACTION";

    /**
     * The {@link TimerCallback} notified when the timeout broadcast is received
     */
    private TimerCallback timerCallback;

    /**
     * A receiver built with this constructor has a null timerCallback and ignores every broadcast.
     */
    public TimeoutEventReceiver() {
    }

    public TimeoutEventReceiver(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (timerCallback != null) {
            timerCallback.onFinishActivity();
        }
    }
}
