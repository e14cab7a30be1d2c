/*
 * Lets a customer pick a file through the system chooser, checks it and hands it to the cobrowsing
 * upload manager, reporting progress to attached OnCustomerfileStepListener objects. A picked
 * content URI becomes a CustomerFileEvent in handleFileSelectingResult, which stores it through
 * selectFileToSend and, if the event is not empty, calls startUploading. startUploading subscribes
 * to the progress and antivirus-error streams and runs sendCustomerfile, which reads the bytes,
 * recompresses pictures to JPEG, applies the configured extension list and size limit, and starts
 * the transfer. Those subscriptions end in cancelUploading, the antivirus path or
 * onFinishUploading, while consultant permission requests and hold changes arrive through streams
 * subscribed in init.
 */
package com.zennotor.vcc.business.customerfile

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.zennotor.util.Action1
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.CobrowsingFileUploadFinishedListener
import com.zennotor.vcc.shared.business.file.FileTransmissionInfo
import com.zennotor.vcc.shared.business.file.FileTransmissionSpeed
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.util.Arrays
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber


private const val INTENT_SELECTING_FILE_ACTION = Intent.ACTION_GET_CONTENT
private const val INTENT_SELECTING_FILE_TYPE = "*/*"
private const val INTENT_SELECTING_FILE_TITLE = "Select File"
private const val FILE_TYPE_NAME_CUSTOMERFILE = "customer_file"
private const val FILE_TYPE_NAME_ONLINELEGITIMATION = "online_legitimation"
private const val PHOTO_COMPRESSION_QUALITY = 30
private const val PHOTO_DECODE_HEIGHT = 1440
private const val PHOTO_DECODE_WIDTH = 1920

/**
 * One instance holds the selected file, the listener list and the transfer subscriptions within
 * its injection scope.
 */
