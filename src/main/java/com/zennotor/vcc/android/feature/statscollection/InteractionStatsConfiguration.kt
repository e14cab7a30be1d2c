/*
 * Holds the timing settings for stats histograms (frequencies in seconds, and whether histogram
 * logging is on) and, for each histogram kind, a string of letters naming the interaction types it
 * applies to. The five public checks each pass their own string to one private matcher, which maps
 * the interaction type to a letter and tests whether the string contains it.
 */
package com.zennotor.vcc.android.feature.statscollection

import com.zennotor.vcc.android.rest.InteractionType

internal const val DATA_SEPARATOR = ";"

internal const val NONE = 0L

/**
 * Matching uses contains, so order and any other characters are ignored: "AV" turns a stat on for
 * audio and video but not for chat.
 */
private const val ACTIVE_FOR_CHAT = "C"

private const val ACTIVE_FOR_AUDIO = "A"

private const val ACTIVE_FOR_VIDEO = "V"

data class InteractionStatsConfiguration(
    val histSentBandwidthFrequencyInSecond: Int,
    val histReceivedBandwidthFrequencyInSecond: Int,
    val histSentFpsFrequencyInSecond: Int,
    val histReceivedFpsFrequencyInSecond: Int,
    val sentToServerFrequencyInSecond: Int,
    val histLoggingIsEnabled: Boolean,
    private val histSentBandwidthActiveFor: String,
    private val histSentFpsActiveFor: String,
    private val histReceivedFpsActiveFor: String,
    private val histReceivedBandwidthActiveFor: String,
    private val histChannelReconnectActiveFor: String
) {
    // A stat is active for an interaction type when its setting contains that type's letter.
    private fun isStatActiveFor(stat: String, interactionType: InteractionType): Boolean {
        val checkString = when (interactionType) {
            InteractionType.Chat -> ACTIVE_FOR_CHAT
            InteractionType.Audio -> ACTIVE_FOR_AUDIO
            InteractionType.Video -> ACTIVE_FOR_VIDEO
        }
        // The match is case-sensitive, and an empty setting contains no letter, so it turns the
        // stat off for every type.
        return stat.contains(checkString)
    }

    fun isHistChannelReconnectActiveFor(interactionType: InteractionType): Boolean =
        isStatActiveFor(histChannelReconnectActiveFor, interactionType)

    fun isHistReceivedBandwidthActiveFor(interactionType: InteractionType): Boolean =
        isStatActiveFor(histReceivedBandwidthActiveFor, interactionType)

    fun isHistReceivedFpsActiveFor(interactionType: InteractionType): Boolean =
        isStatActiveFor(histReceivedFpsActiveFor, interactionType)

    fun isHistSentBandwidthActiveFor(interactionType: InteractionType): Boolean =
        isStatActiveFor(histSentBandwidthActiveFor, interactionType)

    fun isHistSentFpsActiveFor(interactionType: InteractionType): Boolean =
        isStatActiveFor(histSentFpsActiveFor, interactionType)
}
