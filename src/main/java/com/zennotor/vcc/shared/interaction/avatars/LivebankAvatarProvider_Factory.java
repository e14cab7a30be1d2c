/*
 * Builds LivebankAvatarProvider objects from eight injected providers. The constructor or the
 * static create stores one Provider per dependency without calling it. get() then pulls a value
 * from each provider and passes them, in a fixed order, to newInstance, which calls the
 * LivebankAvatarProvider constructor. Four of the dependencies are RxJava Observable event
 * streams: routing results, interaction state changes, interaction type changes and participant
 * info updates. The other four are the interaction object, its config, the conference component
 * and an avatar service proxy. Nothing is cached, so every get() returns a newly constructed
 * provider.
 */
package com.zennotor.vcc.shared.interaction.avatars;

import app.di8.d_2;

import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankAvatarProvider_Factory implements d_2<LivebankAvatarProvider> {
  /**
   * Each field holds a Provider rather than a value, so dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider;

  private final Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider;

  private final Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<Observable<ParticipantInfoUpdatedEvent>> participantInfoUpdatedEventStreamProvider;

  private final Provider<AvatarServiceProxy> avatarServiceProxyProvider;

  /**
   * Stores the eight providers without checking them, so a null provider only shows up as a
   * NullPointerException once get() calls it.
   */
  public LivebankAvatarProvider_Factory(
      Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<Observable<ParticipantInfoUpdatedEvent>> participantInfoUpdatedEventStreamProvider,
      Provider<AvatarServiceProxy> avatarServiceProxyProvider) {
    this.notifyRoutingResultEventStreamProvider = notifyRoutingResultEventStreamProvider;
    this.interactionStateChangedEventStreamProvider = interactionStateChangedEventStreamProvider;
    this.changeInteractionTypeEventStreamProvider = changeInteractionTypeEventStreamProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.participantInfoUpdatedEventStreamProvider = participantInfoUpdatedEventStreamProvider;
    this.avatarServiceProxyProvider = avatarServiceProxyProvider;
  }

  /**
   * Static counterpart to the constructor, taking the same eight providers in the same order.
   */
  public static LivebankAvatarProvider_Factory create(
      Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<Observable<ParticipantInfoUpdatedEvent>> participantInfoUpdatedEventStreamProvider,
      Provider<AvatarServiceProxy> avatarServiceProxyProvider) {
    return new LivebankAvatarProvider_Factory(notifyRoutingResultEventStreamProvider, interactionStateChangedEventStreamProvider, changeInteractionTypeEventStreamProvider, interactionObjectProvider, interactionConfigProvider, conferenceComponentProvider, participantInfoUpdatedEventStreamProvider, avatarServiceProxyProvider);
  }

  /**
   * Builds the avatar provider from values that are already resolved, bypassing the providers.
   * get() goes through here, and callers that already hold concrete instances can call it
   * directly.
   */
  public static LivebankAvatarProvider newInstance(
      Observable<NotifyRoutingResultEvent> notifyRoutingResultEventStream,
      Observable<InteractionStateChangedEvent> interactionStateChangedEventStream,
      Observable<ChangeInteractionTypeEvent> changeInteractionTypeEventStream,
      IInteractionObject interactionObject, InteractionConfig interactionConfig,
      ConferenceComponent conferenceComponent,
      Observable<ParticipantInfoUpdatedEvent> participantInfoUpdatedEventStream,
      AvatarServiceProxy avatarServiceProxy) {
    return new LivebankAvatarProvider(notifyRoutingResultEventStream, interactionStateChangedEventStream, changeInteractionTypeEventStream, interactionObject, interactionConfig, conferenceComponent, participantInfoUpdatedEventStream, avatarServiceProxy);
  }

  /**
   * Calls each provider's get() from left to right in parameter order and only then constructs. If
   * any provider throws, no LivebankAvatarProvider is created.
   */
  @Override
  public LivebankAvatarProvider get() {
    return newInstance(notifyRoutingResultEventStreamProvider.get(), interactionStateChangedEventStreamProvider.get(), changeInteractionTypeEventStreamProvider.get(), interactionObjectProvider.get(), interactionConfigProvider.get(), conferenceComponentProvider.get(), participantInfoUpdatedEventStreamProvider.get(), avatarServiceProxyProvider.get());
  }
}
