/*
 * View contract that renders PresentationViewState; the timer and consultant-info callbacks do
 * nothing by default.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView

interface PresentationView : MvpView<PresentationViewState> {
    fun onTimerUpdated(duration: String) {
    }

    fun onChangeConsultantInfo(name: String, title: String) {}
}
