/*
 * Read-only view state contract: the file list to display and whether file uploads are currently
 * allowed.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

interface BaseFilesViewState : ViewState {
    val filesList: List<LiveBankFile>
    val isFilesUploadAvailable: Boolean
}
