/*
 * Builds VerifyResult values with code 1 for success and 0 for failure.
 */
package settings.verify;

public class VerifyResultFactory {

    public static VerifyResult success() {
        return new VerifyResult(1, "");
    }

    public static VerifyResult successWithMessage(String message) {
        return new VerifyResult(1, message);
    }

    /**
     * The message is null when the throwable carries none.
     */
    public static VerifyResult fromException(Throwable exception) {
        return new VerifyResult(0, exception.getMessage());
    }

    public static VerifyResult failure() {
        return new VerifyResult(0, "");
    }
}
