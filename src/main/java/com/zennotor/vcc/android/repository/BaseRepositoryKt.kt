/*
 * Constants for the repository base: expiry buffer, null text and log limit.
 */
@file:JvmName("BaseRepositoryKt")

package com.zennotor.vcc.android.repository

internal const val ABSOLUTE_EXPIRATION_TIME_BUFFER_IN_MINUTES = 1

internal const val NULL_STRING = "null"

internal const val REST_LOGGING_TRIM_EIGHTH_MB = 16 * 1024
