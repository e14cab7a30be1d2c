/*
 * Singleton Factory that returns a new PreLoginScanQRMapper on each get(), so callers never share
 * a mapper instance.
 */
package prelogin.scanqr.mapper;

import app.di8.Factory;

public final class ResultFactory implements Factory<PreLoginScanQRMapper> {
    private static final ResultFactory instance = new ResultFactory();

    public static ResultFactory getInstance() {
        return instance;
    }

    @Override // app.di8.Factory
    public PreLoginScanQRMapper get() {
        PreLoginScanQRMapper preLoginScanQRMapper = new PreLoginScanQRMapper();

        return preLoginScanQRMapper;
    }
}
