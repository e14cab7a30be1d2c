// Stand-in for the DSAPP client SDK's decrypted activation data (renamed AccountResponse in the app).
package dsappmodel;

public class AccountResponse {
    private final String activationData;

    public AccountResponse(String activationData) {
        this.activationData = activationData;
    }

    public String getActivationData() {
        return activationData;
    }
}
