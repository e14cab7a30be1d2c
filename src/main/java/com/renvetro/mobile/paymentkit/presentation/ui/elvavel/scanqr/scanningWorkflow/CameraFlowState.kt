/*
 * Lists the five camera flow states; declaration order fixes each ordinal.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow

enum class CameraFlowState {
    NOT_STARTED,START,STOP, BLOCKED, RESTART
}
