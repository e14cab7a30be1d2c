package com.zennotor.vcc.android.components.initializing.interactionmediaavailability;

import app.di8.Factory;

import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;

import javax.inject.Provider;

import jo.q_2;

/**
 * Creates a new component per get() from five event streams. The providers are read at call time,
 * not stored as values.
 */
public final class LivebankInteractionMediaAvailabilityComponent_Factory implements Factory<LivebankInteractionMediaAvailabilityComponent> {
  /**
   * The host and guest providers share the same type, so the compiler cannot catch a swap. Keep
   * the host-first order in every signature here.
   */
  private final Provider<q_2<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentHostStreamProvider;

  private final Provider<q_2<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentGuestStreamProvider;

  private final Provider<q_2<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider;

  private final Provider<q_2<PresentationEvent>> presentationEventStreamProvider;

  private final Provider<q_2<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider;

  /**
   * Parameter order must match the fields. The first MediaAvailabilityEvent provider is the host
   * stream and the second is the guest stream.
   */
  public LivebankInteractionMediaAvailabilityComponent_Factory(
      Provider<q_2<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentHostStreamProvider,
      Provider<q_2<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentGuestStreamProvider,
      Provider<q_2<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider,
      Provider<q_2<PresentationEvent>> presentationEventStreamProvider,
      Provider<q_2<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider) {
    this.incomingMediaAvailabilityAgentHostStreamProvider = incomingMediaAvailabilityAgentHostStreamProvider;
    this.incomingMediaAvailabilityAgentGuestStreamProvider = incomingMediaAvailabilityAgentGuestStreamProvider;
    this.roomActivePartiesCollectionChangedEventStreamProvider = roomActivePartiesCollectionChangedEventStreamProvider;
    this.presentationEventStreamProvider = presentationEventStreamProvider;
    this.interactionTransferRequestedEventStreamProvider = interactionTransferRequestedEventStreamProvider;
  }

  public static LivebankInteractionMediaAvailabilityComponent_Factory create(
      Provider<q_2<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentHostStreamProvider,
      Provider<q_2<MediaAvailabilityEvent>> incomingMediaAvailabilityAgentGuestStreamProvider,
      Provider<q_2<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider,
      Provider<q_2<PresentationEvent>> presentationEventStreamProvider,
      Provider<q_2<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider) {
    return new LivebankInteractionMediaAvailabilityComponent_Factory(incomingMediaAvailabilityAgentHostStreamProvider, incomingMediaAvailabilityAgentGuestStreamProvider, roomActivePartiesCollectionChangedEventStreamProvider, presentationEventStreamProvider, interactionTransferRequestedEventStreamProvider);
  }

  /**
   * Static, so callers with ready streams can build the component directly. The same
   * host-then-guest order applies to the two MediaAvailabilityEvent streams.
   */
  public static LivebankInteractionMediaAvailabilityComponent newInstance(
      q_2<MediaAvailabilityEvent> incomingMediaAvailabilityAgentHostStream,
      q_2<MediaAvailabilityEvent> incomingMediaAvailabilityAgentGuestStream,
      q_2<RoomActivePartiesCollectionChangedEvent> roomActivePartiesCollectionChangedEventStream,
      q_2<PresentationEvent> presentationEventStream,
      q_2<InteractionTransferRequestedEvent> interactionTransferRequestedEventStream) {
    return new LivebankInteractionMediaAvailabilityComponent(incomingMediaAvailabilityAgentHostStream, incomingMediaAvailabilityAgentGuestStream, roomActivePartiesCollectionChangedEventStream, presentationEventStream, interactionTransferRequestedEventStream);
  }

  /**
   * Every stream is fetched afresh on each call, in declaration order. A provider that throws
   * stops construction.
   */
  @Override
  public LivebankInteractionMediaAvailabilityComponent get() {
    return newInstance(incomingMediaAvailabilityAgentHostStreamProvider.get(), incomingMediaAvailabilityAgentGuestStreamProvider.get(), roomActivePartiesCollectionChangedEventStreamProvider.get(), presentationEventStreamProvider.get(), interactionTransferRequestedEventStreamProvider.get());
  }
}
