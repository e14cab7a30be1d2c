/*
 * Adds listener registration to a broadcast receiver, so subclasses can pass received broadcasts
 * on to registered event listeners.
 */
package com.zennotor.vcc.android.receivers

import android.content.BroadcastReceiver
import com.zennotor.vcc.android.receivers.listeners.BaseEventListener

internal abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    abstract fun addListener(listener: BaseEventListener): Boolean

    abstract fun removeListener(listener: BaseEventListener): Boolean

    abstract fun clearListeners()
}
