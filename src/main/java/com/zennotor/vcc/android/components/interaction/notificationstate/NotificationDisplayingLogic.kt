package com.zennotor.vcc.android.components.interaction.notificationstate

/** Decides whether leaving the SDK screens shows the ongoing-interaction notification. */
interface NotificationDisplayingLogic {
    fun shouldInteractionNotificationBeDisplayedOnExit(): Boolean
}
