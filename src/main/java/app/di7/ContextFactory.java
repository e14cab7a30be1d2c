/*
 * Supplies an Android Context by passing the Application from its Provider to
 * AppModule.provideContext on each get() call.
 */
package app.di7;

import android.app.Application;
import android.content.Context;

import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;
    /**
     * Application is itself a Context subclass, but the module decides which Context is returned.
     */
    private final Provider<Application> applicationProvider;

    public ContextFactory(AppModule module, Provider<Application> provider) {
        this.module = module;
        this.applicationProvider = provider;
    }

    public static ContextFactory create(AppModule module, Provider<Application> provider) {
        return new ContextFactory(module, provider);
    }

    public static Context provideContext(AppModule module, Application application) {
        // The module's return value is passed through Preconditions.checkNotNull before it is
        // handed out.
        return Preconditions.checkNotNull(module.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module, applicationProvider.get());
    }
}
