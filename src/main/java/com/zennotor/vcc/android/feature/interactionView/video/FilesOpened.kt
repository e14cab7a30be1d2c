package com.zennotor.vcc.android.feature.interactionView.video

/** The user opened the files list. */
class FilesOpened : VideoModel
