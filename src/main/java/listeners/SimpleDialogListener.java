/*
 * Two argument-free callbacks: acceptance, or dismissal.
 */
package listeners;

public interface SimpleDialogListener {
    void onAccept();
    
    void onDismiss();
}
