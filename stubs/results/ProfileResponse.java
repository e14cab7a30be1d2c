// Stand-in for the OTP token SDK's multi-device license activation response: the vectors and device code the
// activation yields, and a response text.
package results;

public class ProfileResponse extends ReturnCodeResult {
    private final String response;
    private final byte[] staticVector;
    private final byte[] dynamicVector;
    private final byte deviceCode;

    public ProfileResponse(int returnCode, String response, byte[] staticVector, byte[] dynamicVector, byte deviceCode) {
        super(returnCode);
        this.response = response;
        this.staticVector = staticVector;
        this.dynamicVector = dynamicVector;
        this.deviceCode = deviceCode;
    }

    public String getResponse() {
        return response;
    }

    public byte[] getStaticVector() {
        return staticVector;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }

    public byte getDeviceCode() {
        return deviceCode;
    }
}
