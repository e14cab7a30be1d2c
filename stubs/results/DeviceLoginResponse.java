// Stand-in for the OTP token SDK's multi-device activation response.
package results;

/**
 * Returns both vectors exactly as passed to the constructor.
 */
public class DeviceLoginResponse extends ReturnCodeResult {
    private final byte[] staticVector;
    private final byte[] dynamicVector;

    public DeviceLoginResponse(int returnCode, byte[] staticVector, byte[] dynamicVector) {
        super(returnCode);
        this.staticVector = staticVector;
        this.dynamicVector = dynamicVector;
    }

    public byte[] getStaticVector() {
        return staticVector;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
