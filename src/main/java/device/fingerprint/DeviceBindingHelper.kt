package device.fingerprint

import android.content.Context
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException
import device.binding.DeviceInfoReader
import device.binding.HexCodec
import crypto.CryptoEngine

@Deprecated("")
internal object DeviceBindingHelper {

    /**
     * Computes the fingerprint of the device the application runs on.
     *
     * @param salt suffix appended to the device values before hashing
     * @param context the Android context the fingerprint is computed from
     * @return the hex-encoded hash of the device values and the salt
     * @throws DeviceBindingSDKException with code -4401 when [context] is `null`, -4402 when a
     * [SecurityException] occurs, and -4400 when hashing or anything else fails.
     */
    @Deprecated(
        "This method is no longer acceptable for getting fingerprints.\n" +
                " Use the [DeviceBinding.createFingerprint] to get an instance of the DeviceBinding and" +
                "then use [DeviceBinding.fingerprint] to fetch the fingerprint."
    )
    @JvmStatic
    @Throws(DeviceBindingSDKException::class)
    fun computeFingerprint(salt: String?, context: Context?): String {
        try {
            // Checked first so a null context fails with -4401 before any device value is read.
            if (context == null) {
                throw DeviceBindingSDKException(-4401)
            }

            val deviceInfo = DeviceInfoReader()
            val firstValue = deviceInfo.getFirstValue(context)
            val secondValue = deviceInfo.getSecondValue(context)

            val fingerprint = buildString {
                append(firstValue)
                // A null second value is written as the text "null" and still affects the hash. A
                // null salt adds nothing.
                append(secondValue ?: "null")
                append(salt ?: "")
            }

            // The input is hashed as UTF-8 bytes, so the result does not depend on the platform
            // default charset.
            val result = CryptoEngine.hash(
                3.toByte(),
                fingerprint.toByteArray(charset("UTF-8"))
            )
            // A non-zero status means hashing failed.
            if (result.returnCode != 0) {
                throw DeviceBindingSDKException(-4400)
            }
            return HexCodec.toHex(result.outputData)
        } catch (e: DeviceBindingSDKException) {
            // Rethrown unchanged so the -4401 and -4400 codes raised above are not rewrapped by
            // the generic catch.
            throw e
        } catch (e: SecurityException) {
            // This catch must stay before the Exception catch, or SecurityException would map to
            // -4400.
            throw DeviceBindingSDKException(-4402)
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4400, e)
        }

    }
}
