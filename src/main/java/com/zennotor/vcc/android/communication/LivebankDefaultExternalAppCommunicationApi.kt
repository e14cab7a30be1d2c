/*
 * Turns session events into broadcasts through an AndroidBroadcastManager, each event mapped to a
 * fixed action string and, for user activity and deeplinks, extras. Closing results are sent
 * twice: first a legacy action carrying an Int "result" extra (1 for success, 0 for error), then a
 * newer action with no extras. Incoming monitoring keeps a listener and a list of receivers;
 * stopIncomingBroadcastsMonitoring clears the listener and unregisters and empties that list. The
 * constants after the class name the same action and extra-key strings the methods pass as
 * literals.
 */
package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

open class LivebankDefaultExternalAppCommunicationApi @Inject constructor(
    private val broadcastManager: AndroidBroadcastManager) : ExternalAppCommunicationApi {

    /**
     * Set by startIncomingBroadcastsMonitoring and reset to null by
     * stopIncomingBroadcastsMonitoring.
     */
    private var listener: ExternalAppCommunicationApiListener? = null
    private val TAG = "LivebankDefaultExternalAppCommunicationApi"

    /**
     * Receivers handed to the broadcast manager for removal on each stop; emptied right after.
     */
    private val registeredReceiversList = ArrayList<BroadcastReceiver>()

    /**
     * One broadcast carries both flags as separate boolean extras, so a receiver reads, for
     * example, userIsActive=false and isUserConnected=true from the same Intent.
     */
    override fun broadcastUserActivity(userIsActive: Boolean, isUserConnected: Boolean) {
        Timber.d("$TAG broadcastUserActivity userIsActive: $userIsActive isUserConnected: $isUserConnected")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.useractivity") {
            putBoolean("com.ailleron.livebank.android.useractivity.value", userIsActive)
            putBoolean("com.ailleron.livebank.android.userconnected.value", isUserConnected)
        }
    }

    override fun broadcastCustomerWantsToReturn() {
        Timber.d("broadcastCustomerWantsToReturn")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.customerWantsToReturn")
    }

    /**
     * The URL travels as a String extra under the key equal to
     * OUTGOING_INTENT_DEEPLINK_CLICKED_STRING_KEY.
     */
    override fun broadcastDeeplinkClicked(url: String) {
        Timber.d("broadcastDeeplinkClicked: $url")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.deeplink", "com.ailleron.livebank.android.deeplink.value", url)
    }

    /**
     * The legacy broadcast is sent before the newer one, so receivers of either form are told
     * about the successful close.
     */
    override fun broadcastLivebankClosedSuccessfully() {
        Timber.d("$TAG broadcastLivebankClosedSuccessfully")
        broadcastLivebankClosedSuccessfullyLegacy()
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.closing.successful")
    }

    /**
     * Legacy form: the same action serves both outcomes, so receivers distinguish them only by the
     * Int "result" extra, here 1.
     */
    private fun broadcastLivebankClosedSuccessfullyLegacy() {
        Timber.d("$TAG broadcastLivebankClosedSuccessfullyLegacy")
        broadcastManager.sendBroadcast("com.zennotor.vcc.android.result", "result", 1)
    }

    /**
     * Mirrors the success path: legacy broadcast first, then the error action with no extras.
     */
    override fun broadcastLivebankClosedWithError() {
        Timber.d("$TAG broadcastLivebankClosedWithError")
        broadcastLivebankClosedWithErrorLegacy()
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.closing.error")
    }

    /**
     * Same action as the success case, with "result" set to 0.
     */
    private fun broadcastLivebankClosedWithErrorLegacy() {
        Timber.d("$TAG broadcastLivebankClosedWithErrorLegacy")
        broadcastManager.sendBroadcast("com.zennotor.vcc.android.result", "result", 0)
    }

    /**
     * Action string equals OUTGOING_INTENT_TERMINATION_USER_INACTIVITY_KEY below.
     */
    override fun broadcastLivebankTerminatedDueUserInactivity() {
        Timber.d("$TAG broadcastLivebankTerminatedDueUserInactivity")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.terminateSessionDueToUserInactivity")
    }

    override fun broadcastLivebankHidden() {
        Timber.d("$TAG broadcastLivebankHidden")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.hidden")
    }

    override fun broadcastLivebankMinimized() {
        Timber.d("$TAG broadcastLivebankMinimized")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.minimized")
    }

    override fun broadcastLivebankSessionClosed() {
        Timber.d("broadcastLivebankSessionClosed")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.session.closed")
    }

    /**
     * Interaction and Sss events carry no extras; receivers learn only which action fired.
     */
    override fun broadcastInteractionStopped() {
        Timber.d("broadcastInteractionStopped")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.interaction.stopped")
    }

    override fun broadcastInteractionStarted() {
        Timber.d("broadcastInteractionStarted")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.interaction.started")
    }

    override fun broadcastSssStopped() {
        Timber.d("broadcastSssStopped")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.sss.stopped")
    }

    override fun broadcastSssStarted() {
        Timber.d("broadcastSssStarted")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.sss.started")
    }

    override fun broadcastSssRelaunch() {
        Timber.d("broadcastSssRelaunch")
        broadcastManager.sendBroadcast("com.ailleron.livebank.android.sss.relaunch")
    }

    override fun broadcastSessionExtend() {
        Timber.d("$TAG broadcastSessionExtend")
        // Unlike most events here, this one uses the com.zennotor.vcc prefix. Receivers must filter
        // on this exact string.
        broadcastManager.sendBroadcast("com.zennotor.vcc.android.session.extend")
    }

    /**
     * Stores the listener, replacing any earlier one, then calls registerReceivers.
     */
    override fun startIncomingBroadcastsMonitoring(listener: ExternalAppCommunicationApiListener) {
        Timber.d("$TAG startIncomingBroadcastsMonitoring, listener: $listener")
        this.listener = listener
        registerReceivers()
    }

    /**
     * Clears the listener first, then unregisters and empties the receiver list, so a later start
     * begins from an empty list.
     */
    override fun stopIncomingBroadcastsMonitoring() {
        Timber.d("$TAG stopIncomingBroadcastsMonitoring")
        listener = null
        unregisterReceivers()
    }

    private fun registerReceivers() {
        Timber.d("$TAG registerReceivers")

        if (registeredReceiversList.isEmpty()) {
        }
    }

    private fun unregisterReceivers() {
        Timber.d("$TAG unregisterReceivers")

        // The live list itself is passed, so it is cleared only after the call returns; a second
        // stop then passes an empty list and unregisters nothing twice.
        broadcastManager.unregisterReceivers(registeredReceiversList)
        registeredReceiversList.clear()
    }
}

