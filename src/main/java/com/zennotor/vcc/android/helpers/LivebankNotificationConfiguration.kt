/*
 * Holds the values a NotificationConfiguration needs as mutable properties: icons for newer and
 * older than Lollipop, a background color, identifier, title and message, with init params,
 * package and activity names defaulting to empty strings.
 */
package com.zennotor.vcc.android.helpers

import com.zennotor.vcc.android.launcher.NotificationConfiguration

class LivebankNotificationConfiguration
    constructor(
    override var notificationIconHigherLollipop: Int,
    override var notificationIconLowerLollipop: Int,
    override var notificationBackgroundColor: Int,
    override var notificationIdentifier: String,
    override var notificationTitle: String,
    override var notificationMessage: String,
    override var notificationInitParams: String = "",
    override var notificationPackageName: String = "",
    override var notificationChatActivityName: String = "",
    override var notificationOngoingCallActivity: String = ""
) : NotificationConfiguration
