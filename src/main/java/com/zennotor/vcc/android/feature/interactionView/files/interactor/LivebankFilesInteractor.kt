/*
 * Connects the file manager, navigator and download manager to one stream of files models. The
 * manager calls back through the transfer and file-request listener methods, and these callbacks
 * become list, progress and upload-availability models. View requests either go to the navigator
 * or download manager, or come back as models. start attaches both listeners, subscribes to
 * send-file-started events, publishes a scroll request and the current upload state, then resets
 * the manager's new-file flags. stop publishes Refresh and undoes those attachments. Because
 * modelStream is a BehaviorSubject, a subscriber that joins late still receives the latest model.
 */
package com.zennotor.vcc.android.feature.interactionView.files.interactor

import com.zennotor.util.extensions.RxExtensions
import com.zennotor.vcc.android.feature.interactionView.files.FileDownloadProgressUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesUploadAvailable
import com.zennotor.vcc.android.feature.interactionView.files.OpenFile
import com.zennotor.vcc.android.feature.interactionView.files.Refresh
import com.zennotor.vcc.android.feature.interactionView.files.ScrollToBegin
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable as RxDisposable
import timber.log.Timber

@Singleton
internal class LivebankFilesInteractor
@Inject constructor(
        private val interactionNavigatorProvider: InteractionNavigatorProvider,
        private val filesManager: FilesManager,
        private val downloadManager: FileDownloadManager,
        private val fileTransmissionEventsProvider: FileTransmissionEventsProvider) : FilesInteractor, FilesManager.FileTransferListener, FilesManager.FileRequestChangedListener {

    override val modelStream: BehaviorSubject<FilesModel> = BehaviorSubject.create()

    // Holds the subscriptions made in start. stop clears it, which disposes them but keeps the
    // container usable for the next start.
    private val compositeDisposable = CompositeDisposable()

    private fun RxDisposable.collect() {
        compositeDisposable.add(this)
    }

    // Read from the provider on every access rather than cached, so navigation uses whichever
    // navigator the provider holds at call time.
    private val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorProvider.interactionNavigator

    override fun downloadFile(file: LiveBankFile) {
        downloadManager.getFileFromServerAsync(file)
    }

    override fun notifyFileProgress(id: String?) {
        // Locks on the instance. When no file has the given id, nothing is emitted.
        synchronized(this) {
            filesManager.files.find { it.fileId == id }?.let {
                Timber.d("notifyFileProgress: id: ${it}")
                modelStream.onNext(FileDownloadProgressUpdated(updatedFile = it))
            }
        }
    }

    override fun notifyFilesUpdated() {
        Timber.d("notifyFilesUpdated, downloaded files sorted by descending: ${filesManager.files
                .sortedByDescending { file -> file.timestamp }}")
        updateFileList()
    }

    override fun onFileRequestChanged(isActive: Boolean) {
        Timber.d("onFileRequestChanged: isActive: $isActive")
        modelStream.onNext(FilesUploadAvailable(available = isActive))
    }

    // Only logs the change and produces no model.
    override fun onFileRequestNotificationChanged(isActive: Boolean) {
        Timber.d("onFileRequestNotificationChanged: isActive: $isActive")
    }

    private fun updateFileList() {
        // Sorts newest first by timestamp; for example, timestamps 5, 9, 7 give 9, 7, 5. Files
        // with equal timestamps keep the manager's order because the sort is stable.
        modelStream.onNext(FilesUpdated(filesManager.files
                .sortedByDescending { file -> file.timestamp }))
    }

    override fun onPickFileRequest() {
        interactionNavigator.openFileFromStoragePicker()
    }

    override fun onTakePhotoRequest() {
        interactionNavigator.openTakePhotoView()
    }

    override fun openFile(file: LiveBankFile) {
        modelStream.onNext(OpenFile(file))
    }

    override fun requestFiles() {
        updateFileList()
    }

    override fun start() {
        filesManager.attachFilesTransferListener(this)
        filesManager.attachFileRequestReceivedListener(this)

        // Every send-file-started event scrolls the list to its start, and this subscription lasts
        // until stop clears it.
        RxExtensions.subscribeWithDefaults(fileTransmissionEventsProvider.sendFileStartedEventStream) {
            Timber.d("sendFileStartedEventStream: $it")
            modelStream.onNext(ScrollToBegin(waitForNewFile = true))
        }.collect()


        modelStream.onNext(ScrollToBegin(waitForNewFile = true))
        Timber.d("start: upload files: ${filesManager.uploadFileRequest}")
        modelStream.onNext(FilesUploadAvailable(filesManager.uploadFileRequest))
        // Resets the manager's four new-file and upload-request flags once the files view has
        // started.
        filesManager.newFileInfoReceived = false
        filesManager.newFileReceived = false
        filesManager.newFileReceiving = false
        filesManager.newUploadFileRequestReceived = false
    }

    override fun stop() {
        // Refresh goes out first. After this, listener callbacks and send-file-started events no
        // longer reach modelStream until start runs again.
        modelStream.onNext(Refresh)
        filesManager.detachFilesTransferListener(this)
        filesManager.detachFileRequestReceivedListener(this)
        compositeDisposable.clear()
    }

    companion object {
    }
}
