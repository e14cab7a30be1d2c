/*
 * Keeps process-wide state handed in from outside: the application context, start-up
 * configuration, network diagnostic results, screen resolution and a running CPU status task. It
 * answers device questions either from that state or by querying Android services, system
 * properties and /proc at call time. Calls that depend on the stored context or resolution return
 * fallbacks until the matching setter has run: 0 for display size and proportion, and a default
 * package for the file-provider authority. The meta-data, echo-canceler, IP-address and CPU
 * readers catch failures and return false, an empty string or an empty list rather than throw.
 */
package com.zennotor.vcc.android.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.media.audiofx.AcousticEchoCanceler
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.WindowManager
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo
import com.zennotor.vcc.shared.media.video.VideoResolution
import java.io.File
import java.io.RandomAccessFile
import java.net.Inet4Address
import java.net.NetworkInterface
import timber.log.Timber

/**
 * Facts about the device (screen, network, CPU, audio) and the transport flags of the LiveBank
 * start-up configuration, shared through static calls.
 */
object DeviceInfoHelper {
    private var applicationContext: Context? = null
    private var configuration: Any? = null
    /**
     * Starts as a default instance, so the getter never returns null before results are set.
     */
    private var networkDiagnosticResults: NetworkDiagnosticResults = NetworkDiagnosticResults()
    private var videoResolution: VideoResolution? = null
    private var cpuStatusTask: CpuAndMemoryAndGcStatusAsyncTask? = null

    /** Screen width divided by height, once the screen resolution is known. */
    @JvmStatic
    val proportion: Float
        get() = videoResolution?.let { if (it.height != 0) it.width.toFloat() / it.height else 0f } ?: 0f

    @JvmStatic
    fun setApplicationContext(context: Context) {
        // Keeps the application context rather than an Activity when one is available, so this
        // long-lived object does not hold a screen; the given context is used only if
        // applicationContext is null.
        applicationContext = context.applicationContext ?: context
    }

    /** The LiveBank start-up configuration. */
    @JvmStatic
    fun setConfiguration(config: Any?) {
        configuration = config
    }

    @JvmStatic
    fun getNetworkDiagnosticResults(): NetworkDiagnosticResults = networkDiagnosticResults

    @JvmStatic
    fun setNetworkDiagnosticResults(results: NetworkDiagnosticResults) {
        networkDiagnosticResults = results
        // Mirrored into GeneralScreenDebugInfo.lastNetworkDiagnosticResults so both holders keep
        // the same latest results.
        GeneralScreenDebugInfo.lastNetworkDiagnosticResults = results
    }

    @JvmStatic
    fun setVideoResolution(resolution: VideoResolution) {
        videoResolution = resolution
    }

    // Transports known not to work on this device; none are marked by default.
    @JvmStatic fun getBrokenTcp(): Boolean = false
    @JvmStatic fun getBrokenWebsocket(): Boolean = false
    @JvmStatic fun getBrokenHttpPolling(): Boolean = false
    @JvmStatic fun getBrokenWebrtcUdp(): Boolean = false
    @JvmStatic fun getBrokenWebrtcTls(): Boolean = false
    @JvmStatic fun getBrokenWebrtcTcp(): Boolean = false

    /** Whether the technical verification should try a raw TCP connection. */
    @JvmStatic fun getTryTcp(): Boolean = !getBrokenTcp()

    /** Devices whose audio recording only works at 8 kHz; none are known. */
    @JvmStatic fun checkDeviceAudioStreamerNoCompatibility(): Boolean = false

    // Security switches of the embedding app's manifest meta-data (absent means off).
    @JvmStatic fun isModuleAllowTrustAllCerts(context: Context): Boolean? = readMetaDataFlag(context, "livebank.allowTrustAllCerts")
    @JvmStatic fun isModuleForceTls12(context: Context): Boolean? = readMetaDataFlag(context, "livebank.forceTls12")
    @JvmStatic fun isSslPinningEnabled(context: Context): Boolean? = readMetaDataFlag(context, "livebank.sslPinning")

    /**
     * Returns true only when the app's manifest meta-data has the key set to true. A missing
     * bundle, a missing key or any exception while reading it gives false, so callers never get
     * null despite the Boolean? type.
     */
    private fun readMetaDataFlag(context: Context, key: String): Boolean? {
        return try {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
            info.metaData?.getBoolean(key, false) ?: false
        } catch (e: Exception) {
            Timber.w(e, "readMetaDataFlag %s", key)
            false
        }
    }

    /** Authority of the app's LiveBank file provider. */
    @JvmStatic
    fun getFileProviderAuthorities(): String = (applicationContext?.packageName ?: "com.zennotor.vcc") + ".livebank.fileprovider"

    @JvmStatic
    fun getScreenDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun getDisplayMetrics(context: Context): String {
        val dm = getScreenDisplayMetrics(context)
        // For example, a 1080 by 2340 screen at density 2.75 gives "1080x2340, density 2.75".
        return "${dm.widthPixels}x${dm.heightPixels}, density ${dm.density}"
    }

    @JvmStatic
    fun getDisplayWidth(): Int = applicationContext?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getDisplayHeight(): Int = applicationContext?.resources?.displayMetrics?.heightPixels ?: 0

