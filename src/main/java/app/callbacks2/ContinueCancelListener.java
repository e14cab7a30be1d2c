/*
 * Callback pair for a choice that either continues or cancels.
 */
package app.callbacks2;

public interface ContinueCancelListener {
    void onContinue();
    void onCancel();
}
