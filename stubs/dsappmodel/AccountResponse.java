// Stand-in for the DSAPP client SDK's decrypted activation data (renamed AccountResponse in the app): the
// activation challenge and the public key the enrolment sends back to the server.
package dsappmodel;

public class AccountResponse {
    private final String challenge;
    private final String publicKey;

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
}
