// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Result of the secure channel protocol's first step (DSAPP initializeProtocol).
package protocol;

/**
 * Stores the five protocol strings exactly as passed, nulls included, and hands them back
 * unchanged.
 */
public class AccountResponse {
    private final String clientInitialVector;
    private final String encryptedClientPublicKeyAndNonce;
    private final String clientEphemeralPrivateKey;
    private final String clientPrivateKey;
    private final String clientNonce;

    public AccountResponse(String clientInitialVector, String encryptedClientPublicKeyAndNonce, String clientEphemeralPrivateKey,
            String clientPrivateKey, String clientNonce) {
        this.clientInitialVector = clientInitialVector;
        this.encryptedClientPublicKeyAndNonce = encryptedClientPublicKeyAndNonce;
        this.clientEphemeralPrivateKey = clientEphemeralPrivateKey;
        this.clientPrivateKey = clientPrivateKey;
        this.clientNonce = clientNonce;
    }

    public String getClientInitialVector() {
        return clientInitialVector;
    }

    public String getEncryptedClientPublicKeyAndNonce() {
        return encryptedClientPublicKeyAndNonce;
    }

    public String getClientEphemeralPrivateKey() {
        return clientEphemeralPrivateKey;
    }

    public String getClientPrivateKey() {
        return clientPrivateKey;
    }

    public String getClientNonce() {
        return clientNonce;
    }
}
