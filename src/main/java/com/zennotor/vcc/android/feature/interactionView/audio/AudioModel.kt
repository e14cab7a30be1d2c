package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the audio interactor emits for the audio presenter. */
interface AudioModel : Model
