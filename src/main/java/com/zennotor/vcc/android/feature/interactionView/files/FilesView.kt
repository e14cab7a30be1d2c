/*
 * View contract that renders the files state, refreshes a single file, scrolls to the list start
 * and opens files.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

interface FilesView : MvpView<BaseFilesViewState> {
    fun updateFile(updatedFile: LiveBankFile)
    fun scrollToBegin(waitForNewFile: Boolean)
    fun openFile(file: LiveBankFile)
}
