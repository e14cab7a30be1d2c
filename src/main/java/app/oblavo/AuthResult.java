/*
 * Plain value object with a success flag and five strings (subject, name, error code, auth token,
 * state) read through getters; only subject and success have setters in this class.
 */
package app.oblavo;

public class AuthResult {
    /**
     * Starts false, so an instance reports failure until setSuccess(true) is called.
     */
    private boolean success = false;
    private String subject;
    private String name;
    private String errorCode;
    private String authToken;
    private String state;

    // Getters and setters
    public String getSubject() {
        return subject;
    }

    public String getName() {
        return name;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getState() {
        return state;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
