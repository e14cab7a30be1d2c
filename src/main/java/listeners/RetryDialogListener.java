/*
 * Argument-free callbacks reporting a retry, a skip, or a dismissal.
 */
package listeners;

public interface RetryDialogListener {
    void onRetry();
    
    void onSkip();
    
    void onDismiss();
}
