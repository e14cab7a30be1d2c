/*
 * Parallel lists pairing each recorded value with its timestamp.
 */
package com.zennotor.vcc.android.feature.statscollection

internal data class InteractionStat(
    val histogramData: MutableList<Long>,
    val timeStamp: MutableList<Long>
)
