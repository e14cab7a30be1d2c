/*
 * Builds the FavoritePayeeRepository by drawing a StorageSession and a PayNowGMService from two
 * providers and passing them, with the held PaymentApiModule, to providePayNowGmManager. The
 * static providePayNowGMRepository owns the module call and the Preconditions.checkNotNull step,
 * while get() only gathers its inputs. The service it needs is the same type
 * PayNowGMServiceFactory produces.
 */
package app.payment.di;

import app.bridge.StorageSession;
import app.payment.api.FavoritePayeeRepository;
import com.renvetro.mobile.paymentkit.data.repository.service.PayNowGMService;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PayNowGMRepositoryFactory implements Factory<FavoritePayeeRepository> {

    private final PaymentApiModule module;

    private final Provider<StorageSession> configProvider;

    private final Provider<PayNowGMService> serviceProvider;

    /**
     * No null checks here; a missing provider fails later, when get() calls it.
     */
    public PayNowGMRepositoryFactory(final PaymentApiModule module,
                                   final Provider<StorageSession> configProvider,
                                   final Provider<PayNowGMService> serviceProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
    }

    public static PayNowGMRepositoryFactory create(final PaymentApiModule module,
                                                 final Provider<StorageSession> configProvider,
                                                 final Provider<PayNowGMService> serviceProvider) {
        return new PayNowGMRepositoryFactory(module, configProvider, serviceProvider);
    }

    public static FavoritePayeeRepository providePayNowGMRepository(final PaymentApiModule instance,
                                                             final StorageSession config,
                                                             final PayNowGMService service) {
        return Preconditions.checkNotNull(
                instance.providePayNowGmManager(config, service),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FavoritePayeeRepository get() {
        // Java evaluates the arguments left to right, so configProvider is asked before
        // serviceProvider; if the config lookup throws, no service is requested.
        return providePayNowGMRepository(
                module, configProvider.get(), serviceProvider.get()
        );
    }

}
