/*
 * Pairs a mutable alert type, earlier or slower, with a listener exposing one onProceedConfirm
 * callback; callers set both, then read them back through the getters.
 */
package com.telletro.selfie.model;

/**
 * Class for action of certain alert message box
 */
public class LivenessV2AlertAction {


    public AlertType getAlertType() {
        return alertType;
    }

    public ProceedListener getListener() {
        return listener;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    public void setListener(ProceedListener listener) {
        this.listener = listener;
    }

    /**
     * Type of Alert message box
     */
    public enum AlertType {
        earlier,
        slower
    }

    public interface ProceedListener {
        void onProceedConfirm();
    }

    /**
     * Both fields stay null until their setters run, so the getters can return null.
     */
    private AlertType alertType = null;

    private ProceedListener listener = null;
}
