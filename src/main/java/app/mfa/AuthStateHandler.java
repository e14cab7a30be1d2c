/*
 * Contract for checking a token string and for refreshing or resetting state.
 */
package app.mfa;

public interface AuthStateHandler {

    boolean isValid(String token);

    void refresh();

    void reset();
}
