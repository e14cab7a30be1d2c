/*
 * Declares sending broadcasts with no extras, with one typed extra or with a Bundle built by a
 * lambda, plus registering and removing receivers.
 */
package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import android.os.Bundle

interface AndroidBroadcastManager {
    fun sendBroadcast(broadcastId: String, bundleBuilder: Bundle.() -> Unit)

    fun sendBroadcast(broadcastId: String)

    fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Int)

    fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Boolean)

    fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: String)

    /**
     * The returned receiver is the handle callers later pass to unregisterReceiver or
     * unregisterReceivers.
     */
    fun registerReceiver(broadcastId: String, callback: OnIncomingBroadcastListener): BroadcastReceiver?

    fun unregisterReceiver(receiver: BroadcastReceiver)

    fun unregisterReceivers(receiversList: List<BroadcastReceiver>)
}
