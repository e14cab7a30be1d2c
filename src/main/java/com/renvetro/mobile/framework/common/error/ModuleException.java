/*
 * Error type with only BaseException's state; the single-argument constructor sets the code and
 * leaves the title and content null.
 */
package com.renvetro.mobile.framework.common.error;

public class ModuleException extends BaseException {

    public ModuleException(String codeException, String titleException, String contentException){
        super(codeException, titleException, contentException);
    }

    public ModuleException(String codeException){
        mCode = codeException;
    }
}
