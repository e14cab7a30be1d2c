/*
 * Supplies a ContactRepository by passing the injected Android Context to
 * AppModule.provideContactRepository. get() resolves the Context on each call and hands it to the
 * static provideInstance, and no repository is kept here.
 */
package app.di7;

import android.content.Context;

import app.di8.Factory;
import app.di8.Preconditions;
import paynow.ContactRepository;

import javax.inject.Provider;

public final class NetworkStatusFactory implements Factory<ContactRepository> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public NetworkStatusFactory(
            AppModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NetworkStatusFactory create(
            AppModule module,
            Provider<Context> contextProvider) {
        return new NetworkStatusFactory(module, contextProvider);
    }

    public static ContactRepository provideInstance(
            AppModule module,
            Context context) {
        // The module's value passes through Preconditions.checkNotNull with the @Provides null
        // message.
        return Preconditions.checkNotNull(module.provideContactRepository(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContactRepository get() {
        return provideInstance(module, contextProvider.get());
    }
}
