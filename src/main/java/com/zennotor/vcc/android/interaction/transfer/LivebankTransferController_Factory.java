/*
 * Assembles LivebankTransferController from ten injected suppliers: the interaction operations
 * repository, media services, three event streams (transfer requested, begin transfer, interaction
 * initialized), the interaction object, its state and type providers, media availability and an
 * application navigator getter. create packages the suppliers into a factory without resolving
 * them. get resolves all ten and hands them to newInstance, which calls the controller constructor
 * with the values in the same fixed order. newInstance can also be called directly when the
 * dependencies are already at hand.
 */
package com.zennotor.vcc.android.interaction.transfer;

import app.di8.d_2;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.android.repository.InteractionOperationsRepository;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankTransferController_Factory implements d_2<LivebankTransferController> {
  private final Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  /**
   * The three stream suppliers yield Observables rather than single events. Their distinct type
   * arguments mean the compiler rejects a call to newInstance that swaps two streams.
   */
  private final Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider;

  private final Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider;

  /**
   * Resolved on each get call, like every supplier here. A supplier that builds a new Observable
   * each time gives every controller its own stream.
   */
  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * Despite its name, this field is a supplier of an InteractionStateProvider, not the state
   * provider itself; get() on it yields the object that reads, changes and streams interaction
   * state.
   */
  private final Provider<InteractionStateProvider> interactionStateProvider;

  /**
   * Likewise a supplier of an InteractionTypeProvider; calling get() returns the type provider
   * that is passed to the controller.
   */
  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider;

  private final Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;

  /**
   * Only stores the ten suppliers; no dependency is fetched until get runs, so building the
   * factory never triggers their creation.
   */
  public LivebankTransferController_Factory(
      Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider,
      Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider) {
    this.interactionOperationsRepositoryProvider = interactionOperationsRepositoryProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.interactionTransferRequestedEventStreamProvider = interactionTransferRequestedEventStreamProvider;
    this.interactionBeginTransferEventStreamProvider = interactionBeginTransferEventStreamProvider;
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.mediaAvailabilityComponentProvider = mediaAvailabilityComponentProvider;
    this.applicationNavigatorGetterProvider = applicationNavigatorGetterProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning a new factory on every call.
   */
  public static LivebankTransferController_Factory create(
      Provider<InteractionOperationsRepository> interactionOperationsRepositoryProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider,
      Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<InteractionTypeProvider> interactionTypeProvider,
      Provider<InteractionMediaAvailabilityComponent> mediaAvailabilityComponentProvider,
      Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider) {
    return new LivebankTransferController_Factory(interactionOperationsRepositoryProvider, mediaServicesControllerProvider, interactionTransferRequestedEventStreamProvider, interactionBeginTransferEventStreamProvider, interactionInitializedEventStreamProvider, interactionObjectProvider, interactionStateProvider, interactionTypeProvider, mediaAvailabilityComponentProvider, applicationNavigatorGetterProvider);
  }

  /**
   * Takes already resolved dependencies, so callers can construct the controller without any
   * supplier; the argument order matches the field order and the controller constructor.
   */
  public static LivebankTransferController newInstance(
      InteractionOperationsRepository interactionOperationsRepository,
      VccMediaServicesController mediaServicesController,
      Observable<InteractionTransferRequestedEvent> interactionTransferRequestedEventStream,
      Observable<InteractionBeginTransferEvent> interactionBeginTransferEventStream,
      Observable<InteractionInitializedEvent> interactionInitializedEventStream,
      IInteractionObject interactionObject, InteractionStateProvider interactionStateProvider,
      InteractionTypeProvider interactionTypeProvider,
      InteractionMediaAvailabilityComponent mediaAvailabilityComponent,
      ApplicationNavigatorGetter applicationNavigatorGetter) {
    return new LivebankTransferController(interactionOperationsRepository, mediaServicesController, interactionTransferRequestedEventStream, interactionBeginTransferEventStream, interactionInitializedEventStream, interactionObject, interactionStateProvider, interactionTypeProvider, mediaAvailabilityComponent, applicationNavigatorGetter);
  }

  /**
   * Java evaluates the ten get() calls left to right, so suppliers are resolved in field order,
   * the repository first and the navigator getter last. If any throws, the remaining ones are not
   * called and no controller is built. Each call constructs a new controller; whether its
   * dependencies are shared depends on each supplier.
   */
  @Override
  public LivebankTransferController get() {
    return newInstance(interactionOperationsRepositoryProvider.get(), mediaServicesControllerProvider.get(), interactionTransferRequestedEventStreamProvider.get(), interactionBeginTransferEventStreamProvider.get(), interactionInitializedEventStreamProvider.get(), interactionObjectProvider.get(), interactionStateProvider.get(), interactionTypeProvider.get(), mediaAvailabilityComponentProvider.get(), applicationNavigatorGetterProvider.get());
  }
}
