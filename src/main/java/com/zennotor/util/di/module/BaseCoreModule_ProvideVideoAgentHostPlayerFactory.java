/*
 * Builds an IVideoPlayer by calling BaseCoreModule's provideVideoAgentHostPlayer, using the same
 * seven collaborators as the guest-player factory: statistics aggregator, video synchronization
 * logic, ThreadFactory, screen-orientation event stream, MediaRepository, IInteractionObject and
 * WebRtcController. They are held as Providers, resolved on each get() and passed in that order to
 * the module, and the result returns through Preconditions.ensureNotNull.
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
 * Because its Factory type is the same IVideoPlayer as the guest factory's, only the call to
 * provideVideoAgentHostPlayer distinguishes the two; editing that single call changes which player
 * this factory yields.
 */
public final class BaseCoreModule_ProvideVideoAgentHostPlayerFactory implements Factory<IVideoPlayer>
{
  /**
   * Used on every get(); the factory adds no caching of its own around the module's method.
   */
  private final BaseCoreModule module;
  private final Provider<IVccStatisticsAggregator> statisticsAggregatorProvider;
  private final Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider;
  private final Provider<ThreadFactory> threadFactoryProvider;
  /**
   * Yields the Observable itself; this factory never subscribes to it and only forwards the
   * stream.
   */
  private final Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider;
  private final Provider<MediaRepository> mediaRepositoryProvider;
  private final Provider<IInteractionObject> interactionObjectProvider;
  private final Provider<WebRtcController> webRtcControllerProvider;

  public BaseCoreModule_ProvideVideoAgentHostPlayerFactory(BaseCoreModule module,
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

  public static BaseCoreModule_ProvideVideoAgentHostPlayerFactory create(BaseCoreModule module,
      Provider<IVccStatisticsAggregator> statisticsAggregatorProvider,
      Provider<IVideoSynchronizationLogic> videoSynchronizationLogicProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<Observable<ScreenOrientationChangedEvent>> screenOrientationChangedEventStreamProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new BaseCoreModule_ProvideVideoAgentHostPlayerFactory(module, statisticsAggregatorProvider, videoSynchronizationLogicProvider, threadFactoryProvider, screenOrientationChangedEventStreamProvider, mediaRepositoryProvider, interactionObjectProvider, webRtcControllerProvider);
  }

  /**
   * Takes the module plus seven resolved values and passes them to provideVideoAgentHostPlayer by
   * position; since each of the seven has its own type, a swapped pair is rejected at compile
   * time.
   */
  public static IVideoPlayer provideVideoAgentHostPlayer(BaseCoreModule instance,
      IVccStatisticsAggregator statisticsAggregator,
      IVideoSynchronizationLogic videoSynchronizationLogic, ThreadFactory threadFactory,
      Observable<ScreenOrientationChangedEvent> screenOrientationChangedEventStream,
      MediaRepository mediaRepository, IInteractionObject interactionObject,
      WebRtcController webRtcController) {
    return Preconditions.ensureNotNull(instance.provideVideoAgentHostPlayer(statisticsAggregator, videoSynchronizationLogic, threadFactory, screenOrientationChangedEventStream, mediaRepository, interactionObject, webRtcController));
  }

  @Override
  public IVideoPlayer get() {
    // Each call asks all seven Providers again, left to right. A Provider that throws prevents the
    // remaining lookups and the module call, and what a repeated get() returns depends on the
    // module, not on this factory.
    return provideVideoAgentHostPlayer(module, statisticsAggregatorProvider.get(), videoSynchronizationLogicProvider.get(), threadFactoryProvider.get(), screenOrientationChangedEventStreamProvider.get(), mediaRepositoryProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get());
  }
}
