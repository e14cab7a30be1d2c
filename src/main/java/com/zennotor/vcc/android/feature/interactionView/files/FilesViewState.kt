/*
 * Concrete files view state that defaults to uploads being unavailable and an empty file list.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.LiveBankFile

internal data class FilesViewState(
        override var isFilesUploadAvailable: Boolean = false,
        override val filesList: List<LiveBankFile> = emptyList()
) : BaseFilesViewState