@Singleton
class LivebankCustomerFileManager @Inject constructor(
    private val contentResolver: ContentResolver,
    consultantFileEventStream: Observable<ConsultantFileEvent>,
    interactionHoldEventsProvider: InteractionHoldEventsProvider,
    private val fileTransmissionEventsProvider: FileTransmissionEventsProvider,
    private val interactionObject: IInteractionObject,
    private val cobrowsingFileUploadManager: VccCobrowsingFileUploadManager,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider
) : CustomerFileManager, CobrowsingFileUploadFinishedListener {

    companion object {
        val REQUEST_FILE = 2
    }

    /**
     * Called after each OK chooser result that gets through handleFileSelectingResult without an
     * exception, including results whose event is empty.
     */
    private var onFinishSelectingFile: Action1<CustomerFileEvent>? = null
    /**
     * Set by selectFileToSend and read by startUploading; nothing shown resets it, so a later
     * startUploading sends the last selection again.
     */
    private var selectedFileToSend: CustomerFileEvent? = null
    /**
     * Listeners are notified in attachment order; the list accepts the same listener twice, and it
     * then gets each callback twice until it is detached once per add.
     */
    private val onCustomerfileStepListeners = LinkedList<OnCustomerfileStepListener>()
    /**
     * Hold the subscriptions made in startUploading; they are disposed by cancelUploading,
     * antivirusCancelUploading and onFinishUploading.
     */
    private var fileTransmissionProgressDisposable: Disposable? = null
    private var fileTransmissionAntivirusDisposable: Disposable? = null

    /**
     * Same teardown as cancelUploading, but listeners are told through
     * onCustomerfileAntivirusCancelUploading instead of the plain cancel callback.
     */
    private fun antivirusCancelUploading() {
        Timber.d("antivirusCancelUploading")
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        cobrowsingFileUploadManager.cancel()
        notifyListeners { l -> l.onCustomerfileAntivirusCancelUploading() }
    }

    /**
     * Recompresses an image to JPEG at quality 30, decoded with a sample size chosen for a
     * 1920x1440 limit and turned upright from its EXIF orientation. Any exception in decoding,
     * EXIF reading, rotation or compression returns the input unchanged; bytes that are not an
     * image, for instance, make decodeByteArray return null so bitmap!! throws.
     */
    private fun compressPictureFile(byteArray: ByteArray): ByteArray {
        Timber.d("compressPictureFile, byteArray: %s", "$byteArray")

        val maximalHeight = 1440
        val maximalWidth = 1920
        var bitmap: Bitmap? = null
        var compressedBitmap: Bitmap? = null

        var result = byteArray

        try {
            val baos = ByteArrayOutputStream()
            val compressedOptions = BitmapFactory.Options()
            // Bounds-only pass: fills outWidth and outHeight in compressedOptions without
            // allocating pixels, so the sample size can be chosen before the full decode.
            compressedOptions.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(
                byteArray,
                0,
                byteArray.size,
                compressedOptions
            )

            // Read from the original bytes, because a decoded Bitmap carries no EXIF data.
            val actualImageOrientation = getOrientation(byteArray)

            val options = BitmapFactory.Options()
            options.inSampleSize = BitmapHelper.calculateInSampleSize(compressedOptions, maximalWidth, maximalHeight)

            bitmap = BitmapFactory.decodeByteArray(
                byteArray,
                0,
                byteArray.size,
                options
            )

            // rotateBitmapIfNeeded recycles bitmap when it creates a rotated copy; with normal or
            // undefined orientation both variables refer to the same bitmap.
            compressedBitmap = rotateBitmapIfNeeded(bitmap!!, actualImageOrientation)
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            result = baos.toByteArray()
        } catch (e1: Exception) {
            Timber.e("sendCustomerfileFile compress bitmap error:%s", e1.toString())
            return byteArray
        }

        // Frees the native pixel memory; a failure here is only logged and the compressed result
        // is still returned.
        try {
            bitmap?.recycle()
            compressedBitmap?.recycle()
        } catch (e1: Exception) {
            Timber.e("sendCustomerfileFile compress bitmap error:%s", e1.toString())
        }

        return result
    }

    /**
     * Fallback for providers whose MIME type maps to no extension: queries the display name and
     * strips everything up to the last dot, so scan.final.pdf gives pdf. A name without a dot
     * comes back whole, an empty cursor gives an empty string, and a null cursor or name throws
     * through !!, which the caller's catch logs.
     */
    private fun getExtensionByCursorMethod(selectedUri: Uri): String {
        Timber.d("getExtensionByCursorMethod, selectedUri: %s", "$selectedUri")

        var result = ""
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
        val cursor = contentResolver.query(selectedUri, projection, null, null, null)!!

        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex(projection[0]))!!.replace("^.*\\.".toRegex(), "")
        }

        cursor.close()

        Timber.d("getExtensionByCursorMethod, result: %s", result)
        return result
    }

    /**
     * Prefix of the uploaded file name; sendCustomerfile appends an underscore and the current
     * epoch milliseconds. Any other type gives an empty prefix, so the name then starts with the
     * underscore.
     */
    private fun getFileName(uploadFileType: UploadFileType): String {
        val result = when (uploadFileType) {
            UploadFileType.OnlineLegitimation -> "online_legitimation"
            UploadFileType.CustomerFile -> "customer_file"
            else -> ""
        }

        Timber.d("getFileName, result: %s", result)
        return result
    }

    private fun getOrientation(target: ByteArray): Int {
        val ei = ExifInterface(ByteArrayInputStream(target))
        // A missing orientation tag yields ORIENTATION_NORMAL, which rotateBitmapIfNeeded treats
        // as no change.
        return ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }

    /**
     * Maps each EXIF orientation to the transform that shows the image upright; mirrored cases
     * apply a horizontal flip after the rotation through postScale. Unlisted values, including
     * ORIENTATION_UNDEFINED, leave the identity matrix.
     */
    private fun getRotationMatrix(orientation: Int): Matrix {
        val rotationMatrix = Matrix()

        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> {
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> rotationMatrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotationMatrix.setRotate(180f)
            // Rotating 180 degrees and then mirroring horizontally amounts to a vertical flip.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                rotationMatrix.setRotate(180f)
                rotationMatrix.postScale(-1f, 1f)
            }
            // Transpose and transverse mirror across a diagonal: a quarter turn followed by a
            // horizontal mirror, with opposite turn directions.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                rotationMatrix.setRotate(90f)
                rotationMatrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> rotationMatrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                rotationMatrix.setRotate(-90f)
                rotationMatrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> rotationMatrix.setRotate(-90f)
        }

        return rotationMatrix
    }

    /**
     * Calls action on each listener in order, on the thread that triggered it: the main thread for
     * events from the streams subscribed in init, the emitting thread for the streams subscribed
     * in startUploading, the caller's thread otherwise.
     */
    private fun notifyListeners(action: (l: OnCustomerfileStepListener) -> Unit) {
        for (onCustomerfileStepListener in onCustomerfileStepListeners) {
            action(onCustomerfileStepListener)
        }
    }

    private fun onAskCustomerfilePermission() {
        Timber.d("onAskCustomerfilePermission")
        notifyListeners { l -> l.onCustomerfileAskPermission() }
    }

    /**
     * Only PERMISSION events are acted on; every other type is logged and ignored.
     */
    internal fun onCustomerFileEvent(event: ConsultantFileEvent) {
        Timber.d("onCustomerFileEvent, event: %s", event)
        if (event.type == ConsultantFileEvent.Type.PERMISSION) {
            onAskCustomerfilePermission()
        }
    }

    internal fun onErrorFromAntivirusCheckerEvent(event: ErrorFromAntivirusCheckerEvent) {
        Timber.i("onErrorFromAntivirusCheckerEvent, event: %s", event)
        antivirusCancelUploading()
    }

    internal fun onFileTransmissionProgressChanged(event: FileTransmissionProgressChangedEvent) {
        Timber.i("onFileTransmissionProgressChanged, event: %s", event)
        notifyListeners { l -> l.onCustomerfileUploadingProgress(event.currentProgress) }
    }

    /**
     * Reported to listeners as hold = false; onInteractionOnHoldEvent below reports true.
     */
    internal fun onInteractionInitializedEvent(event: InteractionInitializedEvent) {
        Timber.d("onInteractionInitializedEvent, event: %s", event)
        notifyListeners { l -> l.onCustomerfileHoldEvent(false) }
    }

    internal fun onInteractionOnHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("onInteractionOnHoldEvent, event: %s", event)
        notifyListeners { l -> l.onCustomerfileHoldEvent(true) }
    }

    /**
     * Returns the input untouched for normal or undefined orientation; otherwise returns a
     * filtered, transformed copy and recycles the input, so callers must not use the passed bitmap
     * afterwards.
     */
    private fun rotateBitmapIfNeeded(bitmap: Bitmap, orientation: Int): Bitmap {
        if (orientation == ExifInterface.ORIENTATION_NORMAL || orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            return bitmap
        } else {
            val rotationMatrix = getRotationMatrix(orientation)
            // The matrix is applied to the whole bitmap; for the quarter-turn cases the result's
            // width and height are swapped.
            val resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotationMatrix, true)
            bitmap.recycle()
            return resultBitmap
        }
    }

    /**
     * Checks and starts one upload; each failing check notifies listeners and returns before
     * cobrowsingFileUploadManager.start is reached. A null file goes through cancelUploading,
     * which also disposes the subscriptions startUploading has just made.
     */
    private fun sendCustomerfile(customerfileInfo: CustomerFileEvent?, uploadFileType: UploadFileType) {
        Timber.d("sendCustomerfile, customerfileInfo: %s, uploadFileType: %s", "$customerfileInfo", "$uploadFileType")

        if (customerfileInfo == null) {
            Timber.e("Send customerfile picture. File is null")
            cancelUploading()
            return
        }

        var byteArray = ByteArray(1)

        try {
            val size =
                customerfileInfo.inputStream?.channel?.size()?.toInt() ?: 1 // one byte when there is no stream or channel
            byteArray = ByteArray(size)
            customerfileInfo.inputStream?.read(byteArray)
        } catch (e: Exception) {
            // A read failure is only logged; the array allocated above is passed on as it is.
            Timber.e("sendCustomerfileFile convert file into bytes error:%s", e.toString())
        }

        val extension: String

        // Pictures are always sent as JPEG, so their extension is fixed to jpg before the
        // allowed-extension check, whatever their original format.
        if (customerfileInfo.isPictureFile) {
            extension = "jpg"
            byteArray = compressPictureFile(byteArray)
        } else {
            extension = customerfileInfo.extension
        }

        // A null or empty allowed list means no extension restriction. Matching is exact,
        // case-sensitive equality: with the list pdf and jpg, an extension of PDF or png triggers
        // onCustomerfileExtensionError and nothing is uploaded.
        val clientFileTransmissionAllowedExtension = applicationConfigurationProvider.clientFileTransmissionAllowedExtension

        if (clientFileTransmissionAllowedExtension != null
            && clientFileTransmissionAllowedExtension.isNotEmpty()
            && !Arrays.asList(*clientFileTransmissionAllowedExtension).contains(extension)
        ) {
            Timber.e("Uploading files with extension '%s' is not permitted (only:%s)", extension, clientFileTransmissionAllowedExtension.toString())
            notifyListeners { l -> l.onCustomerfileExtensionError() }
            return
        }

        // Measured after picture compression, so a large photo can pass once recompressed. The
        // limit is exclusive: with a maximum of 5000000, a file of exactly 5000000 bytes is
        // rejected and that size goes to onCustomerfileSizeError.
        if (byteArray.size >= applicationConfigurationProvider.maxUploadedFileSizeInBytes) {
            Timber.e("Uploading files larger than %s is not permitted", "${applicationConfigurationProvider.maxUploadedFileSizeInBytes}")
            notifyListeners { l -> l.onCustomerfileSizeError(byteArray.size) }
            return
        }

        val fileTransmissionInfoDto = FileTransmissionInfo()
        fileTransmissionInfoDto.extension = extension
        fileTransmissionInfoDto.size = byteArray.size
        // A customer file, for example, is named customer_file_ followed by the epoch milliseconds
        // at send time.
        fileTransmissionInfoDto.name = getFileName(uploadFileType) + "_" + System.currentTimeMillis()
        fileTransmissionInfoDto.isSendingBack = customerfileInfo.isSendingBack
        fileTransmissionInfoDto.fileId = customerfileInfo.fileId
        fileTransmissionInfoDto.source = ChatMessageSource.ClientAttachment

        val fileTransmissionConfiguration = applicationConfigurationProvider.fileTransmissionConfiguration
        // Speed tracking is created fresh for each upload from the configured chunk sizes.
        val fileTransmissionSpeed = FileTransmissionSpeed(fileTransmissionConfiguration.fileTransmissionChunkSizes)

        Timber.d(
            "sendCustomerfile, fileTransmissionInfoDto: %s, fileTransmissionConfiguration: %s, fileTransmissionSpeed: %s",
            "$fileTransmissionInfoDto", "$fileTransmissionConfiguration", "$fileTransmissionSpeed"
        )

        // Listeners learn of the start before the transfer begins; completion arrives later
        // through onUploadFinished.
        notifyListeners { l -> l.onCustomerfileUploadStarting() }
        cobrowsingFileUploadManager.start(
            byteArray, uploadFileType, fileTransmissionInfoDto, fileTransmissionSpeed, fileTransmissionConfiguration!!, interactionObject, true
        )
    }

    override fun attachCustomerFileListener(listener: OnCustomerfileStepListener) {
        Timber.d("attachCustomerFileListener, listener: %s, onCustomerfileStepListeners: %s", "$listener", "$onCustomerfileStepListeners")
        onCustomerfileStepListeners.add(listener)
    }

    /**
     * Disposes the stream subscriptions before stopping the transfer, so its progress events no
     * longer reach listeners, then notifies onCustomerfileCancelUploading. sendCustomerfile also
     * calls this when no file is selected.
     */
    override fun cancelUploading() {
        Timber.d("cancelUploading")
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        cobrowsingFileUploadManager.cancel()
        notifyListeners { l -> l.onCustomerfileCancelUploading() }
    }

    override fun clearListeners() {
        Timber.d("clearListeners, onCustomerfileStepListeners: %s", "$onCustomerfileStepListeners")

        onCustomerfileStepListeners.clear()
    }

    /**
     * Only forwards the refusal to listeners; no upload state is touched.
     */
    override fun deny() {
        Timber.d("deny")
        notifyListeners { l -> l.onCustomerfileDeny() }
    }

    override fun detachCustomerFileListener(listener: OnCustomerfileStepListener) {
        Timber.d("detachCustomerFileListener, listener: %s, onCustomerfileStepListeners: %s", "$listener", "$onCustomerfileStepListeners")
        // Removes only the first matching entry.
        onCustomerfileStepListeners.remove(listener)
    }

    override val selectingFileIntent: Intent
        get() {
        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT

        val result = Intent.createChooser(intent, "Select File")

        Timber.d("getSelectingFileIntent, intent: %s", "$result")

        return result
        }

    /**
     * Turns a chooser result into a CustomerFileEvent. Only content URIs are opened; any other or
     * missing URI yields an event with empty MIME type and extension and no stream. A non-OK
     * result is only logged, and neither listeners nor the callback hear of it.
     */
    override fun handleFileSelectingResult(resultCode: Int, data: Intent?) {
        Timber.d("handleFileSelectingResult, resultCode: %s, data: %s", "$resultCode", "$data")

        if (resultCode == Activity.RESULT_OK) {
            try {
                val selectedUri = data?.data
                var extension: String?
                val mimeType: String?
                val inputStream: FileInputStream?

                if (selectedUri != null && ContentResolver.SCHEME_CONTENT == selectedUri.scheme) {
                    mimeType = contentResolver.getType(selectedUri)
                    // When the MIME type is null or unknown to MimeTypeMap the extension is null,
                    // which triggers the display-name lookup below.
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                    // sendCustomerfile sizes the file through the FileInputStream channel; a null
                    // stream or any other stream type throws here, the outer catch logs it, and
                    // the callback is skipped.
                    inputStream = contentResolver.openInputStream(selectedUri) as FileInputStream
                    if ((extension == null || extension.isEmpty())) {
                        extension = getExtensionByCursorMethod(selectedUri)
                    }
                } else {
                    Timber.e("Customerfile selected uri parsing problem")
                    mimeType = ""
                    extension = ""
                    inputStream = null
                }

                val customerfileInfo = CustomerFileEvent(selectedUri, inputStream, mimeType ?: "", extension ?: "", false)

                Timber.d("Customerfile selected: %s", customerfileInfo)

                // Order matters: the file must be stored before startUploading reads
                // selectedFileToSend. The callback fires only after the upload, if any, has been started.
                selectFileToSend(customerfileInfo)
                // An empty event still reaches listeners through selectFileToSend, as a cancel,
                // but starts no upload.
                if (!customerfileInfo.isEmpty) {
                    startUploading()
                }
                onFinishSelectingFile?.call(customerfileInfo)
            } catch (e: Exception) {
                Timber.e(e, "Customerfile file chooser ERROR")
            }
        } else {
            Timber.e("Customerfile file chooser ERROR")
        }
    }

    override fun notifyOrientationChanged(screenOrientation: Int) {
        Timber.d("notifyOrientationChanged, screenOrientation: %s", "$screenOrientation")
        notifyListeners { l -> l.onCustomerfileOrientationChanged(screenOrientation) }
    }

    /**
     * Ends the subscriptions and notifies listeners, unlike onUploadFinished, which only notifies.
     */
    override fun onFinishUploading() {
        fileTransmissionProgressDisposable?.dispose()
        fileTransmissionAntivirusDisposable?.dispose()
        notifyListeners { l -> l.onCustomerfileFinishUploading() }
    }

    /**
     * Called by cobrowsingFileUploadManager through the listener set in init; the progress and
     * antivirus subscriptions stay open until onFinishUploading or a cancel.
     */
    override fun onUploadFinished() {
        Timber.d("onUploadFinished")
        notifyListeners { l -> l.onCustomerfileFinishUploading() }
    }

    /**
     * Stores the event, then sends each listener onCustomerfileCancelUploading when the event is
     * empty, or onCustomerfileFileToSendSelected otherwise.
     */
    override fun selectFileToSend(event: CustomerFileEvent) {
        Timber.d("selectFileToSend, event: %s", "$event")

        selectedFileToSend = event

        notifyListeners { l ->
            if (selectedFileToSend == null || selectedFileToSend!!.isEmpty) {
                l.onCustomerfileCancelUploading()
            } else {
                l.onCustomerfileFileToSendSelected()
            }
        }
    }

    override fun setOnFinishSelectingFile(onFinishSelectingFile: Action1<CustomerFileEvent>) {
        this.onFinishSelectingFile = onFinishSelectingFile
    }

    /**
     * Subscribes before sending, so events from the started transfer are caught. These streams are
     * not moved to the main thread, so the handlers run on the thread the provider emits on. Each
     * call replaces the stored disposables.
     */
    override fun startUploading() {
        Timber.d("startUploading, selectedFileToSend: %s", "$selectedFileToSend")

        fileTransmissionProgressDisposable = fileTransmissionEventsProvider.fileTransmissionProgressChangedEventStream
            .subscribe { file -> onFileTransmissionProgressChanged(file) }

        fileTransmissionAntivirusDisposable = fileTransmissionEventsProvider.errorFromAntivirusCheckerEventStream
            .subscribe { file -> onErrorFromAntivirusCheckerEvent(file) }

        sendCustomerfile(selectedFileToSend, UploadFileType.CustomerFile)
    }

    /**
     * Registers this as the upload-finished listener and subscribes to the consultant file and
     * hold streams, observed on the main thread. The returned Disposables are not kept, so these
     * subscriptions last as long as the streams emit.
     */
    init {
        cobrowsingFileUploadManager.setUploadFinishedListener(this)

        consultantFileEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onCustomerFileEvent(event) }

        interactionHoldEventsProvider.interactionOnHoldEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onInteractionOnHoldEvent(event) }

        interactionHoldEventsProvider.interactionInitializedEventStream.observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onInteractionInitializedEvent(event) }
    }
}
