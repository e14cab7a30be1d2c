/*
 * Provides the TransferRepository: get() collects a StorageSession from configProvider and a
 * PayNowService from serviceProvider, then the static providePayNowRepository calls
 * PaymentApiModule.providePayNowManager with them and runs the result through
 * Preconditions.checkNotNull. The service argument is the type PayNowServiceFactory produces.
 */
package app.payment.di;

import app.bridge.StorageSession;
import app.payment.api.TransferRepository;
import com.renvetro.mobile.paymentkit.data.repository.service.PayNowService;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PayNowRepositoryFactory implements Factory<TransferRepository> {

    private final PaymentApiModule module;

    private final Provider<StorageSession> configProvider;

    private final Provider<PayNowService> serviceProvider;

    public PayNowRepositoryFactory(final PaymentApiModule module,
                                   final Provider<StorageSession> configProvider,
                                   final Provider<PayNowService> serviceProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
    }

    public static PayNowRepositoryFactory create(final PaymentApiModule module,
                                                 final Provider<StorageSession> configProvider,
                                                 final Provider<PayNowService> serviceProvider) {
        return new PayNowRepositoryFactory(module, configProvider, serviceProvider);
    }

    /**
     * Kept separate from get() so callers holding concrete objects can skip the providers; get()
     * adds only the two lookups.
     */
    public static TransferRepository providePayNowRepository(final PaymentApiModule instance,
                                                             final StorageSession config,
                                                             final PayNowService service) {
        return Preconditions.checkNotNull(
                instance.providePayNowManager(config, service),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TransferRepository get() {
        // Arguments are evaluated left to right, so the config lookup comes before the service
        // lookup, and a throw from it stops the service lookup.
        return providePayNowRepository(
                module, configProvider.get(), serviceProvider.get()
        );
    }

}
