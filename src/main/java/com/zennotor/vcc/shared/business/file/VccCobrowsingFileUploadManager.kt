/*
 * Runs one co-browsing file upload at a time. start() wraps the bytes in a VccFileUploader, makes
 * it both the current upload and the current transfer, and may also write the bytes into an
 * "upload" folder on the IO scheduler. It then starts transmission and subscribes to
 * interaction-closing events, which cancel the upload. When the uploader reports it has finished,
 * the current transfer is cleared, the listener is notified and that subscription is disposed.
 * Building the manager lists and deletes any files left in the upload folder, and file counts add
 * files on disk to queued and running transfers.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.shared.events.collect
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.files.SendFileStartedEvent
import com.zennotor.vcc.android.events.files.TransferredFileType
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.repository.FileUploadRepository
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class VccCobrowsingFileUploadManager @Inject constructor(
    @param:Named("file_dir")
    private val applicationExternalFilesDirectory: Lazy<File>,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val playbackRateEventsProvider: PlaybackRateEventsProvider,
    private val interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val fileUploadRepository: FileUploadRepository,
    private val onlineLegitimationRepository: OnlineLegitimationRepository,
) : CobrowsingFileUploadManager {
    /**
     * Cleared in onFinished, while currentUpload stays set, so pause, resume, cancel and isRunning
     * still reach the last uploader after it finishes.
     */
    private var currentTransfer: VccFileUploader? = null
    private var currentUpload: VccFileUploader? = null
    /**
     * Read by currentTransfers and stop(), so its uploaders are counted as transfers and stopped
     * together with the current one.
     */
    private val transferQueue = ArrayDeque<VccFileUploader>()
    /**
     * Filled in start()'s save callback with the absolute path of the saved copy and the file id
     * of the upload it belongs to.
     */
    private val savedFilesPathIdMap = HashMap<String, String?>()
    private var uploadFinishedListener: CobrowsingFileUploadFinishedListener? = null

    /**
     * Interaction-closing subscription, reassigned by each start() call and disposed on finish,
     * cancel and stop.
     */
    private var disposable: Disposable? = null
    private var isStopped = false

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each subscription runs the callable again: it resolves the lazy directory and creates the
     * "upload" subfolder if it is missing. The result of mkdirs is not checked.
     */
    private val uploadDirectorySingle = Single.fromCallable(object : Callable<File> {
        override fun call(): File {
            val uploadDirectory = File(applicationExternalFilesDirectory.get(), "upload")
            if (!uploadDirectory.exists()) {
                uploadDirectory.mkdirs()
            }
            return uploadDirectory
        }
    })

    /**
     * Falls back to an empty list when listFiles returns null, for example when the path is not a
     * readable directory.
     */
    val savedFiles: Single<List<File>> = uploadDirectorySingle
        .map { file -> file.listFiles()?.toList() ?: emptyList() }

    /**
     * Succeeds with true when there is at least one saved file or one queued or running transfer.
     */
    override fun hasFiles(): Single<Boolean> {
        Timber.d("hasFiles: $fileCountSingle")
        return fileCountSingle.map<Boolean> { count -> count > 0 }
    }

    // Saved files plus the transfers that are still queued or running
    val fileCountSingle: Single<Int> = savedFiles
        .map<Int> { obj -> obj.size }
        .map<Int> { savedFilesSize -> currentTransfers.size + savedFilesSize }
        .doOnSuccess { count -> Timber.d("getFileCountSingle, $count") }

    /**
     * Builds a fresh snapshot each time it is read: queued uploaders first, then the running one
     * last. Two queued and one running give a size of 3.
     */
    val currentTransfers: List<VccFileTransmitter>
        get() {
            val currentTransfers = ArrayList<VccFileTransmitter>(transferQueue)
            val currentTransfer: VccFileTransmitter? = currentTransfer
            if (currentTransfer != null) {
                currentTransfers.add(currentTransfer)
            }
            return currentTransfers
        }

    fun setUploadFinishedListener(uploadFinishedListener: CobrowsingFileUploadFinishedListener) {
        Timber.d("setUploadFinishedListener, uploadFinishedListener: $uploadFinishedListener")
        this.uploadFinishedListener = uploadFinishedListener
    }

    /**
     * False for an empty snapshot, and true as soon as any transfer reports that it is running.
     */
    fun hasTransferringFiles(): Boolean {
        for (transmitter in currentTransfers) {
            if (transmitter.isRunning()) {
                return true
            }
        }
        return false
    }

    /**
     * Runs on every subscription. It picks the first free file name in the upload folder, writes
     * the bytes there and publishes an upload-started event.
     */
    private fun saveFile(fileInfo: FileTransmissionInfo, fileData: ByteArray): Single<String> {

        return uploadDirectorySingle
            .map(object : Function<File, String> {
                override fun apply(uploadDirectory: File): String {
                    Timber.d("saveFile, fileInfo: $fileInfo, fileData: ${fileData.size}")

                    var copy = 1
                    var file: File?

                    // Append a copy number until the file name is not taken
                    do {
                        file = File(
                            uploadDirectory, fileInfo.name + (if (copy > 1) "_$copy" else "")
                                    + fileInfo.extension
                        )
                        ++copy
                    } while (file!!.exists())

                    // Set only after the bytes are written and the stream is closed. If opening or
                    // writing throws, it stays null, no path is returned, and the event is still
                    // published.
                    var path: String? = null

                    try {
                        val out = FileOutputStream(file)
                        out.write(fileData)
                        out.close()
                        path = file.absolutePath
                    } catch (e: Exception) {
                        Timber.e("saveFile, exception: $e")
                    }

                    Timber.d("saveFile, SUCCESS, path: $path")
                    interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.UPLOADS))

                    return path ?: ""
                }
            })
    }

    /**
     * Deletes every top-level entry in the upload folder on the IO scheduler. The results of
     * delete() are ignored, and File.delete fails on subdirectories that are not empty.
     */
    private fun deleteFiles() {
        val observable = savedFiles
            .flatMapObservable(object :
                Function<List<File>, ObservableSource<File>>
            {
                override fun apply(files: List<File>): ObservableSource<File> =
                    Observable.fromIterable<File>(files)
            })
            .doOnNext(object : Consumer<File>
            {
                override fun accept(file: File) {
                    file.delete()
                }
            })
            .subscribeOn(Schedulers.io())

        collect(observable.subscribeWithDefaults { file -> })
    }

    /**
     * Lists the upload folder on the IO scheduler for logging only.
     */
    private fun printSavedFiles() {
        collect(
            uploadDirectorySingle
                .map<Array<File>?> { obj -> obj.listFiles() }
                .subscribeOn(Schedulers.io())
                .subscribeWithDefaults { files ->
                    for (file in files!!) {
                        file.name
                    }
                    Timber.d("printSavedFiles, files: $Unit")
                }
        )
    }

    /**
     * Per RxJava, CompositeDisposable.add returns false and disposes the argument if the composite
     * has already been disposed.
     */
    private fun collect(disposable: Disposable): Boolean {
        return compositeDisposable.add(disposable)
    }

    /**
     * Runs after the property initializers above it, so uploadDirectorySingle and savedFiles
     * already exist. Both calls run asynchronously on the IO scheduler.
     */
    init {
        Timber.d("init")

        printSavedFiles()
        deleteFiles()
    }

    override fun start(
        byteArray: ByteArray,
        uploadFileType: UploadFileType,
        fileTransmissionInfo: FileTransmissionInfo,
        fileTransmissionSpeed: FileTransmissionSpeed,
        fileTransmissionConfiguration: IFileTransmissionConfiguration,
        interactionObject: IInteractionObject,
        withSave: Boolean,
    ) {
        // Closing events are observed on the main thread and cancel the current upload through
        // cancelUploadingFiles.
        disposable = interactionClosingEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<InteractionClosingEvent> {
                override fun accept(interactionClosingEvent: InteractionClosingEvent) {
                    this@VccCobrowsingFileUploadManager.cancelUploadingFiles(interactionClosingEvent)
                }
            })

        // An anonymous subclass, so the finish callback can reset this manager's state.
        currentUpload = object : VccFileUploader(
            fileUploadRepository,
            interactionEventAggregator, playbackRateEventsProvider, byteArray, uploadFileType, fileTransmissionInfo,
            fileTransmissionSpeed, fileTransmissionConfiguration, onlineLegitimationRepository
        ) {
            override fun onFinished(data: FileTransmissionResult) {
                Timber.d("currentUpload.onFinished.call, data: $data")
                // Drops the finished upload from currentTransfers and from the file count.
                currentTransfer = null
                if (uploadFinishedListener != null) {
                    uploadFinishedListener!!.onUploadFinished()
                }
                disposable?.dispose()
            }
        }
        currentTransfer = currentUpload

        val upload = currentUpload!!

        // The save subscribes on the IO scheduler and runs alongside the transmission. Its
        // callback records the path on the current upload and in savedFilesPathIdMap.
        if (withSave) {
            val single = saveFile(upload.getFileInfo(), upload.bytes)
                .subscribeOn(Schedulers.io())

            collect(single.subscribeWithDefaults { filePath ->
                currentUpload?.filePath = filePath
                savedFilesPathIdMap.put(filePath, upload.getFileInfo().fileId)
            })
        }

        // Transmission starts right away and does not wait for the save to finish.
        upload.startTransmission()

        interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.UPLOADS))
    }

    override fun pause() {
        Timber.d("pause, currentUpload: $currentUpload")
        if (currentUpload != null) {
            currentUpload!!.pause()
        }
    }

    override fun resume() {
        Timber.d("resume, currentUpload: $currentUpload")
        if (currentUpload != null) {
            currentUpload!!.resume()
        }
    }

    /**
     * Also disposes the closing subscription, so cancelling ends any further handling of
     * interaction-closing events for this upload.
     */
    override fun cancel() {
        Timber.d("cancel, currentUpload: $currentUpload")
        if (currentUpload != null) {
            currentUpload!!.cancel(false)
        }
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * Stops queued transfers before the current one and disposes the closing subscription.
     * currentTransfer and currentUpload keep their references.
     */
    override fun stop() {
        Timber.d("Stopping upload transmission")
        isStopped = true

        for (transfer in transferQueue) {
            transfer.stop()
        }
        if (currentTransfer != null) {
            currentTransfer!!.stop()
        }
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * Reports false when no upload was ever started; otherwise it reports the state of the most
     * recent uploader.
     */
    override fun isRunning(): Boolean {
        var result = false
        if (currentUpload != null) {
            result = currentUpload!!.isRunning
        } else {
            Timber.d("isRunning, currentUpload: $currentUpload, result: $result")
        }
        return result
    }

    /**
     * Called only from the closing subscription made in start(), and it behaves exactly like
     * cancel().
     */
    private fun cancelUploadingFiles(interactionClosingEvent: InteractionClosingEvent) {
        Timber.d("cancelUploadingFiles, interactionClosingEvent: $interactionClosingEvent")
        cancel()
    }
}