/**
 * Incoming broadcasts from aar
 */
// Trying to terminate session.
internal const val INCOMING_INTENT_TERMINATION_KEY = "com.ailleron.livebank.android.terminate"

/**
 * Matched against Intent actions, so each string must equal exactly what the sending side uses.
 */
internal const val INCOMING_INTENT_CLIENT_SCREEN_SHARING_APP_MINIMIZED = "com.ailleron.livebank.android.sss.app.minimized"
internal const val INCOMING_INTENT_CLIENT_SCREEN_SHARING_APP_MAXIMIZED = "com.ailleron.livebank.android.sss.app.maximized"
internal const val INCOMING_INTENT_CLIENT_SCREEN_SHARING_APP_STOPPED = "com.ailleron.livebank.android.sss.app.stopped"

// Extend Session
const val SESSION_EXTENSION_INTENT_ACTION = "com.zennotor.vcc.android.session.extend"

/**
 * Outgoing broadcasts from aar
 */
// Opened/Closed chat.
internal const val OUTGOING_INTENT_LIVEBANK_HIDDEN = "com.ailleron.livebank.android.hidden"
/**
 * Same string that broadcastLivebankMinimized passes as a literal.
 */
internal const val OUTGOING_INTENT_LIVEBANK_MINIMIZED = "com.ailleron.livebank.android.minimized"

/**
 * Same strings the interaction methods above pass as literals; changing one without the other
 * makes senders and receivers disagree.
 */
internal const val OUTGOING_INTENT_LIVEBANK_INTERACTION_STARTED = "com.ailleron.livebank.android.interaction.started"
internal const val OUTGOING_INTENT_LIVEBANK_INTERACTION_STOPPED = "com.ailleron.livebank.android.interaction.stopped"

internal const val OUTGOING_INTENT_LIVEBANK_SESSION_CLOSED = "com.ailleron.livebank.android.session.closed"

internal const val OUTGOING_INTENT_LIVEBANK_CUSTOMER_WANTS_TO_RETURN = "com.ailleron.livebank.android.customerWantsToReturn"
internal const val OUTGOING_INTENT_LIVEBANK_DEEPLINK_CLICKED = "com.ailleron.livebank.android.deeplink"

// Agent sent message into chat.
internal const val OUTGOING_INTENT_LIVEBANK_NEW_AGENT_MESSAGE = "com.ailleron.livebank.android.newmessage"

// Session closing status: BOOL_PAYLOAD_KEY = result
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_KEY_LEGACY = "com.zennotor.vcc.android.result"
/**
 * Key of the legacy closing extra; the class above puts an Int there, 1 for success and 0 for
 * error.
 */
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_BOOL_PAYLOAD_KEY_LEGACY = "result"
// true if close successfully, false otherwise
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_OK_KEY = "com.ailleron.livebank.android.closing.successful"
/**
 * Sent with no extras; unlike the legacy form, success and error are told apart by action alone.
 */
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_ERROR_KEY = "com.ailleron.livebank.android.closing.error"

// BOOL_PAYLOAD_KEY = value - consultant started sss
internal const val OUTGOING_INTENT_LIVEBANK_SSS_STARTED = "com.ailleron.livebank.android.sss.started"
// BOOL_PAYLOAD_KEY = value - consultant stopped sss
internal const val OUTGOING_INTENT_LIVEBANK_SSS_STOPPED = "com.ailleron.livebank.android.sss.stopped"

// Screen sharing relaunch needed.
internal const val OUTGOING_INTENT_LIVEBANK_SSS_RELAUNCH = "com.ailleron.livebank.android.sss.relaunch"

// User activity detected.
internal const val OUTGOING_INTENT_USER_ACTIVITY_KEY = "com.ailleron.livebank.android.useractivity"
// Contains "isUserActive" boolean value.
internal const val OUTGOING_INTENT_USER_ACTIVITY_BOOL_PAYLOAD_KEY = "com.ailleron.livebank.android.useractivity.value"

// Contains "isUserConnected" boolean value.
internal const val OUTGOING_INTENT_USER_CONNECTED_BOOL_PAYLOAD_KEY = "com.ailleron.livebank.android.userconnected.value"

// Trying to terminate session.
internal const val OUTGOING_INTENT_TERMINATION_USER_INACTIVITY_KEY = "com.ailleron.livebank.android.terminateSessionDueToUserInactivity"

/**
 * Key of the String extra holding the clicked URL in the deeplink broadcast.
 */
internal const val OUTGOING_INTENT_DEEPLINK_CLICKED_STRING_KEY = "com.ailleron.livebank.android.deeplink.value"
