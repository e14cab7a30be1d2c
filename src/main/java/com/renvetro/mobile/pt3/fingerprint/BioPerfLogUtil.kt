/*
 * Writes timing and device-condition log lines around the biometric sensor popup. logPopupStart
 * must run before logPopupEnd, because it stores the start time in the shared popupStartMs field
 * that logPopupEnd subtracts to get the duration. Both write a debug line through Logger2. When an
 * AppFlowPerfLogger is given, they also send the line through TransmitErrorUtils under the
 * Login_Instrumentation and Biometric_Login labels. deviceInfo adds thermal status, core count,
 * 64-bit support and background restriction.
 */
package com.renvetro.mobile.pt3.fingerprint

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import analytics.perf.TransmitErrorUtils
import authcore.TimeTracker
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import app.logging2.Logger2

object BioPerfLogUtil {
    private const val TAG = ""
    private const val MB = 1024L * 1024L

    /**
     * Start and end calls may run on different threads, and volatile makes the stored start time
     * visible to the end call. Zero means no start has been recorded. There is one field for all
     * popups, so a second start overwrites the first.
     */
    @Volatile
    private var popupStartMs: Long = 0L

    @JvmStatic
    fun logPopupStart(context: Context?, source: String, appFlowPerfLogger: AppFlowPerfLogger?) {
        popupStartMs = System.currentTimeMillis()
        val startLog = "BIO_SENSOR_POPUP_START source=" + source + deviceInfo(context)
        Logger2.debug(TAG,"BIO_SENSOR_POPUP_START source=$source" + "time="+ TimeTracker.currentDateTime() +" | "+ startLog)

        // Remote logging happens only when a logger is passed. With null, only the local debug
        // line is written.
        appFlowPerfLogger?.let {
            TransmitErrorUtils.logTransmitError(
                it,
                "Login_Instrumentation",
                "Biometric_Login",
                TransmitErrorUtils.buildLogLine("Biometric_Login",
                    "BIO_SENSOR_POPUP_START time="+ TimeTracker.currentDateTime() +" | "+ startLog))
        }
    }

    @JvmStatic
    fun logPopupEnd(context: Context?, source: String, appFlowPerfLogger: AppFlowPerfLogger?) {
        val endMs = System.currentTimeMillis()
        // If no start was ever recorded, the duration is -1. For example, a start at 1000 and an
        // end at 1350 gives 350. The field is not cleared afterwards.
        val duration = if (popupStartMs > 0) endMs - popupStartMs else -1
        val endLog = "BIO_SENSOR_POPUP_END source=" + source +
                " time="+ TimeTracker.currentDateTime() +
                " durationMs=" + duration +
                " ; " + deviceInfo(context)
        Logger2.debug(TAG, endLog)

        appFlowPerfLogger?.let {
            TransmitErrorUtils.logTransmitError(
                it,
                "Login_Instrumentation",
                "Biometric_Login",
                TransmitErrorUtils.buildLogLine("Biometric_Login", endLog))
        }
    }

    @JvmStatic
    fun deviceInfo(context: Context?): String {
        return cpuAndThermal(context) + runtimeState(context)
    }

    fun cpuAndThermal(context: Context?): String {
        // A null context or an unavailable service yields a thermal status of -1.
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val thermalStatus = powerManager?.currentThermalStatus ?: -1
        val cores = Runtime.getRuntime().availableProcessors()
        return " thermalStatus=" + thermalStatus + " cpuCores=" + cores
    }

    fun runtimeState(context: Context?): String {
        val sb = StringBuilder()
        sb.append("")

        // Appends a bare true or false with no label; it is true when any 64-bit ABI is listed.
        val is64Bit = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        sb.append(is64Bit)

        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // The bgRestricted part is left out entirely when the context is null or the service is
        // unavailable.
        if (am != null) {
            sb.append(" bgRestricted=").append(am.isBackgroundRestricted)
        }

        return sb.toString()
    }
}
