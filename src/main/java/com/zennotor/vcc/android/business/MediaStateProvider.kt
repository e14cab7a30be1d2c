/*
 * Reports the device's microphone, camera and Wi-Fi state to the server whenever a streamer's
 * device state changes, a channel reconnect finishes or all interaction channels close. init
 * registers those triggers and sends a first report, and each trigger calls
 * notifyConfigurationChanged. An atomic counter lets only one server call run at a time, and each
 * request made while a call is in flight leads to one more call, run in turn with freshly read
 * state. Each report compares current values with the last ones the server accepted, and those are
 * stored only on success.
 */
package com.zennotor.vcc.android.business

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.repository.ConfigurationRepository
import com.zennotor.vcc.android.rest.ConfigurationSummaryDto
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.communication.ChannelEvent
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.media.IMediaStreamer
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

@Singleton
internal class MediaStateProvider @Inject constructor(
    private val interactionObject: IInteractionObject,
    private val configurationRepository: ConfigurationRepository,
    private val vccMediaServicesController: VccMediaServicesController,
    channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
    private val connectionInfo: ConnectionInfo,
    private val holdController: HoldController) : IMediaStateProvider {

    /**
     * Null until the first successful report; a tri-state value where null means the state is
     * unknown or does not apply.
     */
    private var lastMicrophoneStateNotified: Boolean? = null
    private var lastCameraStateNotified: Boolean? = null
    /**
     * Starts false, so a first report made with Wi-Fi on is flagged as a Wi-Fi change.
     */
    private var lastWifiStateNotified: Boolean = false

    private val channelsReconnectFinishedEventStream: Observable<ChannelEvent.ChannelsReconnectFinishedEvent> =
        channelsReconnectEventsProvider.channelsReconnectFinishedEventStream

    private val channelsReconnectingEventStream: Observable<ChannelEvent.ChannelsReconnectingEvent> =
        channelsReconnectEventsProvider.channelsReconnectingEventStream

    private val allInteractionChannelsClosedEventStream: Observable<ChannelEvent.AllInteractionChannelsClosedEvent> =
        channelsReconnectEventsProvider.allInteractionChannelsClosedEventStream

    /**
     * Becomes true after the first summary is built, so the microphone and camera changed flags
     * are filled from the second report on, even if the first call failed.
     */
    private var hasNotifiedRemoteAtLeastOnce: Boolean = false

    override fun init() {
        vccMediaServicesController.audioStreamer.registerToDeviceStateChange {
            Timber.d("getAudioStreamer().registerToDeviceStateChange")
            notifyConfigurationChanged()
        }
        vccMediaServicesController.videoStreamer.registerToDeviceStateChange {
            Timber.d("getVideoStreamer().registerToDeviceStateChange")
            notifyConfigurationChanged()
        }

        // Sends an initial report so the server gets the state without waiting for a device or
        // channel event.
        notifyConfigurationChanged()

        channelsReconnectFinishedEventStream.subscribe({
            notifyConfigurationChanged()
        }, { error ->
            Timber.w(error)
        })

        allInteractionChannelsClosedEventStream.subscribe({
            notifyConfigurationChanged()
        }, { error ->
            Timber.w(error)
        })
    }

    @Synchronized
    override fun notifyConfigurationChanged() {
        Timber.d("notifyConfigurationChanged")
        // Requests made outside an initialized interaction, and not on hold, are dropped without
        // touching the counter.
        if (interactionObject.isInitialized || holdController.isOnHold()) {
            // Only the first pending request starts a notification; later ones are replayed when it finishes.
            val prevCount = notificationRequestCounter.getAndIncrement()
            if (prevCount == 0) {
                notifyConfigurationChangedImpl()
            }
        }
    }

    /**
     * Number of requests not yet served; zero means no server call is running.
     */
    private val notificationRequestCounter: AtomicInteger = AtomicInteger(0)
    private fun notifyConfigurationChangedImpl() {
        // When offline, all pending requests are discarded by resetting the counter, so the next
        // request starts a call at once; the reconnect-finished subscription in init supplies that
        // request.
        if (!connectionInfo.isConnected) {
            notificationRequestCounter.set(0)
            channelsReconnectingEventStream.replay()
            return
        }

        val isMicrophoneActive: Boolean? = isMicrophoneActive()
        val isCameraActive: Boolean? = isCameraActive()
        val isWifiActive = isWifiActive()
        val summaryDto: ConfigurationSummaryDto = createSummaryDto(
            isMicrophoneActive,
            isCameraActive,
            isWifiActive)

        Timber.d(
            "notifyConfigurationChangedImpl, isMicrophoneActive: %s, isCameraActive: %s, isWifiActive: %s",
            isMicrophoneActive,
            isCameraActive,
            isWifiActive
        )

        hasNotifiedRemoteAtLeastOnce = true

        // Wraps the repository call so it runs on the io scheduler; the subscription is not kept.
        Completable.create { emitter ->
            configurationRepository.notifyConfigurationChanged(summaryDto).subscribeWithDefaults(
                onError = { error ->
                    emitter.onError(error)
                },
                onComplete = {
                    emitter.onComplete()
                })
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(disposable: Disposable) {
                }

                override fun onComplete() {
                    Timber.d("notifyConfigurationChangedImpl, server callback: %s", summaryDto)

                    // Stored only on success, so a value from a failed report still counts as a
                    // change next time.
                    lastMicrophoneStateNotified = isMicrophoneActive
                    lastCameraStateNotified = isCameraActive
                    lastWifiStateNotified = isWifiActive

                    // For example, two requests arriving during a call raise the counter to 3;
                    // this drops it to 2, so the call repeats until the counter reaches zero.
                    val afterDec = notificationRequestCounter.decrementAndGet()
                    if (afterDec > 0)
                        notifyConfigurationChangedImpl()
                }

                override fun onError(throwable: Throwable) {
                    Timber.e(throwable, "notifyConfigurationChangedImpl, server error")

                    // Errors also release their slot; otherwise the counter would never return to
                    // zero and every later request would be ignored.
                    val afterDec = notificationRequestCounter.decrementAndGet()
                    if (afterDec > 0)
                        notifyConfigurationChangedImpl()
                }
            })
    }

    private fun createSummaryDto(
        isMicrophoneActive: Boolean?,
        isCameraActive: Boolean?,
        isWifiActive: Boolean): ConfigurationSummaryDto =
        ConfigurationSummaryDto().also {
            it.setIsMicrophoneActive(isMicrophoneActive)
            it.setIsCameraActive(isCameraActive)
            it.setIsMobileWiFiActive(isWifiActive)
            // With nullable values, null versus null is unchanged, while true versus null counts
            // as changed.
            it.setChangedMobileWiFiState(lastWifiStateNotified != isWifiActive)

            if (hasNotifiedRemoteAtLeastOnce) {
                it.setChangedMicrophoneState(isMicrophoneActive != lastMicrophoneStateNotified)
                it.setChangedCameraState(isCameraActive != lastCameraStateNotified)
            }
        }

    /**
     * Null for any interaction type other than Video.
     */
    private fun isCameraActive(): Boolean? =
        if (interactionObject.interactionType == InteractionType.Video)
            vccMediaServicesController.videoStreamer.isMediaDeviceActive()
        else null

    /**
     * True while streaming; null when the device is unavailable or audio focus is lost, where the
     * state is unknown; otherwise false.
     */
    private fun IMediaStreamer.isMediaDeviceActive(): Boolean? {
        if (state == StreamState.Streaming) {
            return true
        }
        if (!isDeviceAvailable) {
            return null
        }
        return if (isAudioFocusLost) {
            null
        } else false
    }

    private fun isMicrophoneActive(): Boolean? =
        if (interactionObject.interactionType == InteractionType.Chat)
            null
        else
            vccMediaServicesController.audioStreamer.isMediaDeviceActive()

    private fun isWifiActive(): Boolean = connectionInfo.isConnectedWifi
}
