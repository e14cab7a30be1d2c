package com.zennotor.vcc.android.feature.interactionView.chat

/** A chat model that asks the presenter for a one-off action rather than a new view state. */
interface ChatActionModel : ChatModel
