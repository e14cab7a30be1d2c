/*
 * Unchecked base for app errors. It holds a code, a user-facing title and content, a display
 * style, optional action handlers, an optional wrapped throwable and an optional JSON error
 * payload. getMessage and printStackTrace defer to the wrapped throwable when one is set and
 * otherwise fall back to the code. Subclasses in this package use the no-argument constructor and
 * assign the package-visible fields directly.
 */
package com.renvetro.mobile.framework.common.error;

import com.google.gson.JsonObject;

import java.util.List;

import app.logging2.Logger2;

public abstract class BaseException extends RuntimeException {


    /**
     * Package-visible so that same-package subclasses can set the code without a matching super
     * constructor.
     */
    String mCode;
    String mTitle;
    String mContent;
    /**
     * Stays DIALOG for the three-string and no-argument constructors. The five-argument
     * constructor overwrites it, with null if null is passed.
     */
    DisplayType mDisplayType = DisplayType.DIALOG;
    /**
     * Kept apart from the RuntimeException cause, which no constructor here sets.
     */
    private Throwable mException;
    private JsonObject mProxyErrorJson;
    private List<ErrorAction> mHandlers;


    public BaseException(String codeException, String titleException, String contentException, DisplayType displayTypeException, List<ErrorAction> errorActionHandlers){

        mCode = codeException;
        mTitle = titleException;
        mContent = contentException;
        mDisplayType = displayTypeException;
        mHandlers = errorActionHandlers;

    }


    public String getCode() {
        return mCode;
    }

    public String getContent() {
        return mContent;
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    public List<ErrorAction> getHandlers() {
        return mHandlers;
    }

    public JsonObject getProxyErrorJson() {
        return mProxyErrorJson;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public String getMessage() {

        // For example, a code-only instance with code "ERROR_404" reports "ERROR_404". One
        // wrapping a ConnectException reports that exception's message, which may be null.
        return mException == null ? getCode() : mException.getMessage();

    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setDisplayType(DisplayType displayType) {
        mDisplayType = displayType;
    }

    public void setException(Throwable exception) {
        mException = exception;
    }

    public void setHandlers(List<ErrorAction> handlers) {
        mHandlers = handlers;
    }

    public void setProxyErrorJson(JsonObject proxyErrorJson) {
        mProxyErrorJson = proxyErrorJson;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void printStackTrace() {

        // Prints the wrapped throwable's trace instead of this exception's own; without one, only
        // the message is logged as an error.
        if(mException != null)
            mException.printStackTrace();
        else{
            Logger2.error(getMessage());
        }

    }



    public BaseException(String codeException, String titleException, String contentException){
        mCode = codeException;
        mTitle = titleException;
        mContent = contentException;
    }
    BaseException(){
    }
}
