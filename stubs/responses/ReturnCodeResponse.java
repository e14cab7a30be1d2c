// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Base of the SDK's result objects: a return code (0 = success).
package responses;

public class ReturnCodeResponse {
    private final int returnCode;

    public ReturnCodeResponse(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
