/*
 * View contract for the camera step, rendering KycCameraState; it holds a nullable presenter and
 * lets callers start and stop the preview.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.kyc.local.KycViewState

internal interface KycCameraView : MvpView<KycViewState.KycCameraState> {

    var presenter: KycCameraPresenter?

    fun startCameraPreviewView()

    /**
     * Closes camera view.
     * @param notifyListeners - notifies the listeners
     */
    fun stopCameraPreviewView(notifyListeners: Boolean)
}
