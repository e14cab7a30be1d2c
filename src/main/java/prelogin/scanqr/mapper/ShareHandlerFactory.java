package prelogin.scanqr.mapper;

import app.di8.Factory;

/**
 * Stateless singleton factory. Each get() builds a new PreLoginElvaVelTabMapper, so no instance is shared.
 */
public final class ShareHandlerFactory implements Factory<PreLoginElvaVelTabMapper> {
    private static final ShareHandlerFactory instance = new ShareHandlerFactory();

    public static ShareHandlerFactory getInstance() {
        return instance;
    }

    @Override // app.di8.Factory
    public PreLoginElvaVelTabMapper get() {
        PreLoginElvaVelTabMapper shareHandler = new PreLoginElvaVelTabMapper();

        return shareHandler;
    }
}
