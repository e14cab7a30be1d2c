/*
 * Declares the narrower contract for file-download and new-action listeners, attached and detached
 * in pairs; LiveBankFilesReceivingComponent implements it by passing download events on to these
 * listeners.
 */
package com.zennotor.vcc.android.components.chat.receiving

import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.callbacks.FileDownloadListener

interface FilesReceivingComponent {
    fun attachChatFilesListener(listener: FileDownloadListener)
    fun attachNewActionInChatListener(listener: NewActionInChatListener)
    fun detachChatFilesListener(listener: FileDownloadListener)
    fun detachNewActionInChatListener(listener: NewActionInChatListener)
}
