package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository;
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.communication.service.CustomerKnowYourCustomerService;
import com.zennotor.vcc.shared.communication.service.KnowYourCustomerService;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

public final class BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory implements d_2<KnowYourCustomerRepository> {
  private final BaseServicesCoreModule module;

  /**
   * The general service; its type is the one the KnowYourCustomerService factory in this package
   * produces.
   */
  private final Provider<KnowYourCustomerService> serviceProvider;

  /**
   * A second, separately typed service that the module receives alongside the first. The two types
   * differ, so mixing them up in the argument lists does not compile.
   */
  private final Provider<CustomerKnowYourCustomerService> customerServiceProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ExecutionIdGenerator> executionIdGeneratorProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider;

  /**
   * Ten parameters whose order is repeated in create, get and the static method; all of them have
   * distinct types, so a swap is a compile error rather than a silent miswiring.
   */
  public BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory(
      BaseServicesCoreModule module, Provider<KnowYourCustomerService> serviceProvider,
      Provider<CustomerKnowYourCustomerService> customerServiceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.executionIdGeneratorProvider = executionIdGeneratorProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.gsonProvider = gsonProvider;
    this.sessionInactivityMonitorProvider = sessionInactivityMonitorProvider;
  }

  @Override
  public KnowYourCustomerRepository get() {
    // Ten provider reads happen left to right, service before customer service. If
    // customerServiceProvider throws, serviceProvider has already run but no later provider and no
    // module call happen. A provider's null is passed to the module as is.
    return provideKnowYourCustomerRepository(module, serviceProvider.get(), customerServiceProvider.get(), sessionObjectProvider.get(), interactionObjectProvider.get(), interactionEventAggregatorProvider.get(), executionIdGeneratorProvider.get(), interactionConfigProvider.get(), gsonProvider.get(), sessionInactivityMonitorProvider.get());
  }

  /**
   * Mirrors the constructor exactly and validates nothing. A null provider is stored and only
   * fails once get() calls it.
   */
  public static BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory create(
      BaseServicesCoreModule module, Provider<KnowYourCustomerService> serviceProvider,
      Provider<CustomerKnowYourCustomerService> customerServiceProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ExecutionIdGenerator> executionIdGeneratorProvider,
      Provider<InteractionConfig> interactionConfigProvider, Provider<Gson> gsonProvider,
      Provider<SessionInactivityMonitor> sessionInactivityMonitorProvider) {
    return new BaseServicesCoreModule_ProvideKnowYourCustomerRepositoryFactory(module, serviceProvider, customerServiceProvider, sessionObjectProvider, interactionObjectProvider, interactionEventAggregatorProvider, executionIdGeneratorProvider, interactionConfigProvider, gsonProvider, sessionInactivityMonitorProvider);
  }

  /**
   * Allows building the repository from concrete instances. The arguments, including both
   * services, are forwarded unchecked and in the same order to the module method.
   */
  public static KnowYourCustomerRepository provideKnowYourCustomerRepository(
      BaseServicesCoreModule instance, KnowYourCustomerService service,
      CustomerKnowYourCustomerService customerService, ISessionObject sessionObject,
      IInteractionObject interactionObject,
      IInteractionEventAggregator interactionEventAggregator,
      ExecutionIdGenerator executionIdGenerator, InteractionConfig interactionConfig, Gson gson,
      SessionInactivityMonitor sessionInactivityMonitor) {
    return Preconditions.ensureNotNull(instance.provideKnowYourCustomerRepository(service, customerService, sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, gson, sessionInactivityMonitor));
  }
}
