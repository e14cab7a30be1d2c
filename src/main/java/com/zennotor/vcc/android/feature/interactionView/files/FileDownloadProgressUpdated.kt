/*
 * Action model carrying a single file whose download progress has changed.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.LiveBankFile

internal data class FileDownloadProgressUpdated(val updatedFile: LiveBankFile) : FilesActionModel
