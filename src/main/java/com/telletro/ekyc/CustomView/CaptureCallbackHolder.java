/*
 * Keeps a replaceable capture listener reference and an enabled flag, starting as null and false;
 * the listener interface declares no methods.
 */
package com.telletro.ekyc.CustomView;

public class CaptureCallbackHolder {
    private boolean enabled;
    private CaptureListener listener;

    public CaptureCallbackHolder() {
        enabled = false;
        listener = null;
    }

    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    public interface CaptureListener {

    }

}
