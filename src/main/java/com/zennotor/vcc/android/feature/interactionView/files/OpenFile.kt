/*
 * Action model that asks the view to open the given file.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.LiveBankFile

internal data class OpenFile(val file: LiveBankFile) : FilesActionModel
