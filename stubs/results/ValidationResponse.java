// Stand-in for the OTP token SDK's password validation response.
package results;

public class ValidationResponse extends ReturnCodeResult {
    public ValidationResponse(int returnCode) {
        super(returnCode);
    }
}
