package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the presentation interactor emits for the presentation presenter. */
interface PresentationModel : Model
