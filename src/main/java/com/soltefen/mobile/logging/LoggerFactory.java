package com.soltefen.mobile.logging;

/**
 * Hands out the logger of a class.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger2 getLogger(Class<?> owner) {
        return new Logger2(owner);
    }

    public static Logger2 create(Class<?> owner) {
        return getLogger(owner);
    }
}
