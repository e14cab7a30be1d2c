/*
 * Builds a ClientBanRepository on demand by resolving a ClientBanService and seven shared
 * dependencies from Providers and passing them to
 * BaseServicesCoreModule.provideClientBanRepository. The module and providers are captured once by
 * the constructor or create(). Each get() resolves every provider afresh and goes through the
 * static provideClientBanRepository, which callers holding the values can also call directly. The
 * result passes through Preconditions.ensureNotNull, and nothing is cached, so each get() asks the
 * module again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ClientBanRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.ClientBanService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideClientBanRepositoryFactory implements d_2<ClientBanRepository> {
    /**
     * Receiver for provideClientBanRepository; the static helper takes the module as a parameter
     * rather than reading this field.
     */
    private final BaseServicesCoreModule module;

    /**
     * Supplies the ClientBanService, the type
     * BaseServicesCoreModule_ProvideClientBanServiceFactory returns; this and the other providers
     * are consulted only inside get().
     */
    private final Provider<ClientBanService> serviceProvider;

    private final Provider<ISessionObject> sessionObjectProvider;

    private final Provider<IInteractionObject> interactionObjectProvider;

    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    /**
     * Only stores references, with no resolution or null check, so a null provider surfaces when
     * get() first runs.
     */
    public BaseServicesCoreModule_ProvideClientBanRepositoryFactory(BaseServicesCoreModule module,
            Provider<ClientBanService> serviceProvider,
            Provider<ISessionObject> sessionObjectProvider,
            Provider<IInteractionObject> interactionObjectProvider,
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
            Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
            Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
            Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.sessionObjectProvider = sessionObjectProvider;
        this.interactionObjectProvider = interactionObjectProvider;
        this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
        this.executionIdGeneratorProvider = executionIdGeneratorProvider;
        this.interactionConfigProvider = interactionConfigProvider;
        this.gsonProvider = gsonProvider;
        this.sessionInactivityMonitorProvider = sessionInactivityMonitorProvider;
    }

    /**
     * Java evaluates these arguments left to right, so the service provider is called first and
     * the inactivity monitor provider last. If any provider throws, the later ones are not called
     * and the module is never reached; each call repeats every lookup.
     */
    @Override
    public ClientBanRepository get() {
        return provideClientBanRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
    }

    /**
     * Static twin of the constructor with identical parameter order, so callers need not use new.
     */
    public static BaseServicesCoreModule_ProvideClientBanRepositoryFactory create(
                    BaseServicesCoreModule module, Provider<ClientBanService> serviceProvider,
                    Provider<ISessionObject> sessionObjectProvider,
                    Provider<IInteractionObject> interactionObjectProvider,
                    Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
                    Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
                    Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
                    Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        return new BaseServicesCoreModule_ProvideClientBanRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
    }

    /**
     * Static so it works without a factory instance. The module is the receiver and is not
     * forwarded, while the other eight arguments reach it in the same order they were given.
     */
    public static ClientBanRepository provideClientBanRepository(BaseServicesCoreModule module,
            ClientBanService service, ISessionObject sessionObject,
            IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator,
            ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig,
            Gson gson, SessionInactivityMonitor inactivityMonitor) {
        // The module's return value passes through Preconditions.ensureNotNull and is returned
        // from there.
        return Preconditions.ensureNotNull(module.provideClientBanRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, inactivityMonitor));
    }
}
