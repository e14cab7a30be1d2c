/*
 * Collects the latest media-quality snapshots pushed during a session. On request, it turns them
 * into one JSON report, zips that report with the newest .log file from the app's files directory,
 * and hands the archive to the log repository for upload. Every push method and sendStatistics
 * first check the sending-logs flag from the configuration provider. sendStatistics builds the
 * JSON, then prepareLogInfo writes qualityReport.json and logs.txt into a rapidAdaptStats working
 * directory, zips both, reads the zip into memory and deletes the directory. The upload runs as a
 * separate subscription, so the returned Single does not wait for it.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.LogRepository
import com.zennotor.vcc.android.rest.InteractionLogDto
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Single
import timber.log.Timber
import dagger.Lazy

@Singleton
class RapidAdaptationStatisticsProvider @Inject constructor(
    @Named("file_dir") private val filesDir: Lazy<File>,
    private val logRepository: LogRepository,
    @Named("gson_pretty") private val gson: Lazy<Gson>,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider

) : IRapidAdaptationStatistics {

    /**
     * Snapshots start as default instances, so a report can be built even when nothing was pushed.
     */
    private var videoQualityMetrics: VideoQualityMetrics = VideoQualityMetrics()
    private var audioQualityMetrics: AudioQualityMetrics = AudioQualityMetrics()
    private var transportQualityMetrics: TransportQualityMetrics = TransportQualityMetrics()
    private var performanceMetrics: PerformanceMetrics = PerformanceMetrics()
    private var adaptationStatistics: AdaptationStatistics = AdaptationStatistics()
    private var webRtcReceiverMetrics: LivebankWebRtcReceiverMetrics = LivebankWebRtcReceiverMetrics()
    private var webRtcSenderMetrics: LivebankWebRtcSenderMetrics = LivebankWebRtcSenderMetrics()
    /**
     * Lazy, so filesDir.get() runs only on first use; the result is <filesDir>/rapidAdaptStats.
     */
    private val rapidAdaptationStatisticsDirectoryPath: String by lazy {
        "${filesDir.get().absolutePath}${File.separator}rapidAdaptStats"
    }

    /**
     * Returns null on failure. JsonObject.add stores a null value as JsonNull, so one broken
     * section becomes null in the report instead of aborting it.
     */
    private fun getJson(src: Any): JsonElement? {
        return try {
            gson.get().toJsonTree(src)
        } catch (e: Exception) {
            Timber.e("Adaptation statistics json parsing problem:$e")
            null
        }
    }

    private fun isSendingLogsEnabled(): Boolean {
        return clientApplicationConfigurationProvider.isSendingLogsEnabled();
    }

    // Only the most recently modified .log file is taken
    private fun lastTimberLogs(): Array<File> {
        val allowedExtensions = listOf("log")
        // listFiles returns null when the directory can't be listed; that is treated as no files,
        // which later yields an empty logs.txt.
        val logFiles = (filesDir.get().listFiles() ?: emptyArray())
            .filter {
                val dotIndex = it.name.lastIndexOf('.')
                // The extension is the text after the last dot; dotIndex > 0 skips names that
                // start with a dot. For example, "app.log" gives "log" and is kept, "app.log.1"
                // gives "1" and is dropped, and ".log" gives "" and is dropped.
                val extension = if (dotIndex > 0) it.name.substring(dotIndex + 1) else ""
                allowedExtensions.contains(extension)
            }
            .sortedByDescending { it.lastModified() }
        // min(size, 1) yields an array of zero or one file.
        return logFiles.subList(0, Math.min(logFiles.size, 1)).toTypedArray()
    }

    @Throws(IOException::class)
    private fun mergeTimberLogs(files: Array<File>): File {
        // Creates the working directory if it is missing so the FileOutputStream below can open
        // its file.
        File(rapidAdaptationStatisticsDirectoryPath).apply { mkdirs() }
        val mergedFile = File(rapidAdaptationStatisticsDirectoryPath, "logs.txt")
        // FileOutputStream truncates any existing logs.txt, so each merge starts empty.
        val outputStream = FileOutputStream(mergedFile)
        val chunk = ByteArray(2048)
        var bytesRead: Int
        for (file in files) {
            val inputStream = FileInputStream((file))
            bytesRead = inputStream.read(chunk)
            while (bytesRead > 0) {
                outputStream.write(chunk, 0, bytesRead)
                bytesRead = inputStream.read(chunk)
            }
            // The marker is written after every source file, so file boundaries stay visible in
            // the merged text.
            val endOfFileMark = "\n\n<FILE END>\n\n"
            outputStream.write(endOfFileMark.encodeToByteArray())
            inputStream.close()
        }
        outputStream.close()
        return mergedFile
    }


    private fun prepareLogInfo(gsonString: String): Single<InteractionLogDto> {

        // fromCallable defers all file work until subscription and runs it on the subscribing
        // thread.
        return Single.fromCallable {
            val logDir = File(rapidAdaptationStatisticsDirectoryPath).apply { mkdirs() }

            // Any exception during report writing, merging or zipping makes this null; the DTO
            // below is still emitted, just without logData.
            val zippedLogFileData = try {
                val outputZipFile =
                    File(
                        rapidAdaptationStatisticsDirectoryPath,
                        "zipFile.zip"
                    )
                val output = FileOutputStream(outputZipFile)
                val zos = ZipOutputStream(BufferedOutputStream(output))
                val data = ByteArray(1024)

                val qualityReport = File(logDir, "qualityReport.json")
                // Opened in append mode. Because the whole directory is deleted after a successful
                // zip, the next run normally starts from a new file.
                val out = FileWriter(qualityReport, true)
                out.append(gsonString)
                out.flush()
                out.close()

                val logFile = mergeTimberLogs(lastTimberLogs())

                val filesToZip = mutableListOf(qualityReport)
                filesToZip.add(logFile)
                Timber.d("Files to send: ${filesToZip.joinToString { "${it.name} ${it.length()}" }}")

                for (i in filesToZip) {
                    val fi = FileInputStream(i)
                    val origin = BufferedInputStream(fi, 1024)

                    // Entries use the bare file name, so the archive is flat: qualityReport.json
                    // then logs.txt.
                    val entry = ZipEntry(i.name)
                    zos.putNextEntry(entry)
                    var count: Int
                    // read returns up to 1024 bytes or -1 at end; only count bytes are written, so
                    // the last partial chunk is not padded.
                    while (origin.read(data, 0, 1024).also { count = it } != -1) {
                        zos.write(data, 0, count)
                    }
                    origin.close()
                }
                // Closing finishes the archive and flushes the buffered stream; reading the file
                // before this would give an incomplete zip.
                zos.close()
                val zipBytes = outputZipFile.readBytes()
                // Removes the report, logs.txt and the zip itself; the bytes are already held in
                // memory.
                logDir.deleteRecursively()
                zipBytes
            } catch (e: Exception) {
                Timber.e("Error zipping adaptation media stats log")
                null
            }

            return@fromCallable InteractionLogDto().apply {
                zippedLogFileData?.let { this.logData = it }
            }
        }
    }

    /**
     * The repository call is subscribed inside flatMap and not chained, so the outer Single emits
     * true as soon as preparation succeeds. Upload success or failure is only logged.
     */
    private fun sendMediaStatsInfo(gsonString: String): Single<Boolean> {
        return prepareLogInfo(gsonString)
            .flatMap { logInfo ->
                logRepository.logInteraction(logInfo)
                    .subscribeWithDefaults(
                        onError = {
                            Timber.e(it, "Couldn't send media stats info to server")
                        },
                        onComplete = {
                            Timber.d("Successfully sent media stats info to server")
                        }
                    )
                Single.just(true)
            }
    }

    /**
     * When sending is disabled, incoming data is dropped and the previous snapshot stays.
     */
    override fun pushAudioQualityMetrics(audioQualityMetrics: AudioQualityMetrics) {
        if (!isSendingLogsEnabled()) {
            return
        }
        this.audioQualityMetrics = audioQualityMetrics
    }

    /**
     * Histograms accumulate in adaptationStatistics, unlike the other push methods, which replace
     * a whole snapshot.
     */
    override fun pushHistogram(entry: Histogram) {
        if (!isSendingLogsEnabled()) {
            return
        }
        adaptationStatistics.pushHistogram(entry)
    }

    override fun pushPerformanceMetrics(performanceMetrics: PerformanceMetrics) {
        if (!isSendingLogsEnabled()) {
            return
        }
        this.performanceMetrics = performanceMetrics
    }

    override fun pushTransportQualityMetrics(
        transportQualityMetrics: TransportQualityMetrics
    ) {
        if (!isSendingLogsEnabled()) {
            return
        }
        this.transportQualityMetrics = transportQualityMetrics
    }

    override fun pushVideoQualityMetrics(videoQualityMetrics: VideoQualityMetrics) {
        if (!isSendingLogsEnabled()) {
            return
        }
        this.videoQualityMetrics = videoQualityMetrics
    }

    override fun pushWebrtcReceiverMetrics(webRtcReceiverMetrics: WebRtcReceiverMetrics) {
        if (!isSendingLogsEnabled()) {
            return
        }
        // The cast requires the Livebank type; any other WebRtcReceiverMetrics implementation
        // throws ClassCastException here.
        this.webRtcReceiverMetrics = webRtcReceiverMetrics as LivebankWebRtcReceiverMetrics
    }

    override fun pushWebrtcSenderMetrics(webRtcSenderMetrics: WebRtcSenderMetrics) {
        if (!isSendingLogsEnabled()) {
            return
        }
        // Same rule as the receiver cast: only LivebankWebRtcSenderMetrics is accepted.
        this.webRtcSenderMetrics = webRtcSenderMetrics as LivebankWebRtcSenderMetrics
    }

    /**
     * Returns true when sending is disabled, so callers cannot tell a skipped send from a
     * completed one.
     */
    override fun sendStatistics(): Single<Boolean> {
        if (!isSendingLogsEnabled()) {
            Timber.d("Sending logs disabled.")
            return Single.just(true)
        }
        Timber.d("Sending connection statistics")
        // If building the JSON fails, an empty string is used as the report, and the log file is
        // still zipped and sent.
        val gsonString = try {
            val jsonObject = JsonObject().apply {
                val videoQualityMetricsJson: JsonElement? = getJson(videoQualityMetrics)
                val audioQualityMetricsJson: JsonElement? = getJson(audioQualityMetrics)
                val transportQualityMetricsJson: JsonElement? = getJson(transportQualityMetrics)
                val performanceMetricsJson: JsonElement? = getJson(performanceMetrics)
                val adaptationStatisticsJson: JsonElement? = getJson(adaptationStatistics)
                val webRtcReceiverMetricsJson: JsonElement? = getJson(webRtcReceiverMetrics)
                val webRtcSenderMetricsJson: JsonElement? = getJson(webRtcSenderMetrics)

                // These fixed key names become the top-level fields of qualityReport.json.
                add("VideoQualityMetrics", videoQualityMetricsJson)
                add("AudioQualityMetrics", audioQualityMetricsJson)
                add("TransportQualityMetrics", transportQualityMetricsJson)
                add("PerformanceMetrics", performanceMetricsJson)
                add("AdaptationStatistics", adaptationStatisticsJson)
                add("WebRtcReceiverMetrics", webRtcReceiverMetricsJson)
                add("WebRtcSenderMetrics", webRtcSenderMetricsJson)
            }
            gson.get().toJson(jsonObject)
        } catch (e: Exception) {
            Timber.e(e, "Adaptation statistics json parsing problem")
            ""
        }

        return sendMediaStatsInfo(gsonString)
    }

}
