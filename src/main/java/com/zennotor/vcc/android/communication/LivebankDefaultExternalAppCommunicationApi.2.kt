package com.zennotor.vcc.android.communication

/**
 * Incoming broadcasts from aar
 */
// Trying to terminate session.
internal const val INCOMING_INTENT_TERMINATION_KEY = "com.ailleron.livebank.android.terminate"

/**
 * Incoming actions about the client screen-sharing app; they differ only in the last segment, so
 * receivers must match the whole string.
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
 * Minimized is a separate action from hidden, so listeners for one do not see the other.
 */
internal const val OUTGOING_INTENT_LIVEBANK_MINIMIZED = "com.ailleron.livebank.android.minimized"

/**
 * Started and stopped are a pair of separate actions, not one action with a flag.
 */
internal const val OUTGOING_INTENT_LIVEBANK_INTERACTION_STARTED = "com.ailleron.livebank.android.interaction.started"
internal const val OUTGOING_INTENT_LIVEBANK_INTERACTION_STOPPED = "com.ailleron.livebank.android.interaction.stopped"

internal const val OUTGOING_INTENT_LIVEBANK_SESSION_CLOSED = "com.ailleron.livebank.android.session.closed"

internal const val OUTGOING_INTENT_LIVEBANK_CUSTOMER_WANTS_TO_RETURN = "com.ailleron.livebank.android.customerWantsToReturn"
/**
 * Carries the clicked link as a string extra under the deeplink value key.
 */
internal const val OUTGOING_INTENT_LIVEBANK_DEEPLINK_CLICKED = "com.ailleron.livebank.android.deeplink"

// Agent sent message into chat.
internal const val OUTGOING_INTENT_LIVEBANK_NEW_AGENT_MESSAGE = "com.ailleron.livebank.android.newmessage"

// Session closing status: BOOL_PAYLOAD_KEY = result
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_KEY_LEGACY = "com.zennotor.vcc.android.result"
/**
 * Unlike the newer keys, this key has no package prefix; the legacy action's boolean result is
 * read under exactly this name.
 */
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_BOOL_PAYLOAD_KEY_LEGACY = "result"
// true if close successfully, false otherwise
internal const val OUTGOING_INTENT_LIVEBANK_CLOSING_STATUS_OK_KEY = "com.ailleron.livebank.android.closing.successful"
/**
 * Closing status is reported two ways: the legacy action with a boolean extra, and these separate
 * success and error actions.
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
 * String extra that goes with the deeplink-clicked action.
 */
internal const val OUTGOING_INTENT_DEEPLINK_CLICKED_STRING_KEY = "com.ailleron.livebank.android.deeplink.value"
