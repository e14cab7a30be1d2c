package com.zennotor.vcc.android.components.chat.files.callbacks

/**
 * Listens to chat file transfers in both directions; the chat component registers it as both a
 * download and an upload listener.
 */
interface ChatFileTransferListener : FileDownloadListener, FileUploadListener
