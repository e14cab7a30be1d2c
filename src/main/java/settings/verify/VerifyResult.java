/*
 * Immutable result that carries a code, a message and details.
 */
package settings.verify;

import com.evderex.mobile.DYMobileUtils;

public class VerifyResult {
    private final int code;
    private final String message;
    private final String details;

    public VerifyResult(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    /**
     * Details default to an empty string.
     */
    public VerifyResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.details = "";
    }

    public int getCode() { return code; }

    /**
     * Returns an empty string instead of the stored message whenever DYMobileUtils.k reports true
     * for it.
     */
    public String getMessage() { return DYMobileUtils.k(message) ? "" : message; }

    public String getDetails() { return details; }
}
