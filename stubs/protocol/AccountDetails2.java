// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Result of the secure channel protocol's session key step (DSAPP generateSessionKey).
package protocol;

public class AccountDetails2 {
    private final String sessionKey;
    private final String clientInitialVector;
    private final String encryptedServerNonce;

    public AccountDetails2(String sessionKey, String clientInitialVector, String encryptedServerNonce) {
        this.sessionKey = sessionKey;
        this.clientInitialVector = clientInitialVector;
        this.encryptedServerNonce = encryptedServerNonce;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getClientInitialVector() {
        return clientInitialVector;
    }

    public String getEncryptedServerNonce() {
        return encryptedServerNonce;
    }
}
