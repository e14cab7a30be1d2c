/*
 * Maps each button kind to its RichContentType; getType looks up the reverse direction and throws
 * NoSuchElementException when no constant matches.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.rest.RichContentType

enum class ButtonType(val type: RichContentType) {
    QUICK_REPLY(RichContentType.QuickReply),
    POSTBACK(RichContentType.Postback),
    URL(RichContentType.Url);

    companion object {
        fun getType(contentType: RichContentType) = values().first { it.type == contentType }
    }
}
