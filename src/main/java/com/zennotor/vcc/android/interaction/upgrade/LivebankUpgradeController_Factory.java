/*
 * Builds LivebankUpgradeController instances from eight javax.inject Providers, one per
 * constructor argument. The constructor only stores the Providers, so nothing is resolved until a
 * controller is requested. get() resolves each Provider in constructor order and passes the
 * results to the static newInstance, which calls the controller's constructor. create is a static
 * wrapper around this class's constructor. No controller is cached here, so every get() call
 * yields a new object.
 */
package com.zennotor.vcc.android.interaction.upgrade;

import app.di8.d_2;

import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankUpgradeController_Factory
    implements d_2<LivebankUpgradeController> {
  /**
   * The three Observable providers differ only in their event type argument. Keeping each paired with its
   * own event type lets the compiler reject a swapped argument.
   */
  private final Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider;

  private final Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ClientUpgradeService> clientUpgradeServiceProvider;

  /**
   * Only stores the eight Providers and calls none of them. Each one is first called inside get(),
   * once per request.
   */
  public LivebankUpgradeController_Factory(
      Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider, 
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider, 
      Provider<InteractionTypeProvider> interactionTypeProvider, 
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, 
      Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider, 
      Provider<UserInteractorProvider> userInteractorProvider, 
      Provider<IInteractionObject> interactionObjectProvider, 
      Provider<ClientUpgradeService> clientUpgradeServiceProvider) {
    this.changeInteractionTypePermissionRequestedEventStreamProvider = changeInteractionTypePermissionRequestedEventStreamProvider;
    this.changeInteractionTypeEventStreamProvider = changeInteractionTypeEventStreamProvider;
    this.interactionTypeProvider = interactionTypeProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionTypeChangedEventStreamProvider = interactionTypeChangedEventStreamProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientUpgradeServiceProvider = clientUpgradeServiceProvider;
  }

  @Override
  public LivebankUpgradeController get() {
    // Every call resolves each Provider exactly once, in the controller's constructor order, and
    // builds a new controller from the results. Whether a Provider hands back a shared object or a
    // fresh one is up to that Provider, not this class. If any Provider throws, the exception
    // propagates and no controller is created.
    return newInstance(
        changeInteractionTypePermissionRequestedEventStreamProvider.get(),
        changeInteractionTypeEventStreamProvider.get(),
        interactionTypeProvider.get(),
        interactionEventAggregatorProvider.get(),
        interactionTypeChangedEventStreamProvider.get(),
        userInteractorProvider.get(),
        interactionObjectProvider.get(),
        clientUpgradeServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the Providers in the same order and returns a
   * new factory on each call.
   */
  public static LivebankUpgradeController_Factory create(
      Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider, 
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider, 
      Provider<InteractionTypeProvider> interactionTypeProvider, 
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, 
      Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider, 
      Provider<UserInteractorProvider> userInteractorProvider, 
      Provider<IInteractionObject> interactionObjectProvider, 
      Provider<ClientUpgradeService> clientUpgradeServiceProvider) {
    return new LivebankUpgradeController_Factory(changeInteractionTypePermissionRequestedEventStreamProvider, changeInteractionTypeEventStreamProvider, interactionTypeProvider, interactionEventAggregatorProvider, interactionTypeChangedEventStreamProvider, userInteractorProvider, interactionObjectProvider, clientUpgradeServiceProvider);
  }

  /**
   * Builds a controller from values that are already resolved, without going through any Provider.
   * get() funnels through this method, so both paths construct the controller the same way. The
   * argument order must mirror the controller's constructor. The shared interaction type provider,
   * aggregator, user interactor provider, interaction object and upgrade service are passed
   * through unchanged.
   */
  public static LivebankUpgradeController newInstance(
      Observable<ChangeInteractionTypePermissionRequestedEvent> changeInteractionTypePermissionRequestedEventStream, Observable<ChangeInteractionTypeEvent> changeInteractionTypeEventStream, InteractionTypeProvider interactionTypeProvider, IInteractionEventAggregator interactionEventAggregator, Observable<InteractionTypeChangedEvent> interactionTypeChangedEventStream, UserInteractorProvider userInteractorProvider, IInteractionObject interactionObject, ClientUpgradeService clientUpgradeService) {
    return new LivebankUpgradeController(changeInteractionTypePermissionRequestedEventStream, changeInteractionTypeEventStream, interactionTypeProvider, interactionEventAggregator, interactionTypeChangedEventStream, userInteractorProvider, interactionObject, clientUpgradeService);
  }
}
