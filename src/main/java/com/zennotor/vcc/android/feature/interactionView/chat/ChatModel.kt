package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the chat interactor emits for the chat presenter. */
interface ChatModel : Model
