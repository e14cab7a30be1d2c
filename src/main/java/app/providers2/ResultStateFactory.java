/*
 * Shared single factory whose get() returns a new ScanQrMapper on every call and keeps no state.
 */
package app.providers2;

public final class ResultStateFactory implements bo.d_2<ScanQrMapper> {
    private static final ResultStateFactory INSTANCE = new ResultStateFactory();

    public static ResultStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ScanQrMapper get() {
        return new ScanQrMapper();
    }
}
