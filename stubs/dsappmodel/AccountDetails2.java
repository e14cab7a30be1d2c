// Stand-in for the DSAPP client SDK's secure request (renamed AccountDetails2 in the app).
// The app also reads it as the session key step's result (session key, encrypted key, initial vector): this stand-in has
// no key exchange, so those stay null.
package dsappmodel;

public class AccountDetails2 {
    private final String request;
    private String sessionKey;
    private String encryptedSessionKey;
    private String sessionInitialVector;

    public AccountDetails2(String request) {
        this.request = request;
    }

    public String getRequest() {
        return request;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getEncryptedSessionKey() {
        return encryptedSessionKey;
    }

    public String getSessionInitialVector() {
        return sessionInitialVector;
    }
}
