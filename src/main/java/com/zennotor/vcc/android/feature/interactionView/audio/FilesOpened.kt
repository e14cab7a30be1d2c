package com.zennotor.vcc.android.feature.interactionView.audio

/** The user opened the files list. */
class FilesOpened : AudioModel
