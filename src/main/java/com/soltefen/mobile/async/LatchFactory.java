/*
 * Creates the PermitLatch instances HandlerUiExecutor waits on, with the given permit count.
 */
package com.soltefen.mobile.async;

public class LatchFactory {
    public PermitLatch createLatch(int permits) {
        return new PermitLatch(permits);
    }
}
