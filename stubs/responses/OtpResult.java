// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// One-time password / signature generation result.
package responses;

public class OtpResult extends ReturnCodeResponse {
    private final String response;
    private final String hostCode;
    private final byte[] dynamicVector;

    public OtpResult(int returnCode, String response, String hostCode, byte[] dynamicVector) {
        super(returnCode);
        this.response = response;
        this.hostCode = hostCode;
        this.dynamicVector = dynamicVector;
    }

    public String getResponse() {
        return response;
    }

    public String getHostCode() {
        return hostCode;
    }

    public String getReturnStatus() {
        return crypto.ObnezaCrypto.getMessageForReturnCode(getReturnCode());
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
