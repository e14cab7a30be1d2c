/*
 * Pairs each barcode status with a fixed integer, readable only through getColor() because the
 * field is private.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.scanningWorkflow

// Values are color resource ids
enum class BarcodeStatusColor(private val color: Int) {
    NOT_STARTED(2131100936),
    SUCCESS(2131099754),
    ERROR(2131099755);

    fun getColor(): Int {
        return color
    }
}
