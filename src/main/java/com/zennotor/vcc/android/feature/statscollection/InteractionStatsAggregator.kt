/*
 * Gathers media and reconnect statistics for the current interaction into up to seven histogram
 * collectors and uploads them to the server in chunks. Each collector is built lazily, and only
 * when the configuration turns its statistic on for the interaction type. The public put*Log
 * methods and reconnect-finished events feed values in, but only while histogram logging is on.
 * startStatsCollectingIfEnabled starts the collectors and a repeating upload timer, and each
 * successful upload resets every collector. stop tears all of this down and then sends one final
 * chunk marked as the last.
 */
package com.zennotor.vcc.android.feature.statscollection

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.HistogramDataCollectionRepository
import com.zennotor.vcc.android.rest.HistDataType
import com.zennotor.vcc.android.rest.HistogramData
import com.zennotor.vcc.android.rest.UpdateHistogramDataRequest
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Held as a singleton, so init subscribes to reconnect events once, when the instance is built,
 * before any start call.
 */
@Singleton
class InteractionStatsAggregator @Inject constructor(
    val histogramDataCollectionRepository: HistogramDataCollectionRepository,
    val timeProvider: ITimeProvider,
    val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    val interactionObject: IInteractionObject,
    val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider) {

    /**
     * The lazy value reads the configuration and interaction type on first access and keeps that
     * result for good, so later config changes do not add or remove it. It is null when the stat
     * is off or the config is null, so every use goes through ?. A frequency of 5 seconds becomes
     * a 5000 ms interval, and a missing frequency becomes 0.
     */
    private val clientSentBandwidthForAudioCollector by lazy {
        if (interactionStatsConfiguration?.isHistSentBandwidthActiveFor(interactionObject.getInteractionType()) == true)
            ContinuousStatCollector(
                TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.histSentBandwidthFrequencyInSecond ?: 0).toLong()),
                HistDataType.ClientSentBandwidthForAudio,
                timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    /**
     * Uses the same sent-bandwidth flag and frequency as the audio collector, so the two exist
     * together or not at all.
     */
    private val clientSentBandwidthForVideoCollector by lazy {
        if (interactionStatsConfiguration?.isHistSentBandwidthActiveFor(interactionObject.getInteractionType()) == true)
            ContinuousStatCollector(
                TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.histSentBandwidthFrequencyInSecond ?: 0).toLong()),
                HistDataType.ClientSentBandwidthForVideo,
                timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    private val clientSentFpsCollector by lazy {
        if (interactionStatsConfiguration?.isHistSentFpsActiveFor(interactionObject.getInteractionType()) == true)
            ContinuousStatCollector(
                TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.histSentFpsFrequencyInSecond ?: 0).toLong()),
                HistDataType.ClientSentFps,
                timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    /**
     * Uses the same received-bandwidth flag and frequency as the video collector below.
     */
    private val clientReceivedBandwidthForAudioCollector by lazy {
        if (interactionStatsConfiguration?.isHistReceivedBandwidthActiveFor(interactionObject.getInteractionType()) == true)
            ContinuousStatCollector(
                TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.histReceivedBandwidthFrequencyInSecond ?: 0).toLong()),
                HistDataType.ClientReceivedBandwidthForAudio,
                timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    private val clientReceivedBandwidthForVideoCollector by lazy {
        if (interactionStatsConfiguration?.isHistReceivedBandwidthActiveFor(interactionObject.getInteractionType()) == true)
            ContinuousStatCollector(
                TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.histReceivedBandwidthFrequencyInSecond ?: 0).toLong()),
                HistDataType.ClientReceivedBandwidthForVideo,
                timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    private val clientReceivedFpsCollector by lazy {
        if (interactionStatsConfiguration?.isHistReceivedFpsActiveFor(interactionObject.getInteractionType()) == true)
            ContinuousStatCollector(
                TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.histReceivedFpsFrequencyInSecond ?: 0).toLong()),
                HistDataType.ClientReceivedFps,
                timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    /**
     * An event collector takes no interval. The explicit StatCollector? type lets the null branch
     * compile against the shared interface.
     */
    private val clientReconnectEventCollector: StatCollector? by lazy {
        if (interactionStatsConfiguration?.isHistChannelReconnectActiveFor(interactionObject.getInteractionType()) == true)
            EventStatCollector(HistDataType.ClientChannelReconnect, timeProvider)
        else
            @Suppress("UNUSED_EXPRESSION")
            null
    }

    /**
     * Kept so stop can dispose it. init never runs again, so reconnects after stop are no longer
     * recorded.
     */
    private var reconnectDisposable: Disposable? = null

    /**
     * At most one upload timer exists. startUploadTimer replaces it and stop clears it.
     */
    private var timer: Timer? = null

    /**
     * Unlike the lazy collectors, this getter asks the provider again on every access. The
     * histLoggingIsEnabled checks therefore see the current config.
     */
    private val interactionStatsConfiguration
        get() = clientApplicationConfigurationProvider.getInteractionStatsConfiguration()


    init {
       // observeOn makes putReconnectLog run on the main thread, not on the thread that emits the
       // event.
       reconnectDisposable = channelsReconnectEventsProvider.channelsReconnectFinishedEventStream
           .observeOn(AndroidSchedulers.mainThread())
           .subscribeWithDefaults { putReconnectLog() }
    }

    /**
     * Called by stop just before the final upload.
     */
    private fun collectLogs() {
        Timber.d("collectLogs")
        clientSentBandwidthForAudioCollector?.collectLogs()
        clientSentBandwidthForVideoCollector?.collectLogs()
        clientSentFpsCollector?.collectLogs()
        clientReceivedBandwidthForAudioCollector?.collectLogs()
        clientReceivedBandwidthForVideoCollector?.collectLogs()
        clientReceivedFpsCollector?.collectLogs()
        clientReconnectEventCollector?.collectLogs()
    }

    private fun putReconnectLog() {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            // Logs a value of 0 for each finished reconnect.
            clientReconnectEventCollector?.putLog(0)
        }
    }

    private fun startCollectors() {
        Timber.d("startCollectors")
        clientSentBandwidthForAudioCollector?.start()
        clientSentBandwidthForVideoCollector?.start()
        clientSentFpsCollector?.start()
        clientReceivedBandwidthForAudioCollector?.start()
        clientReceivedBandwidthForVideoCollector?.start()
        clientReceivedFpsCollector?.start()
        clientReconnectEventCollector?.start()
    }

    private fun startUploadTimer(period: Long) {
        Timber.d("start upload timer, duration: $period")
        // Cancelling the old timer first means a repeated start does not leave two timers
        // uploading side by side.
        timer?.cancel()
        timer = Timer().apply {
            // The initial delay of 0 makes the first upload run at once, then every period ms.
            // With a frequency of 60 s, that is every 60000 ms. A period of 0 makes
            // scheduleAtFixedRate throw IllegalArgumentException.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread and subscribes without waiting, so each tick starts
                    // a new upload whether or not the previous one has finished.
                    upload().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeWithDefaults()
                }
            }, 0, period)
        }
    }

    private fun stopCollectors() {
        Timber.d("stopCollectors")
        clientSentBandwidthForAudioCollector?.stop()
        clientSentBandwidthForVideoCollector?.stop()
        clientSentFpsCollector?.stop()
        clientReceivedBandwidthForAudioCollector?.stop()
        clientReceivedBandwidthForVideoCollector?.stop()
        clientReceivedFpsCollector?.stop()
        clientReconnectEventCollector?.stop()
    }

    /**
     * Collects data from each enabled collector and skips any that return null. The snapshot is
     * taken when the method is called, but the network request only starts when the returned
     * Single is subscribed.
     */
    private fun upload(isLastChunk: Boolean = false): Single<Unit> {
        val data = UpdateHistogramDataRequest()

        val list = ArrayList<HistogramData>()

        clientSentBandwidthForAudioCollector?.getCollectedData()?.let {
            // Every chunk in one request carries the same isLastChunk flag.
            it.isLastChunk = isLastChunk
            list.add(it)
        }
        clientSentBandwidthForVideoCollector?.getCollectedData()?.let {
            it.isLastChunk = isLastChunk
            list.add(it)
        }
        clientSentFpsCollector?.getCollectedData()?.let {
            it.isLastChunk = isLastChunk
            list.add(it)
        }
        clientReceivedBandwidthForAudioCollector?.getCollectedData()?.let {
            it.isLastChunk = isLastChunk
            list.add(it)
        }
        clientReceivedBandwidthForVideoCollector?.getCollectedData()?.let {
            it.isLastChunk = isLastChunk
            list.add(it)
        }
        clientReceivedFpsCollector?.getCollectedData()?.let {
            it.isLastChunk = isLastChunk
            list.add(it)
        }
        clientReconnectEventCollector?.getCollectedData()?.let {
            it.isLastChunk = isLastChunk
            list.add(it)
        }

        data.data = list.toTypedArray()

        Timber.d("upload, data.size: ${data.data.size}, isLastChunk: $isLastChunk")

        // An empty periodic upload makes no request and succeeds at once. A last chunk is always
        // sent, even with an empty array.
        return if (!data.data.isEmpty() || isLastChunk) {
            // reset runs only after the repository completes, so a failed upload ends with onError
            // and resetData is not called.
            Single.create { emitter ->
                histogramDataCollectionRepository.uploadHistogramDataChunk(data).subscribeWithDefaults(
                        onError = {
                            emitter.onError(it)
                        },
                        onComplete = {
                            reset()
                            emitter.onSuccess(Unit)
                        })
            }
        } else {
            return Single.just(Unit)
        }
    }

    /**
     * The value is dropped when logging is off or when the audio received-bandwidth collector was
     * not built.
     */
    fun putReceivedAudioLog(received: Long) {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            clientReceivedBandwidthForAudioCollector?.putLog(received)
        }
    }

    fun putReceivedFramesPerSecondLog(fpsReceived: Long) {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            clientReceivedFpsCollector?.putLog(fpsReceived)
        }
    }

    fun putReceivedVideoLog(received: Long) {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            clientReceivedBandwidthForVideoCollector?.putLog(received)
        }
    }

    fun putSentAudioLog(sent: Long) {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            clientSentBandwidthForAudioCollector?.putLog(sent)
        }
    }

    fun putSentFramesPerSecondLog(fpsSent: Long) {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            clientSentFpsCollector?.putLog(fpsSent)
        }
    }

    fun putSentVideoLog(sent: Long) {
        if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            clientSentBandwidthForVideoCollector?.putLog(sent)
        }
    }

    /**
     * Also called after each successful upload, so collectors hold only data gathered since the
     * last chunk was sent.
     */
    fun reset() {
        Timber.d("reset")
        clientSentBandwidthForAudioCollector?.resetData()
        clientSentBandwidthForVideoCollector?.resetData()
        clientSentFpsCollector?.resetData()
        clientReceivedBandwidthForAudioCollector?.resetData()
        clientReceivedBandwidthForVideoCollector?.resetData()
        clientReceivedFpsCollector?.resetData()
        clientReconnectEventCollector?.resetData()
    }

    fun startStatsCollectingIfEnabled() {
        val histLoggingIsEnabled = interactionStatsConfiguration?.histLoggingIsEnabled
        Timber.d("start, histLoggingIsEnabled = $histLoggingIsEnabled")
        if (histLoggingIsEnabled == true) {
            // With sentToServerFrequencyInSecond 30, the period is 30000 ms. Collectors start
            // before the timer, so the immediate first tick sees started collectors.
            val uploadPeriod = TimeUnit.SECONDS.toMillis((interactionStatsConfiguration?.sentToServerFrequencyInSecond ?: 0).toLong())
            startCollectors()
            startUploadTimer(uploadPeriod)
        }
    }

    /**
     * Cancelling the timer first stops further periodic ticks, though an upload already in flight
     * may still complete. The returned Single must be subscribed for the final chunk to be sent.
     */
    fun stop(): Single<Unit> {
        Timber.d("stop")
        timer?.cancel()
        timer = null

        stopCollectors()

        reconnectDisposable?.dispose()
        reconnectDisposable = null

        // The config is checked again here, so turning logging off before stop skips the final
        // collect and upload, even if collection had started.
        return if (interactionStatsConfiguration?.histLoggingIsEnabled == true) {
            collectLogs()
            upload(true)
        } else {
            return Single.just(Unit)
        }
    }
}
