package com.zennotor.vcc.android.exceptions

/**
 * An unexpected failure inside the LiveBank client (for example an internal stream that must
 * never error did error).
 */
class LivebankApplicationException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : VccApplicationException(message, cause)
