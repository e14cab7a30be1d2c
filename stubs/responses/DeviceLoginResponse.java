// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Result carrying the updated dynamic vector.
package responses;

public class DeviceLoginResponse extends ReturnCodeResponse {
    private final byte[] dynamicVector;

    public DeviceLoginResponse(int returnCode, byte[] dynamicVector) {
        super(returnCode);
        this.dynamicVector = dynamicVector;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
