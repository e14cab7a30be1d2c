/*
 * Builds a CallReasonRepository on demand by pulling eight dependencies from Providers and handing
 * them to BaseServicesCoreModule.provideCallReasonRepository. The constructor or create() captures
 * the module and the providers once. Every get() then resolves each provider again and goes
 * through the static provideCallReasonRepository, which callers that already hold the values can
 * also call directly. The module's result passes through Preconditions.ensureNotNull before it is
 * returned. Nothing is cached here, so each get() asks the module for a repository again.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.CallReasonRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.CallReasonService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideCallReasonRepositoryFactory implements d_2<CallReasonRepository> {
    /**
     * Receiver for the module's provide method; the static helper takes the module as a parameter
     * rather than reading this field.
     */
    private final BaseServicesCoreModule module;

    /**
     * Supplies the CallReasonService, the type that
     * BaseServicesCoreModule_ProvideCallReasonServiceFactory returns; like every provider field
     * here, it is read only inside get() and never in the constructor.
     */
    private final Provider<CallReasonService> serviceProvider;

    private final Provider<ISessionObject> sessionObjectProvider;

    private final Provider<IInteractionObject> interactionObjectProvider;

    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

    private final Provider<InteractionConfig> interactionConfigProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    /**
     * Only stores references: nothing is resolved or null-checked here, so a null provider shows
     * up as an exception on the first get() call rather than at construction.
     */
    public BaseServicesCoreModule_ProvideCallReasonRepositoryFactory(BaseServicesCoreModule module,
            Provider<CallReasonService> serviceProvider, Provider<ISessionObject> sessionObjectProvider,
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
     * Java evaluates arguments left to right, so the providers are called in field order, service
     * first and inactivity monitor last. If one of them throws, the later ones are not called and
     * the module is never asked for a repository.
     */
    @Override
    public CallReasonRepository get() {
        return provideCallReasonRepository(module, serviceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
    }

    /**
     * Static twin of the constructor with the same parameter order, so callers can build the
     * factory without using new.
     */
    public static BaseServicesCoreModule_ProvideCallReasonRepositoryFactory create(
                    BaseServicesCoreModule module, Provider<CallReasonService> serviceProvider,
                    Provider<ISessionObject> sessionObjectProvider,
                    Provider<IInteractionObject> interactionObjectProvider,
                    Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
                    Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
                    Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
                    Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        return new BaseServicesCoreModule_ProvideCallReasonRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
    }

    /**
     * Static so it can be called without a factory instance. The module is the receiver and is not
     * forwarded, and the other eight values go to the module in the same order they arrive.
     */
    public static CallReasonRepository provideCallReasonRepository(BaseServicesCoreModule module,
            CallReasonService service, ISessionObject sessionObject,
            IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator,
            ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig,
            Gson gson, SessionInactivityMonitor inactivityMonitor) {
        // The module's return value goes through Preconditions.ensureNotNull and is returned as it
        // comes back from that call.
        return Preconditions.ensureNotNull(module.provideCallReasonRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, inactivityMonitor));
    }
}
