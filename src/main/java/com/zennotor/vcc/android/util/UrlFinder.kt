package com.zennotor.vcc.android.util

import android.util.Patterns
import java.util.regex.Pattern

/** Finds web addresses in message text. */
class UrlFinder {
    val WEB_URL: Pattern = Patterns.WEB_URL
}
