// Stand-in for the DSAPP client SDK's decrypted activation data (renamed AccountResponse in the app): the
// activation challenge and the public key the enrolment sends back to the server.
// The app also reads the protocol's private key, key id and nonce from it: this stand-in has no key exchange, so those stay null.
package dsappmodel;

public class AccountResponse {
    private final String challenge;
    private final String publicKey;
    private String privateKey;
    private String keyId;
    private String nonce;

    public AccountResponse(String challenge, String publicKey) {
        this.challenge = challenge;
        this.publicKey = publicKey;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getNonce() {
        return nonce;
    }
}
