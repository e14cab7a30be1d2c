package com.soltefen.mobile.logging;

/**
 * The name most of the SDK's classes give their Logger.
 */
public class Logger2 extends Logger {

    public Logger2(Class<?> owner) {
        super(owner);
    }
}
