/*
 * Averages the values fed through putLog over fixed periods. A Timer calls collectLogs every
 * frequencyInMillis, which appends the period's integer mean with a timestamp and clears the
 * running sum and count. getCollectedData renders the points as semicolon-joined strings, and
 * resetData drops them. Points accumulate only while the timer runs or when collectLogs is called
 * directly, and stop keeps the collected points.
 */
package com.zennotor.vcc.android.feature.statscollection

import com.zennotor.vcc.android.rest.HistDataType
import com.zennotor.vcc.android.rest.HistogramData
import com.zennotor.vcc.shared.interaction.ITimeProvider
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

internal class ContinuousStatCollector(
    private val frequencyInMillis: Long,
    private val statDataType: HistDataType,
    private val timeProvider: ITimeProvider
) : StatCollector {

    private var collectedStat = InteractionStat(mutableListOf(), mutableListOf())

    private var statValue: Long = 0
    private var statValueCounter: Long = 0

    private var collectorTimer: Timer? = null

    @Synchronized
    override fun collectLogs() {
        Timber.d("statDataType: ${statDataType.name}, collectLogs")

        val currentMillis = timeProvider.msSinceZeroHour

        collectedStat.apply {
            histogramData.add(
                if (statValueCounter > 0) {
                    // Integer mean of the period, e.g. logs 10, 20 and 25 give 55 / 3 = 18.
                    statValue / statValueCounter
                } else {
                    // An empty period still records a point, so the series keeps one entry per
                    // tick.
                    0
                }
            )
            timeStamp.add(currentMillis)
        }

        statValue = 0
        statValueCounter = 0
    }

    @Synchronized
    override fun getCollectedData(): HistogramData? {
        Timber.d("statDataType: ${statDataType.name}, getCollectedData, data.size: ${collectedStat.histogramData.size}")

        return if (collectedStat.histogramData.isNotEmpty()) {
             HistogramData().apply {
                 dataType = statDataType
                 data = collectedStat.histogramData.joinToString(";")
                 timestamp = collectedStat.timeStamp.joinToString(";")
            }
        }
        else null
    }

    override fun putLog(log: Long) {
        // Negative values are ignored and do not count toward the average.
        if (log >= 0) {
            statValue += log
            statValueCounter += 1
        }
    }

    @Synchronized
    override fun resetData() {
        Timber.d("statDataType: ${statDataType.name}, resetData")

        collectedStat =  InteractionStat(mutableListOf(), mutableListOf())
    }

    override fun start() {
        Timber.d("statDataType: ${statDataType.name}, start, frequencyInMillis: $frequencyInMillis")

        // Cancelling any previous timer keeps repeated start calls from running two schedules.
        collectorTimer?.cancel()
        collectorTimer = Timer().apply {
            // An initial delay of 0 records a first point at once, which is 0 if nothing has been
            // logged yet.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    collectLogs()
                }
            }, 0, frequencyInMillis)
        }
    }

    override fun stop() {
        Timber.d("statDataType: ${statDataType.name}, stop")

        collectorTimer?.cancel()
        collectorTimer = null
    }

}
