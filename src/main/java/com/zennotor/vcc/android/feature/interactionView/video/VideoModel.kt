package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the video interactor emits for the video presenter. */
interface VideoModel : Model
