/*
 * Renders OLPViewState through MvpView and adds showing a String hint and hiding it.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

interface OLPView : MvpView<OLPViewState> {
    fun showHint(resource: String)
    fun hideHint()
}
