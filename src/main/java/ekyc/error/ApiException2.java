/*
 * Carries an integer error code and an optional cause; the cause stays null when the code-only
 * constructor is used.
 */
package ekyc.error;

public class ApiException2
{
    private final int code;
    private Throwable cause;
    
    public ApiException2(final int code) {
        this.code = code;
    }
    
    public Throwable getCause() {
        return this.cause;
    }
    
    public int getCode() {
        return this.code;
    }
    
    public ApiException2(final int code, final Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
