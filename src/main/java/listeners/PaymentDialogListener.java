/*
 * Three argument-free callbacks, confirm, cancel and dismiss, each reported separately.
 */
package listeners;

public interface PaymentDialogListener {
    void onConfirm();
    
    void onCancel();
    
    void onDismiss();
}
