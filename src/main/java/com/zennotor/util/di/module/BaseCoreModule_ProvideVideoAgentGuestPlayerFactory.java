/*
 * Produces an IVideoPlayer through BaseCoreModule's provideVideoAgentGuestPlayer method, feeding
 * it seven collaborators, among them a WebRtcController, a MediaRepository and a stream of
 * ScreenOrientationChangedEvent. Providers for these are stored at construction. get() resolves
 * them all and forwards the values to the static provide method, which calls the module and
 * returns the result through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent;
import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Shares its Factory<IVideoPlayer> type with the host-player factory, so the two are told apart
 * only by the module method they call; wiring one where the other is wanted would still compile.
 */
public final class BaseCoreModule_ProvideVideoAgentGuestPlayerFactory implements Factory<IVideoPlayer>
{
  private final BaseCoreModule module;
  private final Provider<IVccStatisticsAggregator> statisticsAggregatorProvider;
  private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;
  private final Provider<ThreadFactory> threadFactoryProvider;
  /**
   * The Provider yields the Observable itself; this factory never subscribes to it and only passes
   * the stream on to the module.
   */
  private final Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider;
  private final Provider<MediaRepository> mediaRepositoryProvider;
  private final Provider<IInteractionObject> interactionObjectProvider;
  private final Provider<WebRtcController> webRtcControllerProvider;

  public BaseCoreModule_ProvideVideoAgentGuestPlayerFactory(BaseCoreModule module,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    this.module = module;
    this.statisticsAggregatorProvider = statisticsAggregatorProvider;
    this.videoSynchronizationLogicProvider = videoSynchronizationLogicProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.screenOrientationChangedEventStreamProvider = screenOrientationChangedEventStreamProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
  }

  public static BaseCoreModule_ProvideVideoAgentGuestPlayerFactory create(BaseCoreModule module,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new BaseCoreModule_ProvideVideoAgentGuestPlayerFactory(module, statisticsAggregatorProvider, videoSynchronizationLogicProvider, threadFactoryProvider, screenOrientationChangedEventStreamProvider, mediaRepositoryProvider, interactionObjectProvider, webRtcControllerProvider);
  }

  /**
   * Usable directly with resolved values. The arguments reach provideVideoAgentGuestPlayer by
   * position, and because all seven types differ, a swap is caught by the compiler.
   */
  public static IVideoPlayer provideVideoAgentGuestPlayer(BaseCoreModule instance,
      IVccStatisticsAggregator statisticsAggregator,
      IVideoSynchronizationLogic videoSynchronizationLogic, ThreadFactory threadFactory,
      Observable<ScreenOrientationChangedEvent> screenOrientationChangedEventStream,
      MediaRepository mediaRepository, IInteractionObject interactionObject,
      WebRtcController webRtcController) {
    return Preconditions.ensureNotNull(instance.provideVideoAgentGuestPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaRepository, interactionObject, webRtcController));
  }

  @Override
  public IVideoPlayer get() {
    // Every call re-queries all seven Providers, left to right, before calling the module, so the
    // player is built from the values current at that moment; a Provider that throws stops the
    // chain before the module runs.
    return provideVideoAgentGuestPlayer(module, statisticsAggregatorProvider.get(), videoSynchronizationLogicProvider.get(), threadFactoryProvider.get(), screenOrientationChangedEventStreamProvider.get(), mediaRepositoryProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get());
  }
}
