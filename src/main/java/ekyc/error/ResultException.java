/*
 * Adds an optional ResultInfo to the code-and-cause holder; only the third constructor sets it,
 * otherwise it stays null.
 */
package ekyc.error;

import ekyc.result.ResultInfo;

public class ResultException extends ApiException2
{
    private ResultInfo result;
    
    public ResultException(final int code) {
        super(code);
    }
    
    public ResultInfo getResult() {
        return this.result;
    }
    
    public ResultException(final int code, final Throwable cause) {
        super(code, cause);
    }
    
    public ResultException(final int code, final ResultInfo result) {
        super(code);
        this.result = result;
    }
}
