package com.zennotor.vcc.android.receivers.listeners.mock

import com.zennotor.vcc.android.receivers.listeners.BaseEventListener

/**
 * Listener for popup requests sent to the mock popup receiver (testing builds)
 */
interface MOCKPopupRequestListener : BaseEventListener {

    /**
     * A popup with the given title, subtitle and button captions is requested
     */
    fun MOCKNotifyPopupRequested(errorCode: String?, errorTitleText: String, errorSubtitleText: String, buttonTitles: Array<String>)
}
