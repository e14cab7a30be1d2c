/*
 * Lifecycle for a histogram collector: start it, feed it Long samples, then read data that may be
 * null.
 */
package com.zennotor.vcc.android.feature.statscollection

import com.zennotor.vcc.android.rest.HistogramData

internal interface StatCollector {
    fun collectLogs()
    fun putLog(log: Long)
    fun resetData()
    fun start()
    fun stop()
    fun getCollectedData(): HistogramData?
}
