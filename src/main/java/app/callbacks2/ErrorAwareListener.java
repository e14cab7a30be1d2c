/*
 * Callback for a step that continues, goes back, or fails with a message.
 */
package app.callbacks2;

public interface ErrorAwareListener {
    void onContinue();
    void onBack();
    void onError(String message);
}
