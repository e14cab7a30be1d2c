package prelogin.scanqr.mapper;

import app.di8.Factory;

/**
 * Stateless singleton factory. Each get() builds a new ShareHandler, so no instance is shared.
 */
public final class ShareHandlerFactory implements Factory<ShareHandler> {
    private static final ShareHandlerFactory instance = new ShareHandlerFactory();

    public static ShareHandlerFactory getInstance() {
        return instance;
    }

    @Override // app.di8.Factory
    public ShareHandler get() {
        ShareHandler shareHandler = new ShareHandler();

        return shareHandler;
    }
}
