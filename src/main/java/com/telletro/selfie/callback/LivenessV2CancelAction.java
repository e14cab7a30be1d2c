package com.telletro.selfie.callback;

/**
 * Carries the orientation and listener for the cancellation view; both stay null until their
 * setters are called.
 */
public class LivenessV2CancelAction {


    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    public enum Orientation {
        landscape,
        portrait
    }

    /**
     * Listener for cancellation actions
     */
    public interface CancelListener {
    }

    /**
     * Main orientation of main phone use side
     */
    private Orientation orientation = null;

    /**
     * Listener associated with the cancellation view
     */
    private CancelListener listener = null;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
