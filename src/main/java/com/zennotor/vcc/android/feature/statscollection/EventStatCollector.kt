/*
 * Records each putLog value as its own point with the time it arrived, with no averaging or timer.
 * getCollectedData joins values and timestamps into semicolon-separated strings, and resetData
 * starts a new empty series. collectLogs, start and stop do nothing.
 */
package com.zennotor.vcc.android.feature.statscollection

import com.zennotor.vcc.android.rest.HistDataType
import com.zennotor.vcc.android.rest.HistogramData
import com.zennotor.vcc.shared.interaction.ITimeProvider

internal class EventStatCollector(
    private val statDataType: HistDataType,
    private val timeProvider: ITimeProvider
) : StatCollector {

    private var collectedStat = InteractionStat(mutableListOf(), mutableListOf())

    override fun collectLogs() {
        // no implementation
    }

    @Synchronized
    override fun getCollectedData(): HistogramData? {
        // Returns null rather than empty strings when nothing has been logged since the last
        // reset.
        return if (collectedStat.histogramData.isNotEmpty()) {
            HistogramData().apply {
                    dataType = statDataType
                    data = collectedStat.histogramData.joinToString(";")
                    timestamp = collectedStat.timeStamp.joinToString(";")
            }
        }
        else null
    }

    @Synchronized
    override fun putLog(log: Long) {
        val currentMillis = timeProvider.msSinceZeroHour

        // Both lists grow together, keeping value i paired with timestamp i.
        collectedStat.histogramData.add(log)
        collectedStat.timeStamp.add(currentMillis)
    }

    @Synchronized
    override fun resetData() {
        collectedStat =  InteractionStat(mutableListOf(), mutableListOf())
    }

    override fun start() {
        // no implementation
    }

    override fun stop() {
        // no implementation
    }

}
