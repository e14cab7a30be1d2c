/*
 * Three bare constants for amount editability, with no data or methods.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class ScanPayAmountEditableStatus {
    NON_EDITABLE,
    NON_EDITABLE_FX,
    EDITABLE
}
