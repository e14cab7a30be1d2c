/*
 * Factory that hands out the SessionManager by calling AppModule.provideSessionManager on every
 * get. The result passes through Preconditions.checkNotNull with a message for a null value, and
 * no caching happens here.
 */
package app.di2;

import session.SessionManager;
import app.di8.Factory;
import app.di8.Preconditions;

public final class ProvideSessionManagerFactory implements Factory<SessionManager> {
    private final AppModule module;

    public ProvideSessionManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(module);
    }

    public static ProvideSessionManagerFactory create(AppModule module) {
        return new ProvideSessionManagerFactory(module);
    }

    public static SessionManager provideSessionManager(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
