/*
 * Result of initializing with an initial message, where the message text, chat message and
 * throwable each default to null.
 */
package com.zennotor.vcc.android.events.interaction.initialization

import com.zennotor.vcc.android.rest.ChatMessageDto

data class InteractionInitializationWithInitialMessageFinished(
    val initialMessage : String? = null,
    val chatMessageDto: ChatMessageDto? = null,
    val throwable: Throwable? = null)
