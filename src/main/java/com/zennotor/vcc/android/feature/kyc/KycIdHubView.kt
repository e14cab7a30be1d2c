/*
 * View for the IdHub step; its presenter is typed as the combined KycPresenter.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.kyc.local.KycViewState

internal interface KycIdHubView : MvpView<KycViewState.KycIdHubState> {

    var presenter: KycPresenter?
}
