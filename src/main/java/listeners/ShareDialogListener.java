/*
 * Argument-free callbacks for confirm, cancel and dismiss, shaped like PaymentDialogListener.
 */
package listeners;

public interface ShareDialogListener {
    void onConfirm();
    
    void onCancel();
    
    void onDismiss();
}
