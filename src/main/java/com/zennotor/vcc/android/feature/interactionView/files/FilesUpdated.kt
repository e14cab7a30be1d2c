/*
 * Model carrying the full file list, newest first when the interactor builds it.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.LiveBankFile

internal data class FilesUpdated(val list: List<LiveBankFile>) : FilesModel
