/*
 * Callback for an action that completes, is dismissed, or is retried.
 */
package app.callbacks2;

public interface SecureActionListener {
    void onComplete2();
    void onDismiss2();
    void onRetry();
}