    /**
     * Only an explicit landscape orientation counts as landscape; an undefined orientation also
     * reports portrait.
     */
    @JvmStatic
    fun isOrientationPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun getScreenRotationAsDegrees(context: Context): Int {
        // A missing WindowManager or display counts as ROTATION_0, and any value outside the three
        // listed rotations maps to 0 degrees.
        @Suppress("DEPRECATION")
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation ?: Surface.ROTATION_0
        return when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    @JvmStatic
    fun isSdkMin(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    @JvmStatic
    fun getSupportedInstructionSet(): String = Build.SUPPORTED_ABIS.joinToString()

    @JvmStatic
    fun getSystemArchitecture(): String = System.getProperty("os.arch") ?: ""

    /**
     * Catches Throwable rather than just Exception, so errors such as a missing class are also
     * reported as false.
     */
    @JvmStatic
    fun isEchoCancelerAvailable(): Boolean? = try {
        AcousticEchoCanceler.isAvailable()
    } catch (e: Throwable) {
        false
    }

    /** "WIFI", "CELLULAR", "ETHERNET" or "NONE". */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        // No ConnectivityManager or no active network gives NONE. An active network is classified
        // by the first matching transport in the order Wi-Fi, cellular, Ethernet, and any other
        // transport gives OTHER.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The first non-loopback IPv4 address of the device, or "". */
    @JvmStatic
    fun getLocalIpAddress(): String {
        // Takes the first match in the order the interfaces and their addresses are enumerated,
        // skipping loopback and IPv6 addresses; any failure while enumerating is logged and gives
        // an empty string.
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
                for (address in networkInterface.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "getLocalIpAddress")
        }
        return ""
    }

    /**
     * CPU use since boot in percent, one entry per core (cpu0, cpu1, ...) and the all-cores total
     * last, read from /proc/stat. Empty when /proc/stat cannot be read (newer Android versions
     * deny it to apps).
     */
    @JvmStatic
    fun readCpuUsage(): List<Float> = try {
        // Lines are read only while they start with cpu, so reading stops at the first other line
        // of /proc/stat.
        RandomAccessFile("/proc/stat", "r").use { reader ->
            val cores = mutableListOf<Float>()
            var total: Float? = null
            while (true) {
                val line = reader.readLine() ?: break
                if (!line.startsWith("cpu")) break
                // Splitting on single spaces and dropping blanks copes with runs of spaces, such
                // as the padding after the aggregate cpu label.
                val parts = line.split(" ").filter { it.isNotBlank() }
                val values = parts.drop(1).mapNotNull { it.toLongOrNull() }
                // Idle time is the idle plus iowait columns, the fourth and fifth numbers. For
                // example, values 100 0 50 800 50 give sum 1000, idle 850 and usage 15 percent.
                val idle = values.getOrElse(3) { 0L } + values.getOrElse(4) { 0L }
                val sum = values.sum()
                // A zero sum, as on a line with no numbers, gives 0 instead of dividing by zero.
                val usage = if (sum > 0) (sum - idle) * 100f / sum else 0f
                // The aggregate cpu line is kept aside and appended after all per-core entries,
                // whatever its position in the file.
                if (parts[0] == "cpu") total = usage else cores.add(usage)
            }
            if (total != null) cores.add(total)
            cores
        }
    } catch (e: Exception) {
        Timber.w("readCpuUsage: %s", e.toString())
        emptyList()
    }

    /**
     * CPU time used by this app's processes, one "name: ms" entry per running process of the app
     * (from ActivityManager), or just this process when the list is not available.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun readCpuUsageByProcess(context: Context): List<String> = try {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        val own = android.os.Process.myPid()
        // A null manager or process list becomes an empty list and takes the own-pid fallback.
        val processes = manager?.runningAppProcesses.orEmpty()
        if (processes.isEmpty()) {
            listOf("pid $own: ${android.os.Process.getElapsedCpuTime()}ms")
        } else {
            // Only this process gets a CPU time, from Process.getElapsedCpuTime; other processes
            // of the app are listed with their pid alone.
            processes.map { info ->
                if (info.pid == own) "${info.processName}: ${android.os.Process.getElapsedCpuTime()}ms"
                else "${info.processName}: pid ${info.pid}"
            }
        }
    } catch (e: Exception) {
        Timber.w("readCpuUsageByProcess: %s", e.toString())
        emptyList()
    }

    /** Logs the files of the app's internal storage. */
    @JvmStatic
    fun listFilesInInternalStorage() {
        // walkTopDown visits filesDir itself before its files and subdirectories, and nothing is
        // logged before setApplicationContext.
        applicationContext?.filesDir?.walkTopDown()?.forEach { file: File ->
            Timber.d("internal storage: %s (%s bytes)", file.path, file.length())
        }
    }

    @JvmStatic
    fun printCpuAndMemoryAndGcStatus(allowDisplayDebugOptions: Boolean) {
        // Cancels any task still running first, so repeated calls keep a single task.
        stopPrintingCpuAndMemoryAndGcStatus()
        cpuStatusTask = CpuAndMemoryAndGcStatusAsyncTask(allowDisplayDebugOptions).also { it.execute() }
    }

    @JvmStatic
    fun stopPrintingCpuAndMemoryAndGcStatus() {
        cpuStatusTask?.cancel(true)
        // Cleared so a later stop or start does not cancel the old task again.
        cpuStatusTask = null
    }
}
