// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Password validation result.
package responses;

public class ValidationResponse extends ReturnCodeResponse {
    public ValidationResponse(int returnCode) {
        super(returnCode);
    }
}
