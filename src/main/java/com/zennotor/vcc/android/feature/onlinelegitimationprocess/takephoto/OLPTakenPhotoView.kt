/*
 * Declares the photo confirmation screen's view contract: it renders
 * OLPTakenPhotoConfirmationViewState and forwards the user's choices to an optional delegate.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

internal interface OLPTakenPhotoView : MvpView<OLPViewState.OLPTakenPhotoConfirmationViewState> {
    var delegate: OLPTakenPhotoDelegate?
}
