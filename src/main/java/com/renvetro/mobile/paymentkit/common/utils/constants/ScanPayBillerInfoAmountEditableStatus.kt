/*
 * Four bare states: the three amount states plus BILLER_INFO_EDITABLE.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class ScanPayBillerInfoAmountEditableStatus {
    AMOUNT_NON_EDITABLE, AMOUNT_NON_EDITABLE_FX, AMOUNT_EDITABLE, BILLER_INFO_EDITABLE}
