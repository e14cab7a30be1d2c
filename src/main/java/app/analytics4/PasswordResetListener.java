/*
 * Callbacks for a password-reset prompt: reset tapped or dialog dismissed.
 */
package app.analytics4;

public interface PasswordResetListener {

    public void onClickPasswordReset();
    public void onDialogDismiss();
}
