package com.zennotor.vcc.android.feature.interactionView.files

/** A files model that asks the presenter for a one-off action rather than a new view state. */
interface FilesActionModel : FilesModel
