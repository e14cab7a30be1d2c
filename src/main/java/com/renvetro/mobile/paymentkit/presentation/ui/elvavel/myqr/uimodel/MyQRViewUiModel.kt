/*
 * Holds the seventeen display texts of a QR receive screen as nullable strings that default to
 * null. The companion factory fills them: it runs each argument through orMissingContent and hands
 * the results to the constructor by position, so the constructor sees only the processed values.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep tells Android code shrinking not to remove or rename this class, so its property names stay
 * as declared in release builds.
 */
@Keep
data class MyQRViewUiModel(
        val setUpFPSMsg: String? = null,
        val setUpPayNow: String? = null,
        val setUpFPS: String? = null,
        val receiveAmt: String? = null,
        val setUpPayNowMessage: String? = null,
        val txtAmount: String? = null,
        val txtAmountHint: String? = null,
        val txtExpiredDate: String? = null,
        val txtExpiredDateHint: String? = null,
        val txtAllowAmountToEdit: String? = null,
        val regSetUpPayNow: String? = null,
        val regSetUpFPS: String? = null,
        val shareExportQR: String? = null,
        val btn_cancel: String? = null,
        val btn_done: String? = null,
        val amountMax: String? = null,
        val amountMin: String? = null
) {
    companion object {
        /**
         * Arguments reach the constructor by position, not by name, and every parameter is
         * String?, so this order must match the property order exactly; swapping amountMax and
         * amountMin would still compile but show each value in the other's place.
         */
        fun create(
                setUpFPSMsg: String?, setUpPayNow: String?, setUpFPS: String?, receiveAmt: String?, setUpPayNowMessage: String?,
                txtAmount: String?, txtAmountHint: String?, txtExpiredDate: String?, txtExpiredDateHint: String?, txtAllowAmountToEdit: String?,
                regSetUpPayNow: String?, regSetUpFPS: String?, shareExportQR: String?, btn_cancel: String?, btn_done: String?,
                amountMax: String?, amountMin: String?
        ) =
                MyQRViewUiModel(
                        setUpFPSMsg.orMissingContent(), setUpPayNow.orMissingContent(), setUpFPS.orMissingContent(), receiveAmt.orMissingContent(),
                        setUpPayNowMessage.orMissingContent(), txtAmount.orMissingContent(), txtAmountHint.orMissingContent(), txtExpiredDate.orMissingContent(),
                        txtExpiredDateHint.orMissingContent(), txtAllowAmountToEdit.orMissingContent(), regSetUpPayNow.orMissingContent(), regSetUpFPS.orMissingContent(),
                        shareExportQR.orMissingContent(), btn_cancel.orMissingContent(), btn_done.orMissingContent(), amountMax.orMissingContent(), amountMin.orMissingContent()
                )
    }
}
