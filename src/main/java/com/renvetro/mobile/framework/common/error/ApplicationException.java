/*
 * Concrete error type used by the error handler. It carries a code and the optional title,
 * content, display style and handlers through BaseException. It also holds a string details map
 * that is set only after construction.
 */
package com.renvetro.mobile.framework.common.error;

import java.util.List;
import java.util.Map;

public class ApplicationException extends BaseException{

    /**
     * Null until setDetailsMap is called, because no constructor fills it.
     */
    private Map<String, String> mDetailsMap;




    public ApplicationException(String codeException, String titleException, String contentException, DisplayType displayTypeException, List<ErrorAction> errorActionHandlers){

        super(codeException, titleException, contentException, displayTypeException, errorActionHandlers);

    }

    public Map<String, String> getDetailsMap() {
        return mDetailsMap;
    }

    public void setDetailsMap(Map<String, String> detailsMap) {
        mDetailsMap = detailsMap;
    }

    public ApplicationException(String codeException, String titleException, String contentException){
        super(codeException, titleException, contentException);
    }

    /**
     * Only the code is set, so the title and content stay null and the display type keeps its
     * DIALOG default.
     */
    public ApplicationException(String codeException){
        mCode = codeException;
    }

    /**
     * The throwable is stored through setException rather than passed as the cause, so getMessage
     * and printStackTrace report it.
     */
    public ApplicationException(String codeException, Throwable exception){
        mCode = codeException;
        setException(exception);
    }



}
