/*
 * Main KYC view contract over the whole KycViewState, adding timed hints.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.kyc.local.KycViewState

internal interface KycView : MvpView<KycViewState> {

    fun showHint(message: String, timeout: Int)

    fun hideHint()

    /**
     * Returns false unless an implementation overrides it.
     */
    fun isAccessibilityServiceEnabled(): Boolean {
        return false
    }
}
