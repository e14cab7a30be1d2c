/*
 * Declares the file upload contract: attach or detach a FileUploadListener, and cancel an upload
 * by file id.
 */
package com.zennotor.vcc.android.components.chat.sending

import com.zennotor.vcc.android.components.chat.files.callbacks.FileUploadListener

interface FilesSendingComponent {
	fun attachSendingFilesListener(listener: FileUploadListener)
	fun detachSendingFilesListener(listener: FileUploadListener)
	fun cancelFileUpload(fileId: String)
}
