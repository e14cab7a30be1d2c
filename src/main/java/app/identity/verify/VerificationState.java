/*
 * Exposes a message, a code and a validity flag through getters only; valid defaults to false.
 */
package app.identity.verify;

public class VerificationState {

    private String message;
    private String code;
    private boolean valid = false;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public boolean isValid() {
        return valid;
    }
}
