package cgw.encoding

import android.util.Base64
import app.bridge.StorageSession
import app.cgw.store.CgwStore
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

/**
 * Class in charge to encode the device attributes.
 *
 * @param cgwStore the associated cgwStore.
 * @param sessionManager the associated session manager.
 * @param gson serializer for the device attributes.
 */
class DeviceAttributesEncoder(
    private val cgwStore: CgwStore,
    private val sessionManager: StorageSession,
    private val gson: Gson
) {

    /**
     * Compresses a given string with GZIP and encodes the result as Base64.
     *
     * @param content the string to be compressed and encoded.
     * @return A not null string if successful else null is returned.
     */
    private fun compress(content: String): String? {
        try {
            // Empty input returns null, the same result as a failure, so callers cannot tell them
            // apart.
            if (content.isEmpty()) {
                return null
            }
            val byteStream = ByteArrayOutputStream()
            val outputStream: OutputStream =
                GZIPOutputStream(byteStream)
            outputStream.write(content.toByteArray(Charset.forName("UTF-8")))
            // Closing writes the GZIP trailer, so the buffer must be read only after this.
            outputStream.close()
            // NO_WRAP keeps the Base64 text on one line with no newlines.
            return Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Nothing to do here.
        }
        return null
    }

    /**
     * Serializes the device attributes of [mSessionManager] to JSON and compresses them.
     *
     * @param mSessionManager from which the device attributes are read.
     * @return A not null string if successful else null is returned.
     */
    fun compressDeviceAttributes(mSessionManager: StorageSession): String? {
        return try {
            // Reads from the passed manager, not the constructor's. A missing key makes Gson
            // produce the text "null", which is still compressed.
            val deviceAttributes = mSessionManager.settings["DeviceAttributes"]
            val deviceAttributesInJson = gson.toJson(deviceAttributes)
            compress(deviceAttributesInJson)
        } catch (e: Exception) {
            // Nothing to do here.
            null
        }
    }
}
