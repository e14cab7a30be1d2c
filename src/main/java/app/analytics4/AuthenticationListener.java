/*
 * Callbacks for login events: success, password submitted with challenge type, reset, dismiss,
 * cancel.
 */
package app.analytics4;

public interface AuthenticationListener {
    void onLoginSuccess();
    void onPasswordSubmitted(String challengeType, String password);
    void onClickPasswordReset();
    void onDialogDismiss();
    void onCancel();

}
