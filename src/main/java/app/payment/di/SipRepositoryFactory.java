/*
 * Produces the PayeeRepository from a StorageSession and a SIPService: get() fetches both from
 * their providers, and the static provideSipRepository passes them with the held PaymentApiModule
 * to provideSipManager, returning the result after Preconditions.checkNotNull. SipServiceFactory
 * yields the SIPService type this factory asks for.
 */
package app.payment.di;

import app.bridge.StorageSession;
import app.payment.api.PayeeRepository;
import com.renvetro.mobile.paymentkit.data.repository.service.SIPService;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class SipRepositoryFactory implements Factory<PayeeRepository> {

    private final PaymentApiModule module;

    private final Provider<StorageSession> configProvider;

    /**
     * Resolved on each get() call, after configProvider, since Java evaluates the call's arguments
     * left to right.
     */
    private final Provider<SIPService> serviceProvider;

    public SipRepositoryFactory(final PaymentApiModule module,
                                final Provider<StorageSession> configProvider,
                                final Provider<SIPService> serviceProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
    }

    public static SipRepositoryFactory create(final PaymentApiModule module,
                                              final Provider<StorageSession> configProvider,
                                              final Provider<SIPService> serviceProvider) {
        return new SipRepositoryFactory(module, configProvider, serviceProvider);
    }

    /**
     * Static so it can be called with ready objects; it does not check config or service before
     * handing them on.
     */
    public static PayeeRepository provideSipRepository(final PaymentApiModule instance,
                                                         final StorageSession config,
                                                         final SIPService service) {
        return Preconditions.checkNotNull(
                instance.provideSipManager(config, service),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PayeeRepository get() {
        return provideSipRepository(
                module, configProvider.get(), serviceProvider.get()
        );
    }

}
