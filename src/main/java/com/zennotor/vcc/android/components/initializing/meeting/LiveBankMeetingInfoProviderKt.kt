/*
 * Shared placeholder tokens and an English-locale, 24-hour, minute-precision formatter for the
 * meeting info message.
 */
@file:JvmName("LiveBankMeetingInfoProviderKt")

package com.zennotor.vcc.android.components.initializing.meeting

import java.text.SimpleDateFormat
import java.util.Locale

internal const val START_TIME_PLACEHOLDER = "<StartTime>"

internal const val END_TIME_PLACEHOLDER = "<EndTime>"

internal val TIME_FORMAT_OUTPUT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
