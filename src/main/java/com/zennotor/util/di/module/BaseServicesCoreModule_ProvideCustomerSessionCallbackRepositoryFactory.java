/*
 * Produces a CustomerSessionCallbackRepository by supplying a CustomerSessionCallbackService and
 * seven shared objects to BaseServicesCoreModule.provideCustomerSessionCallbackRepository. The
 * seven are the session object, interaction object, event aggregator, execution id generator,
 * config, Gson and inactivity monitor. Construction and create merely save the module and eight
 * providers. At get time the providers are resolved one by one and the values go through the
 * static provideCustomerSessionCallbackRepository, which passes the module's result to
 * Preconditions.ensureNotNull. All fields are final and no result is stored, so the factory may
 * serve many get calls without changing.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.CustomerSessionCallbackRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.CustomerSessionCallbackService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory implements d_2<CustomerSessionCallbackRepository> {
    /**
     * Receiver of the construction call. provideCustomerSessionCallbackRepository invokes a method
     * on it, so a null module fails with a NullPointerException only once get is called.
     */
    private final BaseServicesCoreModule module;
    /**
     * Supplies the CustomerSessionCallbackService, the type that
     * BaseServicesCoreModule_ProvideCustomerSessionCallbackServiceFactory returns from its get.
     */
    private final Provider<CustomerSessionCallbackService> serviceProvider;
    private final Provider<ISessionObject> sessionObjectProvider;
    private final Provider<IInteractionObject> interactionObjectProvider;
    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;
    private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;
    private final Provider<InteractionConfig> interactionConfigProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

    /**
     * Assignments follow parameter order, and no value is checked or queried here. Provider errors
     * therefore first appear from get.
     */
    public BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory(BaseServicesCoreModule module, Provider<CustomerSessionCallbackService> serviceProvider, Provider<ISessionObject> sessionObjectProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<ExecutionIdGenerator> executionIdGeneratorProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider, Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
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
     * Static twin of the constructor accepting the same nine arguments in the same order. Each
     * call creates a distinct factory.
     */
    public static BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory create(BaseServicesCoreModule module, Provider<CustomerSessionCallbackService> serviceProvider, Provider<ISessionObject> sessionObjectProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<ExecutionIdGenerator> executionIdGeneratorProvider, Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider, Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
        return new BaseServicesCoreModule_ProvideCustomerSessionCallbackRepositoryFactory(module, serviceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
    }

    /**
     * Lets callers that already hold all eight dependencies skip the providers. The value passed
     * as sessionMonitor is what sessionInactivityMonitorProvider supplies in get(). The module's
     * result goes through Preconditions.ensureNotNull before it is returned.
     */
    public static CustomerSessionCallbackRepository provideCustomerSessionCallbackRepository(BaseServicesCoreModule instance, CustomerSessionCallbackService service, ISessionObject sessionObject, IInteractionObject interactionObject, IInteractionEventAggregator interactionEventAggregator, ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson, SessionInactivityMonitor sessionMonitor) {
        // All eight values are forwarded untouched in their received order, with instance as the
        // receiver.
        return Preconditions.ensureNotNull(instance.provideCustomerSessionCallbackRepository(service, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionMonitor));
    }

    @Override
    public CustomerSessionCallbackRepository get() {
        // With left-to-right evaluation, serviceProvider is queried first and
        // sessionInactivityMonitorProvider last. A provider that throws halts the remaining
        // lookups and the module is not called. Because nothing is cached, every get repeats the
        // full set of eight lookups.
        return provideCustomerSessionCallbackRepository(
                this.module, 
                this.serviceProvider.get(), 
                this.sessionObjectProvider.get(), 
                this.interactionObjectProvider.get(), 
                this.interactionEventAggregatorProvider.get(), 
                this.executionIdGeneratorProvider.get(), 
                this.interactionConfigProvider.get(), 
                this.gsonProvider.get(), 
                this.sessionInactivityMonitorProvider.get());
    }
}
