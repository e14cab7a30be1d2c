/*
 * Drives a camera capture into a private app file and turns the result into a CustomerFileEvent.
 * dispatchTakePictureIntent creates the target file, stores its path in currentPhotoPath and
 * launches the camera with a FileProvider URI. onActivityResult later reads that stored path, so
 * both calls must happen in that order on the same instance. If no camera app is found, the
 * failure is logged and a short toast is shown.
 */
package com.zennotor.vcc.android.helpers.photo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class PhotoTaker(private val context: Context) {

    /**
     * Absolute path of the latest file from createImageFile. It stays empty until a capture has
     * been dispatched on this instance.
     */
    private var currentPhotoPath = ""

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The name is JPEG_, then a timestamp to the second, then an underscore, then .jpg, so two
        // captures within the same second share a name.
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = context.filesDir
        return File(storageDir, imageFileName + ".jpg").apply {
            currentPhotoPath = absolutePath
        }
    }

    fun dispatchTakePictureIntent(activity: Activity) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            try {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    // If the file cannot be created, photoFile is null and the camera is never
                    // launched.
                    createImageFile()
                } catch (ex: IOException) {
                    Timber.e(ex, "Error while creating file to take photo")
                    // Error occurred while creating the File
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The camera app gets a content URI under the app's FileProvider authority,
                    // not a raw file path.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context,
                        DeviceInfoHelper.getFileProviderAuthorities(),
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // The result comes back through the activity's onActivityResult with code
                    // 3334, and it has to be passed on to this class's onActivityResult.
                    activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                }
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                Toast.makeText(context, "Could not find any application to take photo", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int): CustomerFileEvent? {
        var customerFileEvent: CustomerFileEvent? = null
        // Any other request code, or a capture that was cancelled, returns null.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            with(Uri.fromFile(File(currentPhotoPath))) {
                // Opens the file the camera wrote. The returned event carries this open stream
                // with an empty Uri and empty strings.
                val inputStream: FileInputStream = context.contentResolver.openInputStream(this) as FileInputStream
                customerFileEvent = CustomerFileEvent(
                    Uri.EMPTY,
                    inputStream,
                    "",
                    "",
                    true
                )
            }

        }
        return customerFileEvent
    }

    companion object {
        @JvmField
        val REQUEST_IMAGE_CAPTURE = 3334
    }
}
