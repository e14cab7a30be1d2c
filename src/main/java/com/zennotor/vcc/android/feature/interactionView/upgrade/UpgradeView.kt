package com.zennotor.vcc.android.feature.interactionView.upgrade

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView

/** The view that offers switching the interaction to another type (chat, audio, video). */
interface UpgradeView : MvpView<UpgradeViewState>
