/*
 * Pairs an alert kind, either earlier or slower, with a listener whose single method proceeds.
 * Both fields start null, and the class only stores them; it never calls the listener itself.
 */
package com.telletro.callback;

public class LivenessAlertAction {

    private AlertType alertType;
    private LivenessAlertAction.OnAlertListener onAlertListener = null;

    public AlertType getAlertType() {
        return alertType;
    }

    public OnAlertListener getOnAlertListener() {
        return onAlertListener;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    public void setOnAlertListener(OnAlertListener onAlertListener) {
        this.onAlertListener = onAlertListener;
    }

    /**
     * 重新截图或超时
     * - onProceedConfirm(): 重新截图
     */
    public interface OnAlertListener{
        void onProceedConfirm();
    }

    public enum AlertType{
        earlier,
        slower
    }
}
