/*
 * Formats a seconds count as minutes and seconds, e.g. 125 gives 02:05.
 */
package com.zennotor.vcc.android.feature.interactionView

internal fun Long.parseCallDuration() = String.format("%02d:%02d", this / 60, this % 60)
