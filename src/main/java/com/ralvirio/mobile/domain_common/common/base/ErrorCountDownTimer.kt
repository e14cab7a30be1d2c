/*
 * Fires once after the given milliseconds, with one-second ticks that do nothing, and then calls
 * the fragment's cancelAndPop.
 */
package com.ralvirio.mobile.domain_common.common.base

import android.os.CountDownTimer
import app.logging2.Logger2

class ErrorCountDownTimer(private val fragment: BaseWebViewFragment, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        Logger2.verbose("Odyssey Error Timer -> Finished ")
        fragment.cancelAndPop()
    }

    override fun onTick(millisUntilFinished: Long) {
    }

}
