/*
 * Builds LivebankInitializingComponent instances from injected javax.inject.Provider dependencies.
 * The public constructor and the static create() only store the providers. get() resolves every
 * provider in parameter order and passes the results to newInstance(), which forwards them
 * unchanged to the LivebankInitializingComponent constructor. The factory never subscribes to the
 * event streams it supplies; each Observable is handed over as is, so any subscription happens
 * inside the built component. The only state is the final provider fields, read on each get()
 * call.
 */
package com.zennotor.vcc.android.components.initializing;

import app.di8.d_2;

import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Factory for LivebankInitializingComponent, which takes eleven dependencies. Four of them are Observable
 * event streams and one is a reconnect events provider.
 */
public final class LivebankInitializingComponent_Factory implements d_2<LivebankInitializingComponent> {
  /**
   * The field and parameter name says initialization while the type is InitializingFlowController;
   * renames must follow the type name, not the field name.
   */
  private final Provider<InitializingFlowController> initializationFlowControllerProvider;

  private final Provider<InitializationStateProvider> initializationStateProvider;

  private final Provider<InteractionStateProvider> interactionStateProvider;

  /**
   * The four Observable fields differ only in their type argument. The compiler rejects a swap between
   * them, but when renaming or reordering, each stream must stay paired with the matching
   * constructor parameter.
   */
  private final Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider;

  private final Provider<Observable<CustomerPartyInitializedEvent>> customerPartyInitializedEventStreamProvider;

  /**
   * Sits sixth, between the two pairs of Observable providers (fourth and fifth, seventh and
   * eighth). get() resolves it to the ChannelsReconnectEventsProvider object itself, not to a
   * stream.
   */
  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider;

  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  private final Provider<InteractionMediaAvailabilityComponent> interactionMediaAvailabilityComponentProvider;

  private final Provider<InitializingErrorComponent> initializingErrorComponentProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * No argument is checked for null; a null provider is kept and only fails when get() calls it,
   * with a NullPointerException.
   */
  public LivebankInitializingComponent_Factory(
      Provider<InitializingFlowController> initializationFlowControllerProvider,
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<Observable<CustomerPartyInitializedEvent>> customerPartyInitializedEventStreamProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<InteractionMediaAvailabilityComponent> interactionMediaAvailabilityComponentProvider,
      Provider<InitializingErrorComponent> initializingErrorComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.initializationFlowControllerProvider = initializationFlowControllerProvider;
    this.initializationStateProvider = initializationStateProvider;
    this.interactionStateProvider = interactionStateProvider;
    this.interactionClosingEventStreamProvider = interactionClosingEventStreamProvider;
    this.customerPartyInitializedEventStreamProvider = customerPartyInitializedEventStreamProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.notifyRoutingResultEventStreamProvider = notifyRoutingResultEventStreamProvider;
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.interactionMediaAvailabilityComponentProvider = interactionMediaAvailabilityComponentProvider;
    this.initializingErrorComponentProvider = initializingErrorComponentProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  @Override
  public LivebankInitializingComponent get() {
    // Java evaluates these eleven arguments left to right. If, for example,
    // channelsReconnectEventsProvider (sixth) throws, the first five providers have already been
    // called, the last five have not, and no component is built. Each get() call resolves every
    // provider again, so whether two components share one InteractionStateProvider or one event
    // stream depends only on how those providers are bound.
    return newInstance(initializationFlowControllerProvider.get(), initializationStateProvider.get(), interactionStateProvider.get(), interactionClosingEventStreamProvider.get(), customerPartyInitializedEventStreamProvider.get(), channelsReconnectEventsProvider.get(), notifyRoutingResultEventStreamProvider.get(), interactionInitializedEventStreamProvider.get(), interactionMediaAvailabilityComponentProvider.get(), initializingErrorComponentProvider.get(), interactionObjectProvider.get());
  }

  public static LivebankInitializingComponent_Factory create(
      Provider<InitializingFlowController> initializationFlowControllerProvider,
      Provider<InitializationStateProvider> initializationStateProvider,
      Provider<InteractionStateProvider> interactionStateProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<Observable<CustomerPartyInitializedEvent>> customerPartyInitializedEventStreamProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<InteractionMediaAvailabilityComponent> interactionMediaAvailabilityComponentProvider,
      Provider<InitializingErrorComponent> initializingErrorComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    // The argument order here, in the constructor and in get() must stay identical; only the
    // Observable entries rely on their type arguments to keep a swap from compiling.
    return new LivebankInitializingComponent_Factory(initializationFlowControllerProvider, initializationStateProvider, interactionStateProvider, interactionClosingEventStreamProvider, customerPartyInitializedEventStreamProvider, channelsReconnectEventsProvider, notifyRoutingResultEventStreamProvider, interactionInitializedEventStreamProvider, interactionMediaAvailabilityComponentProvider, initializingErrorComponentProvider, interactionObjectProvider);
  }

  /**
   * Can be called directly with already built dependencies, which skips all eleven Provider.get()
   * calls; the values reach the component in exactly the order given.
   */
  public static LivebankInitializingComponent newInstance(
      InitializingFlowController initializationFlowController,
      InitializationStateProvider initializationStateProvider,
      InteractionStateProvider interactionStateProvider,
      Observable<InteractionClosingEvent> interactionClosingEventStream,
      Observable<CustomerPartyInitializedEvent> customerPartyInitializedEventStream,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      Observable<NotifyRoutingResultEvent> notifyRoutingResultEventStream,
      Observable<InteractionInitializedEvent> interactionInitializedEventStream,
      InteractionMediaAvailabilityComponent interactionMediaAvailabilityComponent,
      InitializingErrorComponent initializingErrorComponent,
      IInteractionObject interactionObject) {
    // Forwards the arguments one to one; when a dependency is added to
    // LivebankInitializingComponent, it needs a matching field, parameters in the constructor,
    // create() and newInstance(), and a get() call in the same position.
    return new LivebankInitializingComponent(initializationFlowController, initializationStateProvider, interactionStateProvider, interactionClosingEventStream, customerPartyInitializedEventStream, channelsReconnectEventsProvider, notifyRoutingResultEventStream, interactionInitializedEventStream, interactionMediaAvailabilityComponent, initializingErrorComponent, interactionObject);
  }
}
