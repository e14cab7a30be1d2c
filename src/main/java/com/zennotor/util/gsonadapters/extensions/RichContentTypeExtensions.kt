package com.zennotor.util.gsonadapters.extensions

import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType
import timber.log.Timber

/**
 * Matching ignores case and underscores in the JSON value, so "FOO_BAR" matches a constant whose
 * toString is "FooBar". No match, or an exception during lookup, gives Unknown.
 */
fun findRichContentTypeEnum(jsonValue: String): RichContentType {
    try {
        for (richContentType in RichContentType.values()) {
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

    val richContentType = RichContentType.Unknown
    Timber.w("findRichContentTypeEnum FAILED for:$jsonValue returns:$richContentType")
    return richContentType
}

fun RichContentElement.toJson() = """{ "title": "$title", "payload" : "$payload" }"""

/**
 * The same lookup, called on the JSON value.
 */
@JvmName("findRichContentTypeEnumOf")
fun String.findRichContentTypeEnum(): RichContentType = findRichContentTypeEnum(this)
