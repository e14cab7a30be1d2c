/*
 * Pairs a screen orientation with a listener for confirming or declining a cancel. Both fields
 * start null until their setters run, and the class only stores them; it never calls the listener
 * itself.
 */
package com.telletro.callback;

public class CancelAction {

    private Orientation orientation;
    private CancelAction.OnCancelListener listener = null;

    public OnCancelListener getOnCancelListener() {
        return listener;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * 取消截图回调
     * - onCancelConfirm(): 确定取消
     * - onCancelDenied()： 不取消，继续截图流程
     */
    public interface OnCancelListener{
        void onCancelConfirm();
        void onCancelDenied();
    }

    /**
     * A distinct type from InvalidCardAction.Orientation, though the constants match, so values
     * cannot be passed between the two.
     */
    public enum Orientation{
        landscape,
        portrait
    }
}
