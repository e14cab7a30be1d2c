/*
 * Five plain camera flow states, with no data or transition rules attached.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.scanningWorkflow

enum class CameraFlowState {
    NOT_STARTED,
    START,
    STOP,
    BLOCKED,
    RESTART
}
