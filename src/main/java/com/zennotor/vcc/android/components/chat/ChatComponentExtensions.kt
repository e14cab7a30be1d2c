/*
 * Converts file events, transfer descriptors and chat messages into one another. Uploads,
 * downloads and customer file events share one FileTransferEvent shape and can appear as
 * ClientAttachment messages. Downloaders and uploaders go through their stored DTO or event. The
 * direct mappers copy fields one at a time and fill defaults for missing values.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.components.chat.files.events.FileTransferEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.shared.business.file.FileTransmissionInfo
import com.zennotor.vcc.shared.business.file.VccFileDownloader
import com.zennotor.vcc.shared.business.file.VccFileUploader
import java.util.Date

/**
 * Typing indicators are stored as preview messages, so this only reports isPreviewMessage.
 */
fun ChatMessage.isTypingMessage(): Boolean {
    return isPreviewMessage()
}

fun CustomerFileEvent.mapToFileMessage(
    authorDisplayName: String,
    content: String
): ChatMessage {
    // The message gets the current device time, not a time from the event. It is tagged
    // ClientAttachment both as its source and in its file info.
    return ChatMessage(
        authorDisplayName,
        content,
        Date(),
        true,
        ChatMessageSource.ClientAttachment,
        false,
        false,
        null,
        null
    ).apply {
        setFileInfo(
            fileName,
            this@mapToFileMessage.fileId,
            fileSize,
            this@mapToFileMessage.extension,
            ChatMessageSource.ClientAttachment
        )
    }
}

/**
 * JvmOverloads lets Java callers leave out one or both trailing defaults. A null path becomes an
 * empty string, and the timestamp is converted to Long.
 */
@JvmOverloads
fun FileTransmissionInfo.mapToFileTransferEvent(
    isFileHistorical: Boolean = false, publicSenderId: String? = null
): FileTransferEvent {
    return FileTransferEvent(
        id = this.fileId,
        name = this.name,
        extension = this.extension,
        size = this.size,
        sendingBack = this.isSendingBack,
        path = this.path ?: "",
        timestamp = this.timestamp.toLong(),
        isFileHistorical = isFileHistorical,
        source = this.source,
        partyPublicId = publicSenderId
    )
}

/**
 * Downloads reuse the started-DTO mapping and pass no party id.
 */
internal fun VccFileDownloader.mapToFileTransferEvent(): FileTransferEvent {
    return this.sendFileStartedDtoEvent.mapToFileTransferEvent()
}

internal fun VccFileUploader.mapToFileTransferEvent(): FileTransferEvent {
    return this.fileTransmissionInfoDto.mapToFileTransferEvent()
}

/**
 * The author name is left empty, and the file name is also used as the message text.
 */
internal fun FileUploadStartedEvent.mapToFileMessage(): ChatMessage {
    return ChatMessage(
        "",
        this.fileTransferEvent.name,
        Date(),
        true,
        ChatMessageSource.ClientAttachment,
        false,
        false,
        null,
        null
    ).apply {
        setFileInfo(
            this@mapToFileMessage.fileTransferEvent.name,
            this@mapToFileMessage.fileTransferEvent.id,
            this@mapToFileMessage.fileTransferEvent.size,
            this@mapToFileMessage.fileTransferEvent.extension,
            ChatMessageSource.ClientAttachment
        )
    }
}

/**
 * Unlike the FileTransmissionInfo mapper, this one also copies the description, full name,
 * external id and wcagDescription. A null event source defaults to ConsultantAttachment, and the
 * DTO send date supplies the timestamp.
 */
internal fun SendFileStartedDtoEvent.mapToFileTransferEvent(partyPublicId: String? = null): FileTransferEvent {
    return FileTransferEvent(
        id = this.dto.fileId,
        name = this.dto.name,
        extension = this.dto.extension,
        description = this.dto.description,
        fullName = this.dto.fullName,
        size = this.dto.size.toInt(),
        source = this.source ?: ChatMessageSource.ConsultantAttachment,
        timestamp = this.dto.sendDate.time,
        externalId = this.dto.externalId,
        partyPublicId = partyPublicId,
        wcagDescription = this.dto.wcagDescription
    )
}
