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

import jo.q_2;

/**
 * Builds LivebankUpgradeController instances from eight providers, one per constructor argument.
 */
public final class LivebankUpgradeController_Factory
    implements d_2<LivebankUpgradeController> {
  /**
   * The three q_2 providers differ only in their event type argument. Keeping each paired with its
   * own event type lets the compiler reject a swapped argument.
   */
  private final Provider<q_2<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider;

  private final Provider<q_2<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider;

  private final Provider<InteractionTypeProvider> interactionTypeProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<q_2<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ClientUpgradeService> clientUpgradeServiceProvider;

  /**
   * Only stores the providers. None is called here, so nothing is resolved until get().
   */
  public LivebankUpgradeController_Factory(
      Provider<q_2<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider, 
      Provider<q_2<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider, 
      Provider<InteractionTypeProvider> interactionTypeProvider, 
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, 
      Provider<q_2<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider, 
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

  /**
   * Calls every provider once per call, in constructor-parameter order, and returns a new
   * controller each time. Whether two controllers share an argument depends on how each provider
   * is scoped, not on this class.
   */
  @Override
  public LivebankUpgradeController get() {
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
   * Equivalent to calling the constructor with the same providers.
   */
  public static LivebankUpgradeController_Factory create(
      Provider<q_2<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider, 
      Provider<q_2<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider, 
      Provider<InteractionTypeProvider> interactionTypeProvider, 
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, 
      Provider<q_2<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider, 
      Provider<UserInteractorProvider> userInteractorProvider, 
      Provider<IInteractionObject> interactionObjectProvider, 
      Provider<ClientUpgradeService> clientUpgradeServiceProvider) {
    return new LivebankUpgradeController_Factory(changeInteractionTypePermissionRequestedEventStreamProvider, changeInteractionTypeEventStreamProvider, interactionTypeProvider, interactionEventAggregatorProvider, interactionTypeChangedEventStreamProvider, userInteractorProvider, interactionObjectProvider, clientUpgradeServiceProvider);
  }

  /**
   * Builds a controller from already resolved values without touching any provider. get() routes
   * through here, so both paths construct the controller the same way.
   */
  public static LivebankUpgradeController newInstance(
      q_2<ChangeInteractionTypePermissionRequestedEvent> changeInteractionTypePermissionRequestedEventStream, q_2<ChangeInteractionTypeEvent> changeInteractionTypeEventStream, InteractionTypeProvider interactionTypeProvider, IInteractionEventAggregator interactionEventAggregator, q_2<InteractionTypeChangedEvent> interactionTypeChangedEventStream, UserInteractorProvider userInteractorProvider, IInteractionObject interactionObject, ClientUpgradeService clientUpgradeService) {
    return new LivebankUpgradeController(changeInteractionTypePermissionRequestedEventStream, changeInteractionTypeEventStream, interactionTypeProvider, interactionEventAggregator, interactionTypeChangedEventStream, userInteractorProvider, interactionObject, clientUpgradeService);
  }
}
