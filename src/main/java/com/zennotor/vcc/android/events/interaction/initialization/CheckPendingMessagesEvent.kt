package com.zennotor.vcc.android.events.interaction.initialization

/**
 * An event for checking pending messages
 */
object CheckPendingMessagesEvent {}
