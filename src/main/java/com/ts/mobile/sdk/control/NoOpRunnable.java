/*
 * Runnable whose run method does nothing.
 */
package com.ts.mobile.sdk.control;

class NoOpRunnable implements Runnable {
    NoOpRunnable() {
    }

    public void run() {
    }
}
