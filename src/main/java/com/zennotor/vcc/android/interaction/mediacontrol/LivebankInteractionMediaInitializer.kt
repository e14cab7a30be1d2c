/*
 * Media setup for an interaction happens in two phases through one injected singleton.
 * initializeInteractionMedia sets up crypto keys, then time synchronization, with retries. It then
 * creates streamers and players, avatars, the callback, the channels and the audio/video channels,
 * and emits WaitingForAgent. initializeAgentMedia waits for the first InteractionInitializedEvent
 * and only then starts the media state provider and the services controller.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer.InteractionInitializationStep
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.cryptoKey.CryptoKeyProvider
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.communication.timeSynchronization.TimeSynchronizer
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

/**
 * interactionInitializedEventStream - will waiting for event when the interaction initialization is done.
 * After this event we should start media related components.
 */
@Singleton
internal class LivebankInteractionMediaInitializer @Inject constructor(
  private val timeSynchronizer: TimeSynchronizer,
  private val cryptoKeyProvider: CryptoKeyProvider,
  private val interactionCallbackEventsProvider: ICallbackEventsProvider,
  private val mediaChannelsAggregator: MediaChannelsAggregator,
  private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
  private val mediaServicesController: VccMediaServicesController,
  private val avatarProvider: AvatarProvider,
  private val mediaStateProvider: IMediaStateProvider,
  private val vccStatisticsAggregator: IVccStatisticsAggregator
):
  InteractionMediaInitializer {
  override fun initializeInteractionMedia(): Single<InteractionInitializationStep> {
    Timber.d("Initialize started")

    // Statistics start as soon as the method is called, before anyone subscribes to the returned
    // Single.
    vccStatisticsAggregator.init()

    // retry(2) resubscribes up to twice, giving three attempts in all. If the third attempt fails,
    // the error reaches the caller and nothing later in the chain runs.
    return cryptoKeyProvider.setupCryptoKeys()
      .retry(2)
      .flatMap {
        // Time synchronization starts only after key setup succeeds, and it has its own three
        // attempts.
        timeSynchronizer.computeRoundtripDelayAndSendSynchronizationInfo()
          .retry(2)
      }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .flatMap { initializeMedia() }
  }

  override fun initializeAgentMedia(): Single<Boolean> {
    // The value from the wait passes through unchanged. The map is used only to start the
    // controllers once the event has arrived.
    return waitForInteractionInitialized().map {
      startMediaControllers()
      it
    }
  }


  // ======= private =======


  private fun initializeMedia(): Single<InteractionInitializationStep> {
    Timber.d("initializeMedia: ")

    // The order matters: streamers and players are created first and the audio/video channels are
    // set up last.
    mediaServicesController.createStreamersAndPlayers()

    Timber.i("Initializing callback dependent components")
    avatarProvider.initialize()

    Timber.i("Initializing channels")
    interactionCallbackEventsProvider.initializeCallback()

    mediaChannelsAggregator.initialize()

    mediaServicesController.initAudioVideoChannels()

    // The result is always WaitingForAgent. Agent media is started later by initializeAgentMedia.
    return Single.just(InteractionInitializationStep.WaitingForAgent)
  }

  private fun startMediaControllers() {
    Timber.i("Initializing misc components")
    mediaStateProvider.init()
    mediaServicesController.init()
  }

  private fun waitForInteractionInitialized(): Single<Boolean> {
    // Only the first event counts. If the stream completes without emitting, the Single errors and
    // startMediaControllers never runs.
    return interactionInitializedEventStream
      .firstOrError()
      .map { true }
  }
}
