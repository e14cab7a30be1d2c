/*
 * Converts JSON text values into RichContentType constants and writes a RichContentElement as a
 * small JSON object. The lookup compares names case-insensitively after dropping underscores and
 * falls back to Unknown; the writer escapes title and payload by hand.
 */
package com.zennotor.util.gsonadapters.extensions

import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType
import timber.log.Timber

fun findRichContentTypeEnum(jsonValue: String): RichContentType {
    try {
        for (richContentType in RichContentType.values()) {
            // Underscores are stripped from the input only, so "a_b" becomes "ab" and matches a
            // constant whose toString() is "AB" or "Ab".
            if (richContentType.toString()
                    .equals(jsonValue.replace("_", ""), ignoreCase = true)
            ) {
                Timber.d("findRichContentTypeEnum DONE for:$jsonValue returns:$richContentType")
                return richContentType
            }
        }
    } catch (e: Exception) {
        Timber.e(e, "findRichContentTypeEnum ERROR")
    }

    // Reached when no constant matched or the loop threw.
    val richContentType = RichContentType.Unknown
    Timber.w("findRichContentTypeEnum FAILED for:$jsonValue returns:$richContentType")
    return richContentType
}

fun RichContentElement.toJson() =
    """{ "title": "${title.toString().escapeJson()}", "payload" : "${payload.toString().escapeJson()}" }"""

private fun String.escapeJson(): String {
    val sb = StringBuilder()
    for (c in this) {
        when {
            c == '"' -> sb.append("\\\"")
            c == '\\' -> sb.append("\\\\")
            c == '\n' -> sb.append("\\n")
            c == '\r' -> sb.append("\\r")
            c == '\t' -> sb.append("\\t")
            c < ' ' -> sb.append(String.format("\\u%04x", c.code))
            else -> sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * The same lookup, called on the JSON value.
 */
@JvmName("findRichContentTypeEnumOf")
fun String.findRichContentTypeEnum(): RichContentType = findRichContentTypeEnum(this)
