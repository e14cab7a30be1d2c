/*
 * Callbacks for showing authentication messages, error messages and a password-related result.
 */
package app.analytics4;

public interface AuthMessageListener {

    public void showMessage(String message);
    public void showErrorMessage(String message);
    public void showResult(Boolean showPwd);
}
