/*
 * Wraps a reflective call to a no-argument method so it can run as a Runnable, either on a given
 * target or with a null target.
 */
package com.zennotor.vcc.android.webrtc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CallbackRunnable<T> implements Runnable {
    private Method method;
    private T target;

    public CallbackRunnable(Method method) {
        this.target = null;
        this.method = method;
    }

    public CallbackRunnable(T target, Method method) {
        this.target = target;
        this.method = method;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // The method's return value is discarded. Access and invocation failures are printed
            // and swallowed, so run returns normally after them.
            this.method.invoke(this.target, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        }
    }
}
