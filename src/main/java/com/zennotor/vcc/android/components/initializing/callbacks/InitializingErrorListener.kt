/*
 * Callback receiving a ready-to-show error event when initialization fails.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

import com.zennotor.vcc.android.components.initializing.error.LivebankErrorEvent

interface InitializingErrorListener {
    fun onInitializingError(errorEvent: LivebankErrorEvent)
}
