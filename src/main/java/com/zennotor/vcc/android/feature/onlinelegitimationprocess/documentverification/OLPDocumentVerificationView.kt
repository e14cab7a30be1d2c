/*
 * Declares the document verification screen's view contract: it renders
 * OLPDocumentVerificationViewState through MvpView and reports user actions to an optional
 * delegate.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

internal interface OLPDocumentVerificationView : MvpView<OLPViewState.OLPDocumentVerificationViewState> {

    var delegate: OLPDocumentVerificationViewDelegate?
}
