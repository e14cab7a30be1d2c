/*
 * Builds a LivebankOLPComponent from two online-legitimation event streams, an
 * InteractionNavigatorProvider, a ClientOperationRepository and an IVccMediaProvider. The
 * constructor and create only store the five providers. get() resolves them in declaration order
 * and passes the results to newInstance, which invokes the component constructor. Each get()
 * returns a new component, so any state inside a component is not shared through this factory.
 * Callers holding concrete dependencies can use newInstance directly and bypass the providers.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess;

import app.di8.Factory;

import com.zennotor.vcc.android.business.IVccMediaProvider;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.repository.ClientOperationRepository;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Keeps two event streams that differ only in their generic argument. Each stream needs its own
 * binding for that exact Observable type, and one cannot stand in for the other.
 */
public final class LivebankOLPComponent_Factory implements Factory<LivebankOLPComponent> {
  /**
   * Supplies the general OnlineLegitimationEvent stream, which newInstance passes as the first
   * constructor argument.
   */
  private final Provider<Observable<OnlineLegitimationEvent>> onlineLegitimationEventStreamProvider;

  /**
   * Supplies the start-request stream, which is passed second; the two stream providers are
   * queried separately on each get().
   */
  private final Provider<Observable<OnlineLegitimationStartRequestEvent>> onlineLegitimationStartRequestEventStreamProvider;

  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  /**
   * A Provider of IVccMediaProvider, whose get() yields the media provider object that becomes the
   * last constructor argument.
   */
  private final Provider<IVccMediaProvider> mediaProvider;

  /**
   * Providers are stored without null checks, so a null one surfaces as a NullPointerException
   * only when get() calls it.
   */
  public LivebankOLPComponent_Factory(
      Provider<Observable<OnlineLegitimationEvent>> onlineLegitimationEventStreamProvider,
      Provider<Observable<OnlineLegitimationStartRequestEvent>> onlineLegitimationStartRequestEventStreamProvider,
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<IVccMediaProvider> mediaProvider) {
    this.onlineLegitimationEventStreamProvider = onlineLegitimationEventStreamProvider;
    this.onlineLegitimationStartRequestEventStreamProvider = onlineLegitimationStartRequestEventStreamProvider;
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.mediaProvider = mediaProvider;
  }

  public static LivebankOLPComponent_Factory create(
      Provider<Observable<OnlineLegitimationEvent>> onlineLegitimationEventStreamProvider,
      Provider<Observable<OnlineLegitimationStartRequestEvent>> onlineLegitimationStartRequestEventStreamProvider,
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<IVccMediaProvider> mediaProvider) {
    return new LivebankOLPComponent_Factory(onlineLegitimationEventStreamProvider, 
        onlineLegitimationStartRequestEventStreamProvider, interactionNavigatorProvider, 
        clientOperationRepositoryProvider, mediaProvider);
  }

  public static LivebankOLPComponent newInstance(
      Observable<OnlineLegitimationEvent> onlineLegitimationEventStream,
      Observable<OnlineLegitimationStartRequestEvent> onlineLegitimationStartRequestEventStream,
      InteractionNavigatorProvider interactionNavigatorProvider,
      ClientOperationRepository clientOperationRepository, IVccMediaProvider mediaProvider) {
    return new LivebankOLPComponent(onlineLegitimationEventStream, 
        onlineLegitimationStartRequestEventStream, interactionNavigatorProvider, 
        clientOperationRepository, mediaProvider);
  }

  @Override
  public LivebankOLPComponent get() {
    // Arguments are evaluated left to right, so the event stream provider is called before the
    // start-request stream provider, and mediaProvider is called last. If one throws, the later
    // providers are not called and no component is built.
    return newInstance(onlineLegitimationEventStreamProvider.get(), 
        onlineLegitimationStartRequestEventStreamProvider.get(), 
        interactionNavigatorProvider.get(), clientOperationRepositoryProvider.get(), 
        mediaProvider.get());
  }
}
