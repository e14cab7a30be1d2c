/*
 * Declares the camera screen's view contract: it renders OLPCameraViewState, starts or stops its
 * preview on request, and reports events to an optional delegate.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

internal interface OLPCameraView : MvpView<OLPViewState.OLPCameraViewState> {
    var delegate: OLPCameraViewDelegate?
    fun startCameraPreviewView()
    fun stopCameraPreviewView()
}
