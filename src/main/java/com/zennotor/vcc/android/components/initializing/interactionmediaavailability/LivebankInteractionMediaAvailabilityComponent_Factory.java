/*
 * Assembles LivebankInteractionMediaAvailabilityComponent from five RxJava Observable streams: two
 * of MediaAvailabilityEvent, plus room active-party changes, presentation events and interaction
 * transfer requests. Each stream arrives through its own javax.inject Provider, kept in a final
 * field. get resolves all five and passes them by position to newInstance, which calls the
 * component's constructor. Nothing is subscribed here; the factory only hands the stream objects
 * over.
 */
package com.zennotor.vcc.android.components.initializing.interactionmediaavailability;

import app.di8.Factory;

import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankInteractionMediaAvailabilityComponent_Factory implements Factory<LivebankInteractionMediaAvailabilityComponent> {
  /**
   * The host and guest providers have the same type, Provider<Observable<MediaAvailabilityEvent>>,
   * so the compiler cannot catch them being swapped. Their order in the constructor, create,
   * newInstance and get must stay host first, guest second.
   */
  private final Provider<Observable<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentHostStreamProvider;

  private final Provider<Observable<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentGuestStreamProvider;

  private final Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider;

  private final Provider<Observable<PresentationEvent>> presentationEventStreamProvider;

  private final Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider;

  /**
   * The parameters are stored as given, with no null check and no call to get, so no stream is
   * resolved while the factory is being built.
   */
  public LivebankInteractionMediaAvailabilityComponent_Factory(
      Provider<Observable<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentHostStreamProvider,
      Provider<Observable<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentGuestStreamProvider,
      Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider,
      Provider<Observable<PresentationEvent>> presentationEventStreamProvider,
      Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider) {
    this.incomingMediaAvailabilityAgentHostStreamProvider = incomingMediaAvailabilityAgentHostStreamProvider;
    this.incomingMediaAvailabilityAgentGuestStreamProvider = incomingMediaAvailabilityAgentGuestStreamProvider;
    this.roomActivePartiesCollectionChangedEventStreamProvider = roomActivePartiesCollectionChangedEventStreamProvider;
    this.presentationEventStreamProvider = presentationEventStreamProvider;
    this.interactionTransferRequestedEventStreamProvider = interactionTransferRequestedEventStreamProvider;
  }

  public static LivebankInteractionMediaAvailabilityComponent_Factory create(
      Provider<Observable<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentHostStreamProvider,
      Provider<Observable<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentGuestStreamProvider,
      Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider,
      Provider<Observable<PresentationEvent>> presentationEventStreamProvider,
      Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider) {
    // create is a static alias for the constructor and takes the same five providers in the same
    // order.
    return new LivebankInteractionMediaAvailabilityComponent_Factory(incomingMediaAvailabilityAgentHostStreamProvider, incomingMediaAvailabilityAgentGuestStreamProvider, roomActivePartiesCollectionChangedEventStreamProvider, presentationEventStreamProvider, interactionTransferRequestedEventStreamProvider);
  }

  public static LivebankInteractionMediaAvailabilityComponent newInstance(
      Observable<MediaAvailabilityEvent> incomingMediaAvailabilityAgentHostStream,
      Observable<MediaAvailabilityEvent> incomingMediaAvailabilityAgentGuestStream,
      Observable<RoomActivePartiesCollectionChangedEvent> roomActivePartiesCollectionChangedEventStream,
      Observable<PresentationEvent> presentationEventStream,
      Observable<InteractionTransferRequestedEvent> interactionTransferRequestedEventStream) {
    // The arguments go straight to the component constructor in the same order, so a caller that
    // holds concrete streams can build a component without providers.
    return new LivebankInteractionMediaAvailabilityComponent(incomingMediaAvailabilityAgentHostStream, incomingMediaAvailabilityAgentGuestStream, roomActivePartiesCollectionChangedEventStream, presentationEventStream, interactionTransferRequestedEventStream);
  }

  @Override
  public LivebankInteractionMediaAvailabilityComponent get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // host, guest, room parties, presentation, transfer. If one of them throws, the later ones are
    // not queried and no component is built. Each successful call constructs a fresh component.
    return newInstance(incomingMediaAvailabilityAgentHostStreamProvider.get(), incomingMediaAvailabilityAgentGuestStreamProvider.get(), roomActivePartiesCollectionChangedEventStreamProvider.get(), presentationEventStreamProvider.get(), interactionTransferRequestedEventStreamProvider.get());
  }
}
