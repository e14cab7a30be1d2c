/*
 * Pairs a code with a Runnable to run for it; the code can be read only inside this package.
 */
package com.renvetro.mobile.framework.common.error;

public  class ErrorAction {
     String code;
     Runnable action;
    public ErrorAction(String code, Runnable handlerFunction){
        this.code = code;
        action = handlerFunction;
    }

    public Runnable getAction() {
        return action;
    }
}
