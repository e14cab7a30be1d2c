/*
 * Creates a LivebankConferenceComponent from two event streams plus a participants info
 * repository. One stream covers interaction initialization and the other covers changes in the
 * room's active parties. The providers are kept until get, which resolves each once per call in
 * declaration order and passes the results to newInstance. create is a static equivalent of the
 * constructor.
 */
package com.zennotor.vcc.android.components.conference;

import app.di8.Factory;

import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankConferenceComponent_Factory implements Factory<LivebankConferenceComponent> {
  /**
   * Yields an Observable stream, not a single event; the component gets the stream object and
   * nothing in this class subscribes to it.
   */
  private final Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;

  private final Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesEventStreamProvider;

  private final Provider<ParticipantsInfoRepository> participantsInfoRepositoryProvider;

  public LivebankConferenceComponent_Factory(
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesEventStreamProvider,
      Provider<ParticipantsInfoRepository> participantsInfoRepositoryProvider) {
    this.interactionInitializedEventStreamProvider = interactionInitializedEventStreamProvider;
    this.roomActivePartiesEventStreamProvider = roomActivePartiesEventStreamProvider;
    this.participantsInfoRepositoryProvider = participantsInfoRepositoryProvider;
  }

  @Override
  public LivebankConferenceComponent get() {
    // Resolution is deferred to this point, so one factory can produce several components. Whether
    // those components share streams or a repository depends on what the providers return.
    return newInstance(interactionInitializedEventStreamProvider.get(), roomActivePartiesEventStreamProvider.get(), participantsInfoRepositoryProvider.get());
  }

  public static LivebankConferenceComponent_Factory create(
      Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider,
      Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesEventStreamProvider,
      Provider<ParticipantsInfoRepository> participantsInfoRepositoryProvider) {
    return new LivebankConferenceComponent_Factory(interactionInitializedEventStreamProvider, roomActivePartiesEventStreamProvider, participantsInfoRepositoryProvider);
  }

  public static LivebankConferenceComponent newInstance(
      Observable<InteractionInitializedEvent> interactionInitializedEventStream,
      Observable<RoomActivePartiesCollectionChangedEvent> roomActivePartiesEventStream,
      ParticipantsInfoRepository participantsInfoRepository) {
    // Lets callers that already hold the three values build the component without going through
    // providers.
    return new LivebankConferenceComponent(interactionInitializedEventStream, roomActivePartiesEventStream, participantsInfoRepository);
  }
}
