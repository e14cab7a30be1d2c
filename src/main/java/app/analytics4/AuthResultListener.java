/*
 * Callbacks reporting an authentication attempt's outcome: an error message or plain success.
 */
package app.analytics4;

public interface AuthResultListener {

    public void onError(String errorMessage);
    public void onSuccess();
}
