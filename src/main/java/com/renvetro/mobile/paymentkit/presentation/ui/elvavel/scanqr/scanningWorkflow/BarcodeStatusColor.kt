/*
 * Pairs each barcode status with a color resource id, not a packed color value.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow

import com.renvetro.mobile.payment.R

enum class BarcodeStatusColor(val color:Int) {
    NOT_STARTED(R.color.white),
    SUCCESS(R.color.barcode_rectangle_green),
    ERROR(R.color.barcode_rectangle_red)
}
