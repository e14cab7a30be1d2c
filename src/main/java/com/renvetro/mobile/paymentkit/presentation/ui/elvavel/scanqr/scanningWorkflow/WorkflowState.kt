/*
 * Lists the four scanning workflow states, including a separate LOADING state.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.scanningWorkflow

enum class WorkflowState {
    NOT_STARTED,SUCCESS,ERROR,LOADING
}
