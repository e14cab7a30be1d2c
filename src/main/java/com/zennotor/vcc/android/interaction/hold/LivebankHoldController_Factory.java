/*
 * Keeps seven providers, one per constructor argument of LivebankHoldController, and on each get
 * asks every provider for its value and passes the values in the same order to the constructor
 * through newInstance. The static create builds the factory from the providers, and newInstance
 * builds the controller from ready values, so callers can skip the factory altogether. The class
 * holds no other state and caches nothing, so every get produces a separate controller.
 */
package com.zennotor.vcc.android.interaction.hold;

import app.di8.d_2;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.repository.InteractionOperationsRepository;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import javax.inject.Provider;
import io.reactivex.Observable;

/** Builds a LivebankHoldController from the providers of its constructor's dependencies. */
public final class LivebankHoldController_Factory implements d_2<LivebankHoldController> {
  /**
   * Supplies the stream of interaction-initialized events that the controller receives as its
   * first argument.
   */
  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;
  private final Provider<InteractionHoldEventsProvider> interactionHoldEventsProviderProvider;
  /**
   * Each remaining field supplies one further constructor argument, and the field order matches
   * the argument order of newInstance.
   */
  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;
  private final Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider;
  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;
  private final Provider<InteractionStateProvider> interactionStateProviderProvider;
  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  /**
   * The constructor only stores the providers; none is called until get, so building the factory
   * creates no dependency.
   */
  public LivebankHoldController_Factory(Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider, Provider<InteractionHoldEventsProvider> interactionHoldEventsProviderProvider, Provider<VccMediaServicesController> mediaServicesControllerProvider, Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider, Provider<ClientWindowStateController> clientWindowStateControllerProvider, Provider<InteractionStateProvider> interactionStateProviderProvider, Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider) {
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.interactionHoldEventsProviderProvider = interactionHoldEventsProviderProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.interactionOperationsRepositoryProvider = interactionOperationsRepositoryProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.interactionStateProviderProvider = interactionStateProviderProvider;
    // None of the providers is checked for null here; a null one would only surface when get calls
    // it.
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static LivebankHoldController_Factory create(Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider, Provider<InteractionHoldEventsProvider> interactionHoldEventsProviderProvider, Provider<VccMediaServicesController> mediaServicesControllerProvider, Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider, Provider<ClientWindowStateController> clientWindowStateControllerProvider, Provider<InteractionStateProvider> interactionStateProviderProvider, Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider) {
    return new LivebankHoldController_Factory(interactionInitializedEventStreamProvider, interactionHoldEventsProviderProvider, mediaServicesControllerProvider, interactionOperationsRepositoryProvider, clientWindowStateControllerProvider, interactionStateProviderProvider, applicationNavigatorGetterProvider);
  }

  /**
   * Creates the controller directly from resolved values; get relies on it, so a change to the
   * controller's constructor must be mirrored here, in get and in the fields.
   */
  public static LivebankHoldController newInstance(Observable<InteractionInitializedEvent> interactionInitializedEventStream, InteractionHoldEventsProvider interactionHoldEventsProvider, VccMediaServicesController mediaServicesController, InteractionOperationsRepository interactionOperationsRepository, ClientWindowStateController clientWindowStateController, InteractionStateProvider interactionStateProvider, ApplicationNavigatorGetter applicationNavigatorGetter) {
    return new LivebankHoldController(interactionInitializedEventStream, interactionHoldEventsProvider, mediaServicesController, interactionOperationsRepository, clientWindowStateController, interactionStateProvider, applicationNavigatorGetter);
  }

  @Override
  public LivebankHoldController get() {
    // Calls each provider once per get, in argument order, so a provider that returns fresh
    // objects gives each controller its own.
    return newInstance(interactionInitializedEventStreamProvider.get(), interactionHoldEventsProviderProvider.get(), mediaServicesControllerProvider.get(), interactionOperationsRepositoryProvider.get(), clientWindowStateControllerProvider.get(), interactionStateProviderProvider.get(), applicationNavigatorGetterProvider.get());
  }
}
