package device.binding

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** The device values of the deprecated fingerprint: the serial number, then the ANDROID_ID. */
class DeviceInfoReader {
    @Suppress("DEPRECATION")
    fun getFirstValue(context: Context): String = Build.SERIAL

    @SuppressLint("HardwareIds")
    fun getSecondValue(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
