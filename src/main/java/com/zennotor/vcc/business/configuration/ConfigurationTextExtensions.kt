package com.zennotor.vcc.business.configuration

import com.zennotor.vcc.android.rest.LoggerLevel

/**
 * Short forms for the one-line log configuration summary (getLogConfigText): a logger level as
 * its first letter (V, D, I, W, E, F, N) or "-" when unset, a flag as 1 or 0.
 */
internal fun LoggerLevel?.toSimpleString(): String = this?.name?.substring(0, 1) ?: "-"

internal fun Boolean.toSimpleString(): String = if (this) "1" else "0"
