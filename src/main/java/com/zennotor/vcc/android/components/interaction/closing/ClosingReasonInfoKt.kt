/*
 * Date patterns used by ClosingReasonInfo: parse timestamps with a T separator and print them with
 * a space.
 */
@file:JvmName("ClosingReasonInfoKt")

package com.zennotor.vcc.android.components.interaction.closing

import java.text.SimpleDateFormat
import java.util.Locale

internal val TIME_FORMAT_INPUT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

internal val TIME_FORMAT_OUTPUT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
