/*
 * Produces a SqrManager by passing a RulesManager to AppModule.provideDataCipher. get() resolves
 * the RulesManager provider and then calls the static provideSecurityRepository.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import sqr.SqrManager;
import rules.RulesManager;

import javax.inject.Provider;

public final class SecurityRepositoryFactory implements Factory<SqrManager> {
    private final AppModule module;
    /**
     * Holds a Provider<RulesManager>; its value is the only input besides the module.
     */
    private final Provider<RulesManager> cryptoProvider;

    public SecurityRepositoryFactory(AppModule module, Provider<RulesManager> cryptoProvider) {
        this.module = module;
        this.cryptoProvider = cryptoProvider;
    }

    public static SecurityRepositoryFactory create(AppModule module, Provider<RulesManager> cryptoProvider) {
        return new SecurityRepositoryFactory(module, cryptoProvider);
    }

    public static SqrManager provideSecurityRepository(AppModule module, RulesManager crypto) {
        // The module's SqrManager goes to Preconditions.checkNotNull with the @Provides message
        // before it is returned.
        return Preconditions.checkNotNull(
                module.provideDataCipher(crypto),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public SqrManager get() {
        // The RulesManager provider is queried again on each call.
        return provideSecurityRepository(module, cryptoProvider.get());
    }
}
