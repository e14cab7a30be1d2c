/*
 * View contract for the hologram step, rendering KycHologramState; unlike the camera view,
 * stopping its preview takes no notify flag.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.kyc.local.KycViewState

internal interface KycHologramView : MvpView<KycViewState.KycHologramState> {

    var presenter: KycHologramPresenter?

    fun startCameraPreviewView()

    fun stopCameraPreviewView()
}
