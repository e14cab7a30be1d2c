// Stand-in for the OTP token SDK's response base: a return code (0 = success).
package results;

public class ReturnCodeResult {
    private final int returnCode;

    public ReturnCodeResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public int getResultCode() {
        return returnCode;
    }
}
