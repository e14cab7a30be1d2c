/*
 * Immutable record describing one chat file transfer, including its name, extension, size, message
 * source and optional history and accessibility details; every upload event type below wraps one.
 */
package com.zennotor.vcc.android.components.chat.files.events

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource

data class FileTransferEvent(
    val id: String?,
    val name: String,
    val extension: String,
    val description: String? = null,
    val fullName: String? = null,
    val size: Int,
    val sendingBack: Boolean? = null,
    val path: String? = "",
    val timestamp: Long = 0L,
    val isFileHistorical: Boolean = false,
    val externalId: String? = null,
    val source: ChatMessageSource,
    val partyPublicId: String?,
    val wcagDescription: String? = null
)
