/*
 * Mixin interface whose default method sets the flag on a CitiFileIconImageView that matches the
 * file's state. Historical files get the same finished flag as Finished ones.
 */
package com.zennotor.vcc.android.view.chat.delegates

import com.zennotor.vcc.android.widget.CitiFileIconImageView
import com.zennotor.vcc.shared.business.file.model.LiveBankFile

interface CitiFileAdapterDelegate {

    fun resolveIconState(liveBankFile: LiveBankFile, fileIconImageView: CitiFileIconImageView) {
        when (liveBankFile) {
            is LiveBankFile.Transfer -> fileIconImageView.setIsTransfer(true)
            is LiveBankFile.Finished -> fileIconImageView.setIsFinished(true)
            is LiveBankFile.InQueue -> fileIconImageView.setIsInQueue(true)
            is LiveBankFile.Canceled -> fileIconImageView.setIsCanceled(true)
            is LiveBankFile.Historical -> fileIconImageView.setIsFinished(true)
        }
    }
}
