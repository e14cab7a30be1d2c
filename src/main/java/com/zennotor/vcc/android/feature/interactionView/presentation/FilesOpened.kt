package com.zennotor.vcc.android.feature.interactionView.presentation

/** The user opened the files list. */
class FilesOpened : PresentationModel
