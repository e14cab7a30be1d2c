package com.zennotor.vcc.android.feature.interactionView.presentation

/** The user opened the chat. */
class ChatOpened : PresentationModel
