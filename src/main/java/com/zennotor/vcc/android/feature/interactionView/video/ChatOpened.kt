package com.zennotor.vcc.android.feature.interactionView.video

/** The user opened the chat. */
class ChatOpened : VideoModel
