/*
 * Declares the terms and conditions screen's view contract: it renders
 * OLPTermsAndConditionsViewState and reports item checks and decisions to an optional delegate.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

internal interface OLPTermsAndConditionsView : MvpView<OLPViewState.OLPTermsAndConditionsViewState> {
    var delegate: OLPTermsAndConditionsViewDelegate?
}
