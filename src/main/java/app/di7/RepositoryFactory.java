/*
 * Links two bindings in this package: it consumes the IxteNexLinkHandler type that
 * SessionRepositoryFactory supplies. It returns the DeepLinkResolver that
 * AppModule.provideRequestManagerBinding builds from that handler. The module and the provider are
 * held from construction onward.
 */
package app.di7;

import app.ixtenex.IxteNexLinkHandler;
import app.deeplink3.DeepLinkResolver;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DeepLinkResolver from AppModule.provideRequestManagerBinding, built on the
 * IxteNexLinkHandler binding. Each get() resolves the handler first, then calls the module.
 * Nothing is cached.
 */
public final class RepositoryFactory implements Factory<DeepLinkResolver> {
    private final AppModule module;
    private final Provider<IxteNexLinkHandler> repositoryProvider;

    public RepositoryFactory(
            AppModule module,
            Provider<IxteNexLinkHandler> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryFactory create(
            AppModule module,
            Provider<IxteNexLinkHandler> repositoryProvider) {
        return new RepositoryFactory(module, repositoryProvider);
    }

    public static DeepLinkResolver provideInstance(AppModule module, IxteNexLinkHandler repository) {
        // This static route serves a caller that already holds the handler; the result passes
        // through Preconditions.checkNotNull with the non-@Nullable @Provides message.
        return Preconditions.checkNotNull(module.provideRequestManagerBinding(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeepLinkResolver get() {
        return provideInstance(module, repositoryProvider.get());
    }
}
