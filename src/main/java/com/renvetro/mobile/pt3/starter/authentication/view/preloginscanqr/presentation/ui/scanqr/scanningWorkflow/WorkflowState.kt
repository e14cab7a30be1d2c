/*
 * Four plain workflow states, including LOADING, carrying no data or logic.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.scanningWorkflow

enum class WorkflowState {
    NOT_STARTED,
    SUCCESS,
    ERROR,
    LOADING;
}
