package app.callbacks2;

/**
 * Callback for a secure action's completion, dismissal or retry outcome.
 */
public interface SecureActionListener {
    void onComplete();
    void onDismiss();
    void onRetry();
}
