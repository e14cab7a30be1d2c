/*
 * Collects metric dictionaries into an in-memory histogram list. Each pushed entry without a
 * "timestamp" key gets one holding the current UTC time, formatted as ISO-8601 to the second.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal open class LivebankWebRtcMetrics : WebRtcMetrics {
	/**
	 * Marked transient so that serialization skips the formatter.
	 */
	@Transient
	private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
		timeZone = TimeZone.getTimeZone("UTC")
	}

	companion object {
		const val VccMetricsTimestampKey = "timestamp"
	}

	override val histogram: MutableList<Dictionary> = mutableListOf()

	private fun histogramValueWithTimestamp(dictionary: Dictionary): Dictionary {
		var value = dictionary
		if (!value.containsKey(VccMetricsTimestampKey)) {
			// Copies into a new map and stamps the copy, so the caller's dictionary is not
			// modified; entries that already have a timestamp are stored as given.
			value = value.toMutableMap()
			value[VccMetricsTimestampKey] = dateFormat.format(Date())
		}

		return value
	}

	override fun push(dictionary: Dictionary) {
		histogram.add(histogramValueWithTimestamp(dictionary))
	}
}
