/*
 * View contract for the taken-photo step, rendering KycTakenPhotoState, with a nullable presenter
 * that can be cleared.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.kyc.local.KycViewState

internal interface KycTakenPhotoView : MvpView<KycViewState.KycTakenPhotoState> {

    var presenter: KycTakenPhotoPresenter?
}
