/*
 * Gathers device, display, memory, CPU, network and camera facts for the client. Callers get them
 * either as a DTO and a screen resolution, or as multi-line summaries logged through Timber. The
 * default display and its metrics are read once at construction and reused by every method, so
 * later rotation or display changes do not alter the width and height reported. The log methods do
 * not depend on each other and can be called in any order; logMemoryUsage calls readMemoryUsage
 * before it asks for the summary.
 */
package com.zennotor.vcc.shared.configuration

import android.app.ActivityManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Debug
import android.util.DisplayMetrics
import android.view.Display
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.helpers.CameraHelper
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.MemoryInfoHelper
import com.zennotor.vcc.android.rest.ClientPlatform
import com.zennotor.vcc.android.rest.ClientSystemInfoDTO
import com.zennotor.vcc.shared.media.video.VideoResolution
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClientSystemInfoProvider @Inject constructor(
    private val context: Context,
    private val connectionInfo: ConnectionInfo,
    private val permissionsComponent: PermissionsComponent
) : IClientSystemInfoProvider {
    /**
     * Resolved at construction, so a missing display service makes the cast fail when the
     * singleton is created rather than on a later call.
     */
    private val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    private val display: Display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
    /**
     * Filled once from the default display, so the pixel width and height keep the orientation in
     * effect at construction.
     */
    private val displayMetrics = DisplayMetrics().apply {
        display.getMetrics(this)
    }

    /**
     * osVersion joins the kernel version property with the SDK string, so a kernel "4.14.117" on
     * API 30 gives "4.14.117, API: 30".
     */
    override fun getClientSystemInfo() = ClientSystemInfoDTO().apply {
        platform = ClientPlatform.MobileAndroid
        osVersion = "${System.getProperty("os.version")}, API: ${Build.VERSION.SDK}"
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    /**
     * Reads the current network type of the device.
     */
    override fun getNetworkType() = DeviceInfoHelper.getNetworkType(context)

    /**
     * Uses the same cached pixel sizes as the DTO, so both always report identical dimensions.
     */
    override fun getScreenResolution() = VideoResolution(displayMetrics.widthPixels, displayMetrics.heightPixels)

    override fun logGcStats() {
        Timber.i(StringBuilder().toString())
    }

    override fun logMemoryUsage() {
        MemoryInfoHelper.readMemoryUsage()

        // Tabs separate the header, body and footer so the whole summary stays on one log line.
        val usage = MemoryInfoHelper.getActualMemoryInfoWithStatistics()
        Timber.i("\t------- Memory usage info summary -------\t$usage\t------------------------------------------\t")
    }

    override fun logProcessorUsage() {
        StringBuilder().apply {
            // The last element is read as the all-cores total and the earlier ones as per-core
            // values; a list of size 5 logs the total from index 4 and cores 0 to 3.
            val cpuUsage = DeviceInfoHelper.readCpuUsage()
            val cpuUsageByThisProcess = DeviceInfoHelper.readCpuUsageByProcess(context)

            append("\t------- Processor usage info summary -------\t")

            // Guards the last-index read; with an empty list, neither the total nor the core loop
            // below appends anything.
            if (cpuUsage.size > 0)
                append(
                    String.format(
                        "\tCPU all cores: %s",
                        cpuUsage[cpuUsage.size - 1]
                    )
                )

            for (i in 0 until cpuUsage.size - 1) {
                append(
                    String.format(
                        "\tCPU core_%s: %s ",
                        i,
                        cpuUsage[i]
                    )
                )
            }
            // Per-process readings are appended in list order without an index label.
            for (i in cpuUsageByThisProcess.indices) {
                append(
                    String.format(
                        "\tCPU by process: %s",
                        cpuUsageByThisProcess[i]
                    )
                )
            }

            append("\t------------------------------------------\t")
        }.also {
            Timber.i(it.toString())
        }
    }

    override fun logSystemInfo() {
        // A new MemoryInfo is filled on each call, so available memory and the low-memory flag are
        // current, unlike the cached display metrics.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        Runtime.getRuntime().also { runtime ->
            val sb = StringBuilder()
            sb.append("------- Client system info summary -------")
                .append("\nAndroid OS and device info:")
                .append("\nOS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})")
                .append("\nOS API Level: ${Build.VERSION.SDK}")
                .append("\n Device: ${Build.DEVICE}")
                .append("\n Model (and Product): ${Build.MODEL} (${Build.PRODUCT})")
                .append("\n CPU: ${DeviceInfoHelper.getSystemArchitecture()}")
                .append("\n CPU instruction set: ${DeviceInfoHelper.getSupportedInstructionSet()}")
                .append("\nDefault display info:")
            // Uses the default locale, so the decimal separator in the float fields follows the
            // device locale.
            val metrics = String.format(
                "Display metrics - {density:%f, densityDpi:%d, wPixels:%d, hPixels:%d, scaledDensity:%f, xdpi:%f, ydpi:%f}",
                displayMetrics.density,
                displayMetrics.densityDpi,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
                displayMetrics.scaledDensity,
                displayMetrics.xdpi,
                displayMetrics.ydpi
            )
            sb.append("\n$metrics")
                .append("\nDisplay size: ${DeviceInfoHelper.getDisplayMetrics(context)}")
            sb.append("\nRefresh rate: ${display.refreshRate}")
            // Further down, availMem and threshold are turned from bytes into megabytes with shr
            // 20, so 3221225472 bytes shows as 3072MB; heap and runtime values stay in bytes.
            sb.append("\nRotation: ${display.rotation}")
                .append("\nSystem memory info:")
                .append("\nMemory class: ${activityManager.memoryClass}")
                .append("\nAvailable memory on the system: ${memoryInfo.availMem shr 20}MB")
                .append("\nIs the system in low-memory situation: ${memoryInfo.lowMemory}")
                .append("\nLow memory threshold: ${memoryInfo.threshold shr 20}MB")
                .append("\nNative heap size: ${Debug.getNativeHeapSize()}")
                .append("\nNative heap allocated size: ${Debug.getNativeHeapAllocatedSize()}")
                .append("\nNative heap free size: ${Debug.getNativeHeapFreeSize()}")
                .append("\nRuntime info:")
                .append("\nAvailable processors: ${runtime.availableProcessors()}")
                .append("\nTotal memory: ${runtime.totalMemory()}")
                .append("\nFree memory: ${runtime.freeMemory()}")
                .append("\nAudio info:")
                .append("\nEcho canceler available: ${DeviceInfoHelper.isEchoCancelerAvailable()!!}")
                .append("\nConnection status info ${connectionInfo.getConnectionInfo()}")
                .append("\nWIFI network status info ${connectionInfo.getWifiNetworkStatusInfo()}")
                .append("\nAll cameras info:")
                .append("\n${CameraHelper.getAllCameraInfo(permissionsComponent)}")
                .append("\n")
                .append("------------------------------------------\n")

            // The full summary is written as one debug entry, while the CPU and memory summaries
            // are logged at info level.
            Timber.d(sb.toString())
        }
    }
}
