/*
 * All media components of an interaction are shut down in a fixed order inside one method.
 * Monitoring stops first, followed by the callback, media services, streaming, channels, audio and
 * the debug screen. WebRTC closes last, and its Single becomes the method's result. Every step
 * before that runs as soon as the method is called, not when the result is subscribed to.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.media.IMediaStreamingAggregator
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single

@Singleton
internal class LivebankInteractionMediaTerminator @Inject constructor(
  private val interactionCallbackEventsProvider: ICallbackEventsProvider,
  private val mediaServicesController: VccMediaServicesController,
  private val mediaStreamingAggregator: IMediaStreamingAggregator,
  private val mediaChannelsAggregator: MediaChannelsAggregator,
  private val interactionChannelsMonitoring: IInteractionChannelsMonitoring,
  private val webRtcController: WebRtcController,
  private val audioComponent: AudioComponent,
  private val screenDebugManager: ScreenDebugManager
) : InteractionMediaTerminator {

  override fun closeInteractionMedia(): Single<Boolean> {
    interactionChannelsMonitoring.stopMonitoring()

    interactionCallbackEventsProvider.close()

    mediaServicesController.dispose()

    // The completion callback is empty, so the end of streaming is not waited for or observed
    // here.
    mediaStreamingAggregator.stopAll {}

    mediaChannelsAggregator.close()

    audioComponent.release()

    screenDebugManager.dispose()

    // The Boolean and any error reported by the caller come only from the WebRTC close. The
    // earlier steps return nothing here.
    return webRtcController.close();
  }
}
