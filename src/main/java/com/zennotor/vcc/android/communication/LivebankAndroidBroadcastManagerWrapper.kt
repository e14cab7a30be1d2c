/*
 * Implements AndroidBroadcastManager over two channels at once: each Intent is sent system-wide
 * through BroadcastHelper with a permission read from the client configuration, and again through
 * the in-process LocalBroadcastManager. Every public send overload ends in the private
 * sendBroadcast(String, Bundle?), the typed ones by first building a one-entry Bundle.
 * registerReceiver likewise registers one receiver on both channels, which is why
 * unregisterReceiver removes it from both.
 */
package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zennotor.util.android.AndroidVersionChecker
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

import javax.inject.Inject

import app.device2.BroadcastPermissions
import app.device2.BroadcastHelper

import timber.log.Timber

class LivebankAndroidBroadcastManagerWrapper @Inject constructor(
    private val context: Context,
    private val clientConfigurationProvider: IClientApplicationConfigurationProvider) : AndroidBroadcastManager {

    private val TAG = LivebankAndroidBroadcastManagerWrapper::class.java.simpleName
    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)

    /**
     * The named argument selects the private overload; a null bundle means the Intent gets no
     * extras at all, not an empty Bundle.
     */
    override fun sendBroadcast(broadcastId: String) = sendBroadcast(broadcastId, bundle = null)

    override fun sendBroadcast(broadcastId: String, bundleBuilder: Bundle.() -> Unit) {
        val bundle = Bundle().apply(bundleBuilder)
        sendBroadcast(broadcastId, bundle)
    }

    override fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Boolean) =
        sendBroadcast(broadcastId) {
            putBoolean(extrasKey, extrasValue)
        }

    override fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: Int) =
        sendBroadcast(broadcastId) {
            putInt(extrasKey, extrasValue)
        }

    override fun sendBroadcast(broadcastId: String, extrasKey: String, extrasValue: String) =
        sendBroadcast(broadcastId) {
            putString(extrasKey, extrasValue)
        }

    /**
     * The same Intent object goes to both channels, and the permission is read again on each send,
     * so a configuration change takes effect on the next broadcast.
     */
    private fun sendBroadcast(broadcastId: String, bundle: Bundle?) {
        val intent = Intent().apply {
            action = broadcastId

            bundle?.let { nonNullBundle ->
                putExtras(nonNullBundle)
            }
        }

        val requiredPermission = clientConfigurationProvider.getBroadcastPermission()
        Timber.d("$TAG sendBroadcast, broadcastId: $broadcastId, bundle:$bundle, requiredPermission: $requiredPermission")
        BroadcastHelper.sendBroadcast(context, intent, requiredPermission)
        localBroadcastManager.sendBroadcast(intent)
    }

    override fun registerReceiver(broadcastId: String, callback: OnIncomingBroadcastListener): BroadcastReceiver? {
        val receiverForIncomingMessages: BroadcastReceiver = object : BroadcastReceiver() {

            // Set on the first matching Intent and never reset, so the callback fires at most once
            // per receiver even though the receiver sits on both channels and one send can reach
            // it twice; later matches are ignored until a new receiver is registered.
            private var callbackSent: Boolean = false

            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.takeIf { it.action == broadcastId && !callbackSent }?.let { matchedIntent ->
                    callbackSent = true
                    callback.onIncomingBroadcast(matchedIntent.extras)
                }
            }
        }

        // The RECEIVER_NOT_EXPORTED flag is passed only on Android U and above; on Android it
        // means broadcasts from other apps are not delivered to this receiver.
        if (AndroidVersionChecker.isAndroidUOrAbove()) {
            BroadcastPermissions.registerReceiver(context, receiverForIncomingMessages, IntentFilter(broadcastId), Context.RECEIVER_NOT_EXPORTED)
        } else {
            BroadcastPermissions.registerReceiver(context, receiverForIncomingMessages, IntentFilter(broadcastId))
        }
        // Both filters match only the broadcastId action, and onReceive checks the action again
        // before calling back.
        localBroadcastManager.registerReceiver(receiverForIncomingMessages, IntentFilter(broadcastId))

        return receiverForIncomingMessages
    }

    /**
     * Removes the receiver from both channels that registerReceiver added it to.
     */
    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        BroadcastPermissions.unregisterReceiver(context, receiver)
        localBroadcastManager.unregisterReceiver(receiver)
    }

    override fun unregisterReceivers(receiversList: List<BroadcastReceiver>) {
        receiversList.forEach(::unregisterReceiver)
    }
}
