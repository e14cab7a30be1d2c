/*
 * Calls onFinishActivity on the listener passed to the constructor for every broadcast received,
 * ignoring the intent's action and extras; timeoutAction holds the action string for this timeout.
 */
package com.telletro.ekyc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telletro.ekyc.ActivityFinishListener;

public class FrameworkTimerEventReceiver extends BroadcastReceiver {
  private ActivityFinishListener activity;

  public FrameworkTimerEventReceiver(ActivityFinishListener activity) {
    this.activity = activity;
  }

  static public String timeoutAction = "com.telletro.framework.timeout";


  @Override
  public void onReceive(Context context, Intent intent) {
    activity.onFinishActivity();
  }
}
