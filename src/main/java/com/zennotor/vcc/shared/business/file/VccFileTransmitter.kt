/*
 * Uploads a file in chunks as a chain of delayed steps on a Handler. startTransmission marks the
 * object running and schedules the first chunk. The subclass sends each chunk in transmitChunkImpl
 * or transmitChunkHistoricalImpl, then reports back through onTransmitChunkCompleted or an error
 * method, which advances offset, publishes progress and schedules the next chunk or finishes. The
 * historical and normal flows share all state but use separate runnables and finish callbacks.
 * syncRoot guards isRunningState and finishedPublished, so a result is published at most once, and
 * playback-rate events resize chunks through transmissionSpeed.
 */
package com.zennotor.vcc.shared.business.file

import android.os.Handler
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.UploadFileChunkResponse
import com.zennotor.vcc.android.rest.UploadFileChunkResult
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import java.util.UUID
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * When transmissionSpeed is null, chunkSize is null and the playback-rate handlers change nothing.
 */
abstract class VccFileTransmitter protected constructor(
    protected var interactionEventAggregator: IInteractionEventAggregator,
    playbackRateEventsProvider: PlaybackRateEventsProvider,
    protected var fileTransmissionInfo: FileTransmissionInfo,
    private val transmissionSpeed: FileTransmissionSpeed?,
    fileTransmissionConfiguration: IFileTransmissionConfiguration
) :
    IVccFileTransmitter {
    /**
     * Only isRunningState and finishedPublished are read or written under this lock; the pause,
     * stop and cancel flags and offset are accessed without it.
     */
    private val syncRoot: Any = Any()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the object, so
     * both runnables run on that thread.
     */
    private val transmissionHandler: Handler = Handler()
    private val transmissionRunnable = Runnable { transmitChunkImpl() }
    private val historicalTransmitionRunnable = Runnable { transmitChunkHistoricalImpl() }

    /**
     * id identifies this instance in logs only; currentTransmissionId is regenerated on each
     * startTransmission.
     */
    private val id: UUID
    var counter: Int = 0
    /**
     * Whole percent derived from offset; it is updated, and an event published, only when that
     * integer changes.
     */
    var currentProgress: Int = 0
        private set
    private val minimumIntervalMs: Int
    private var currentTransmissionId: UUID? = null
    var isCanceled: Boolean = false
        private set
    /**
     * Counts consecutive chunk failures and is reset to 0 after each accepted chunk, so only an
     * unbroken run of failures can end the transmission.
     */
    private var errorCounter = 0
    private val errorThreshold: Int
    var isStopped: Boolean = false
        private set
    /**
     * Number of bytes confirmed so far; the completion handler advances it by the completed chunk
     * size.
     */
    protected var offset: Int = 0
    protected var publicSenderId: String? = null
    protected var _isFileHistorical: Boolean = false

    private var isPaused: Boolean = false
    /**
     * Set when a scheduling attempt is refused because of pause, so that resume knows the chain
     * stopped and must be restarted.
     */
    private var chunkDeferredByPause: Boolean = false
    /**
     * True from startTransmission until publishFinished or cancel; a completion or scheduling
     * attempt that sees false is ignored.
     */
    private var isRunningState: Boolean = false

    private var finishedPublished: Boolean = false

    init {
        id = UUID.randomUUID()
        minimumIntervalMs = fileTransmissionConfiguration.fileTransmissionMinimumIntervalMs
        errorThreshold = fileTransmissionConfiguration.fileTransmissionErrorThreshold

        Timber.d(
            """ctor, fileTransmissionInfo: %s, transmissionSpeed: %s, id: %s, minimumIntervalMs: %s, errorThreshold: %s""",
            fileTransmissionInfo,
            transmissionSpeed,
            id,
            minimumIntervalMs,
            errorThreshold
        )

        // Adapt the chunk size to the current audio/video playback quality
        playbackRateEventsProvider.lowAudioVideoPlaybackRateEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { e: LowAudioVideoPlaybackRateEvent? ->
                Timber.d("LowAudioVideoPlaybackRateEvent, event: %s", e)
                // These handlers run on the main thread; without a transmissionSpeed they only
                // log.
                reduceChunkSize()
            }

        playbackRateEventsProvider.goodAudioVideoPlaybackRateEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event: GoodAudioVideoPlaybackRateEvent? ->
                Timber.d("GoodAudioVideoPlaybackRateEvent, event: %s", event)
                increaseChunkSize()
            }
    }

    protected abstract fun notifyTransmissionFinished(result: FileTransmissionFinishedResult)

    protected abstract fun notifyTransmissionHistoricalFinished(result: FileTransmissionFinishedResult)

    /**
     * The positional format puts the percentage (argument 7) first. That percentage already counts
     * the chunk about to be sent.
     */
    private val currentStateDescription: String
        get() {
            val completedProgress = "[" + transmissionPercentage.toDouble() + "%]"

            return String.format(
                "%7\$s File %1\$s%2\$s [%3\$s] offset: %4\$s, chunk size: %5\$s, total size: %6\$s",
                fileInfo.name,
                fileTransmissionInfo!!.extension,
                fileTransmissionInfo!!.fileId,
                offset,
                chunkSize,
                fileTransmissionInfo!!.getSize(),
                completedProgress
            )
        }

    /**
     * FileTransmissionSpeed decides whether the size can grow; the returned flag is only logged.
     */
    private fun increaseChunkSize() {
        Timber.d(
            "increaseChunkSize, File chunk increase before event=%s",
            (if (transmissionSpeed != null) transmissionSpeed.getChunkSize() else null)
        )
        val isPossible: Boolean? = transmissionSpeed?.increaseIfPossible()
        Timber.d(
            "increaseChunkSize, File chunk increase possible ? %s after increase event=%s",
            isPossible,
            (if (transmissionSpeed != null) transmissionSpeed.getChunkSize() else null)
        )
    }

    /**
     * Shared entry point for startTransmission and resume, which picks the flow from
     * _isFileHistorical.
     */
    private fun initTransmission() {
        Timber.d("initTransmission, isFileHistorical: %s", _isFileHistorical)
        if (_isFileHistorical) {
            transmitChunkHistorical()
        } else {
            transmitChunk()
        }
    }

    private fun onProgressChanged(e: FileTransmissionProgressChangedEvent) {
        Timber.d("onProgressChanged, event: %s", e)
        interactionEventAggregator!!.publish(e)
    }

    /**
     * Only an error event is published: neither publishFinished nor another chunk is scheduled, so
     * the chain ends here with isRunningState still true.
     */
    private fun onTransmitChunkAntivirusCancel(completedChunkSize: Int) {
        Timber.d(
            "onTransmitChunkAntivirusCancel, [%s] Transmitted file chunk of size %s. Offset %s Cancel by antivirus ",
            id,
            completedChunkSize,
            offset
        )
        interactionEventAggregator!!.publish(ErrorFromAntivirusCheckerEvent())
    }

    /**
     * Passes isTerminating as false, so the subclass finish callback is always notified on this
     * path.
     */
    private fun publishFinished(result: FileTransmissionFinishedResult, isFileHistorical: Boolean) {
        Timber.d("publishFinished, results: %s, isFileHistorical: %s", result, isFileHistorical)

        publishFinished(false, result, isFileHistorical)
    }

    private fun reduceChunkSize() {
        Timber.d(
            "reduceChunkSize, File chunk reduce before event=%s",
            (if (transmissionSpeed != null) transmissionSpeed.getChunkSize() else null)
        )
        val isPossible: Boolean? = transmissionSpeed?.reduceIfPossible()
        Timber.d(
            "reduceChunkSize, File chunk reduce possible ? %s after reduce event=%s",
            isPossible,
            (if (transmissionSpeed != null) transmissionSpeed.getChunkSize() else null)
        )
    }

    /**
     * Pause records a deferred chunk, while stop and cancel drop the request silently. The locked
     * check then rejects calls after the transmission has finished.
     */
    private fun transmitChunk() {
        Timber.d(
            "transmitChunk, transmissionId: %s, id: %s, syncRoot: %s, isRunning: %s, isStopped: %s, isCanceled: %s",
            currentTransmissionId,
            id,
            syncRoot,
            isRunningState,
            isStopped,
            isCanceled
        )

        if (isPaused || isStopped || isCanceled) {
            Timber.w(
                "transmitChunk, isRunning: %s, isStopped: %s, isCanceled: %s",
                isRunningState,
                isStopped,
                isCanceled
            )
            if (isPaused) chunkDeferredByPause = true
            return
        }

        synchronized(syncRoot) {
            if (!isRunningState) {
                Timber.e(
                    "transmitChunk after finish, isRunning: %s, isPaused:%s, isStopped: %s, isCanceled: %s",
                    isRunningState,
                    isPaused,
                    isStopped,
                    isCanceled
                )
                return
            }
        }

        Timber.d("transmitChunk, id: %s, currentStateDescription: %s", id, currentStateDescription)

        // The delay enforces minimumIntervalMs between chunk attempts, retries after errors
        // included.
        transmissionHandler.postDelayed(transmissionRunnable, minimumIntervalMs.toLong())
    }

    /**
     * Same gating as transmitChunk, but for the historical flow, which logs refusals at error
     * level.
     */
    private fun transmitChunkHistorical() {
        Timber.d(
            "transmitChunkHistorical, transmissionId: %s, id: %s, syncRoot: %s, isRunning: %s, isStopped: %s, isCanceled: %s",
            currentTransmissionId,
            id,
            syncRoot,
            isRunningState,
            isStopped,
            isCanceled
        )

        if (isPaused || isStopped || isCanceled) {
            Timber.e(
                "transmitChunkHistorical after finish, isRunning: %s, isPaused:%s, isStopped: %s, isCanceled: %s",
                isRunningState,
                isPaused,
                isStopped,
                isCanceled
            )
            if (isPaused) chunkDeferredByPause = true
            return
        }

        synchronized(syncRoot) {
            if (!isRunningState) {
                Timber.e("transmitChunkHistorical, syncRoot: %s, isRunning: %s", syncRoot, isRunningState)
                return
            }
        }

        Timber.d("[%s] Transmitting file chunk. %s", id, currentStateDescription)

        transmissionHandler.postDelayed(historicalTransmitionRunnable, minimumIntervalMs.toLong())
    }

    protected abstract fun transmitChunkHistoricalImpl()

    protected abstract fun transmitChunkImpl()

    /**
     * Always reports Cancelled through the non-historical path. With isTerminating true, the
     * subclass notification is skipped but onFinished still runs. If a result was already
     * published, nothing is published again.
     */
    override fun cancel(isTerminating: Boolean) {
        Timber.d("cancel, Cancelling transmisison isTerminating:%s", isTerminating)
        synchronized(syncRoot) { isRunningState = false }
        isCanceled = true
        publishFinished(isTerminating, FileTransmissionFinishedResult.Cancelled, false)
    }

    /**
     * This is null when there is no transmissionSpeed.
     */
    protected val chunkSize: Int?
        get() = if (transmissionSpeed != null) transmissionSpeed.getChunkSize() else null

    override fun getFileInfo(): FileTransmissionInfo {
        return fileTransmissionInfo
    }

    override fun getTransmissionId(): UUID {
        // currentTransmissionId stays null until startTransmission runs, so calling this earlier
        // throws.
        return currentTransmissionId!!
    }

    /**
     * Counts the next chunk as already sent and caps the result at 100. Example: size 1000, offset
     * 600, chunk 500 gives 110, reported as 100; with no speed object, offset 600 gives 60.
     */
    protected val transmissionPercentage: Int
        get() = 100.coerceAtMost((100f * (offset + (chunkSize ?: 0)) / fileTransmissionInfo.getSize().toFloat()).roundToInt())

    /**
     * Derived from the flags and offset, not from isRunningState, so it can be true before start
     * and stays true after an antivirus rejection.
     */
    override fun isRunning(): Boolean {
        return !isStopped && !isCanceled && offset != fileTransmissionInfo.getSize()
    }

    /**
     * Hook invoked on every published finish, including terminating cancels.
     */
    protected open fun onFinished(fileTransmissionResult: FileTransmissionResult) {
        Timber.d("onFinished, fileTransmissionResult: %s", fileTransmissionResult)
    }

    /**
     * Success advances the chain and the antivirus result raises an event. Any other result does
     * nothing, so no next chunk is scheduled.
     */
    protected fun onTransmitChunkCompleted(
        completedChunkSize: Int,
        arg: UploadFileChunkResponse,
        isFileHistorical: Boolean
    ) {
        Timber.d(
            "onTransmitChunkCompleted, uploadFileChunkResponse: %s, isFileHistorical: %s",
            arg,
            isFileHistorical
        )

        val result = arg.result
        if (result === UploadFileChunkResult.Success) {
            onTransmitChunkCompleted(completedChunkSize, isFileHistorical)
        } else if (result === UploadFileChunkResult.ErrorFromAntivirusChecker) {
            onTransmitChunkAntivirusCancel(completedChunkSize)
        }
    }

    /**
     * Always returns true. Each failure below the limit retries through transmitChunk after the
     * usual delay. Example: with errorThreshold 2, failures 1 and 2 retry and failure 3 publishes
     * Error.
     */
    fun onTransmitChunkError(exception: Throwable?): Boolean {
        errorCounter++

        Timber.w(
            exception,
            "onTransmitChunkError, id: %s, errorCounter: %s, errorThreshold: %s",
            id,
            errorCounter,
            errorThreshold
        )

        if (errorCounter > errorThreshold) {
            Timber.e(exception, "onTransmitChunkError, id: %s, ERRORCOUNTER: %s, ERRORTHRESHOLD: %s", id, errorCounter, errorThreshold)

            publishFinished(FileTransmissionFinishedResult.Error, false)
        } else {
            transmitChunk()
        }

        return true
    }

    /**
     * Historical counterpart of onTransmitChunkError, which retries through
     * transmitChunkHistorical and finishes with the historical callback.
     */
    protected fun onTransmitChunkHistoricalError(exception: Throwable?): Boolean {
        errorCounter++

        Timber.e(exception, "[%s] Error during transmitting file chunk. Error counter: %s, exception details", id, errorCounter)

        if (errorCounter > errorThreshold) {
            Timber.e(exception, "[%s] Error limit reached during transmitting file chunk. Error counter: %s, exception details", id, errorCounter)

            publishFinished(FileTransmissionFinishedResult.Error, true)
        } else {
            transmitChunkHistorical()
        }

        return true
    }

    /**
     * Only sets the flag, so a chunk already posted or in flight still completes. The next
     * scheduling attempt is then deferred.
     */
    override fun pause() {
        Timber.d("pause")
        isPaused = true
    }

    /**
     * Restarts only if a chunk was actually deferred; otherwise the chain is still pending and
     * continues by itself.
     */
    override fun resume() {
        Timber.d("resume")
        isPaused = false
        if (chunkDeferredByPause) {
            chunkDeferredByPause = false
            initTransmission()
        }
    }

    /**
     * Throws if already running. offset, errorCounter and finishedPublished are not reset here, so
     * after a finish a later result is not published again.
     */
    override fun startTransmission() {
        currentTransmissionId = UUID.randomUUID()

        Timber.d("startTransmission, transmissionId: %s, id: %s, syncRoot: %s, isRunning: %s", currentTransmissionId, id, syncRoot, isRunningState)
        synchronized(syncRoot) {
            if (isRunningState) {
                throw IllegalStateException(
                    String.format(
                        "[%s] %s already running",
                        id,
                        javaClass.simpleName
                    )
                )
            }
            isRunningState = true
        }
        initTransmission()
    }

    /**
     * Only sets the flag, so the next scheduling attempt returns quietly. No result is published
     * and isRunningState stays true.
     */
    override fun stop() {
        Timber.d("stop")
        isStopped = true
    }

    /**
     * Clearing isRunningState inside the lock makes any later completion or scheduling attempt a
     * no-op. The finishedPublished check makes the first caller win, whether that is success,
     * error or cancel.
     */
    private fun publishFinished(isTerminating: Boolean, result: FileTransmissionFinishedResult, isFileHistorical: Boolean) {
        Timber.d("publishFinished, results: %s, isFileHistorical: %s, isTerminating: %s", result, isFileHistorical, isTerminating)
        synchronized(syncRoot) {
            if (finishedPublished) {
                return
            }
            isRunningState = false
            finishedPublished = true
        }
        Timber.d("publishFinished, [%s] File chunk finished: %s", id, result)

        if (!isTerminating) {
            if (isFileHistorical) {
                notifyTransmissionHistoricalFinished(result)
            } else {
                notifyTransmissionFinished(result)
            }
        }

        // Runs even when isTerminating suppressed the subclass notification.
        onFinished(FileTransmissionResult(result, isTerminating))
    }

    protected fun onTransmitChunkCompleted(completedChunkSize: Int, isFileHistorical: Boolean) {
        Timber.d("onTransmitChunkCompleted, [%s] Transmitted file chunk of size %s. Offset %s", id, completedChunkSize, offset)


        // A completion that arrives after finish or cancel is ignored without advancing offset.
        synchronized(syncRoot) {
            if (!isRunningState) {
                return
            }
        }

        errorCounter = 0

        this.offset = this.offset + completedChunkSize

        // The Long multiply avoids Int overflow: offset 30,000,000 times 100 exceeds Int range.
        // Integer division floors, so 999 of 1000 bytes reports 99.
        val newProgress = (100L * offset / fileTransmissionInfo.getSize()).toInt()

        if (newProgress != currentProgress) {
            currentProgress = newProgress
            onProgressChanged(FileTransmissionProgressChangedEvent(newProgress))
        }

        // Finishing requires offset to equal the size exactly; until then each completion
        // schedules the next chunk in the same flow.
        if (offset == fileTransmissionInfo.getSize()) {
            publishFinished(FileTransmissionFinishedResult.Success, isFileHistorical)
        } else {
            if (isFileHistorical) {
                transmitChunkHistorical()
            } else {
                transmitChunk()
            }
        }
    }
}
