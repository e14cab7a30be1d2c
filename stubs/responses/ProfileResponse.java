// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Multi-device license activation result: the vectors and device code.
package responses;

public class ProfileResponse extends ReturnCodeResponse {
    private final byte[] staticVector;
    private final byte[] dynamicVector;
    private final String deviceCode;

    public ProfileResponse(int returnCode, byte[] staticVector, byte[] dynamicVector, String deviceCode) {
        super(returnCode);
        this.staticVector = staticVector;
        this.dynamicVector = dynamicVector;
        this.deviceCode = deviceCode;
    }

    public byte[] getStaticVector() {
        return staticVector;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
