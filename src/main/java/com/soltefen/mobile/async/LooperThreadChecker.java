/*
 * Treats the current thread as the UI thread when its looper is the main looper.
 */
package com.soltefen.mobile.async;

import android.os.Looper;

public class LooperThreadChecker implements UiThreadExecutor.ThreadChecker {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public boolean isUiThread() {
        return isMainThread();
    }

}
