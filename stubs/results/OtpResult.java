// Stand-in for the OTP token SDK's generation response: the one-time password and the updated dynamic vector.
package results;

public class OtpResult extends ReturnCodeResult {
    private final String response;
    private final byte[] dynamicVector;

    public OtpResult(int returnCode, String response, byte[] dynamicVector) {
        super(returnCode);
        this.response = response;
        this.dynamicVector = dynamicVector;
    }

    public String getResponse() {
        return response;
    }

    /** The response computed from a secure channel message is the signature. */
    public String getSignature() {
        return response;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
