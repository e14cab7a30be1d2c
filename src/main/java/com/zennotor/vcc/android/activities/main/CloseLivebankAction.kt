/*
 * Decides how the live session closes. Session-expiry and client-inactivity closes open the
 * disconnection screen, and every other reason goes to the base close.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.activities.disconnect.CitiDisconnectionActivity
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.rest.InteractionStatusCode

// superCloseLivebank runs the base class's closeLivebank, not CitiMainActivity's override
internal fun CitiMainActivity.closeLivebankAction(
    closingInfo: ClosingReasonInfo,
    superCloseLivebank: (ClosingReasonInfo) -> Unit
) {
    // Only these two status codes take the custom path, and any other code goes to
    // superCloseLivebank.
    if (closingInfo.statusCode == InteractionStatusCode.Disconnected_SessionExpiration ||
        closingInfo.statusCode == InteractionStatusCode.Disconnected_ClientInactivity
    ) {
        CitiDisconnectionActivity.openCitiDisconnectionActivity(this, closingInfo.statusCode)
        // This runs after the disconnection activity is started with the same status code, and
        // superCloseLivebank is never called on this path.
        finishWithDueUserInactivityBroadcast()
    } else superCloseLivebank(closingInfo)
}
