package com.zennotor.vcc.android.feature.interactionView.audio

/** The user opened the chat. */
class ChatOpened : AudioModel
