/*
 * Declares the mutable settings a notification is built from: two icon values, activity and
 * package names, title and message text, a background color, init params and an identifier.
 */
package com.zennotor.vcc.android.launcher

interface NotificationConfiguration {

    var notificationIconLowerLollipop: Int
    var notificationIconHigherLollipop: Int
    var notificationChatActivityName: String
    var notificationOngoingCallActivity: String
    var notificationPackageName: String
    var notificationTitle: String
    var notificationMessage: String
    var notificationBackgroundColor: Int
    var notificationInitParams: String
    var notificationIdentifier: String
}
