/*
 * Callbacks for a dialog: an integer option choice, or dismissal.
 */
package app.analytics4;

public interface DialogListener {
    void onOptionSelected(int option);
    void onDismiss();
}
