/*
 * Handles the two buttons of the biometric-skip prompt that TransmitReenrollFragment shows. It
 * reaches the fragment's view model and source through that class's static accessors. On cancel it
 * logs a FAILURE servicing event and then finishes the flow with the stored status. On continue it
 * only refreshes the session.
 */
package com.renvetro.mobile.pt3.starter.veldenor.view;

import analytics.perf.PerfTracker;

import app.callbacks2.ContinueCancelListener;

import auth2.LoginContext;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;

class ReenrollCancelCallback implements ContinueCancelListener {

    final TransmitReenrollFragment fragment;
    final String status;

    /**
     * Constructor for ReenrollCancelCallback.
     *
     * @param fragment the fragment whose reenrollment flow is completed or continued.
     * @param status the status used to complete the reenrollment flow on cancel.
     */
    ReenrollCancelCallback(TransmitReenrollFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onCancel() {
        // The event name joins the push-cancel label, the fragment's source and skipFpEnrollment,
        // so it can be told apart from the cancel event the fragment logs itself.
        TransmitReenrollFragment.viewModelOf(fragment).requestServicingHistory(ServicingEventHistoryRequest.createVeldeNorEventRequest(
                true,
                "FAILURE",
                PerfTracker.join("REENROLLMENT_PUSH_CANCEL", TransmitReenrollFragment.sourceOf(fragment), "skipFpEnrollment"),
                "REENROLLMENT_PUSH",
                LoginContext.currentDateTime(),
                null)
        );
        // This runs after the event request is issued. The fragment either shows its completion
        // sheet, when the NONE modality is present, or reports this status as an error and
        // dismisses.
        TransmitReenrollFragment.completeWith(fragment, status);
    }

    @Override
    public void onContinue() {
        TransmitReenrollFragment.viewModelOf(fragment).refreshSession();
    }
}
