/*
 * Fills the three injected fields of VccInitializationService. The two inherited from
 * BaseVccService go through that class's static setters, and the InteractionInitializedEvent
 * stream goes through the setter declared here. The providers are kept from construction, and each
 * is read once per injectMembers call.
 */
package com.zennotor.vcc.android.service;

import dagger.MembersInjector;

import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.notifications.NotificationMetadataProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VccInitializationService_MembersInjector implements MembersInjector<VccInitializationService> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<NotificationMetadataProvider> metadataProvider;

  /**
   * Supplies the Observable stream object itself, not individual InteractionInitializedEvent
   * values. Only the stream reference is stored on the service.
   */
  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  public VccInitializationService_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.metadataProvider = metadataProvider;
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
  }

  public static MembersInjector<VccInitializationService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider,
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider) {
    return new VccInitializationService_MembersInjector(textResourcesProvider, metadataProvider, interactionInitializedEventStreamProvider);
  }

  @Override
  public void injectMembers(VccInitializationService instance) {
    // A VccInitializationService is passed to BaseVccService_MembersInjector, so it must be a
    // subtype of BaseVccService. Its two inherited fields are set first, before the stream.
    BaseVccService_MembersInjector.injectTextResourcesProvider(instance, textResourcesProvider.get());
    BaseVccService_MembersInjector.injectMetadataProvider(instance, metadataProvider.get());
    injectInteractionInitializedEventStream(instance, interactionInitializedEventStreamProvider.get());
  }

  /**
   * Public and static, so a caller that already holds an Observable can set the field without
   * building a Provider. No null check is made, and any earlier stream reference is overwritten.
   */
  public static void injectInteractionInitializedEventStream(
      VccInitializationService instance,
      Observable<InteractionInitializedEvent> interactionInitializedEventStream) {
    instance.interactionInitializedEventStream = interactionInitializedEventStream;
  }
}
