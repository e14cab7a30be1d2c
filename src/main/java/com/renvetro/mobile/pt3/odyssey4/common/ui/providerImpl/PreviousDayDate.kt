package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns the date of one day before now in the given format.
 */
fun getPreviousDayDate(format: String = "dd MMM yyyy"): String {
    // Subtracts exactly 24 hours (24 × 60 × 60 × 1000 = 86400000 ms) rather than one calendar day;
    // month names follow the device's default locale.
    val time = System.currentTimeMillis() - 86400000L
    val date = Date(time)
    return SimpleDateFormat(format, Locale.getDefault()).format(date)
}
