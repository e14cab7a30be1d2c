/*
 * Declares how a rich content JSON string is turned into its type tag or a typed content object.
 * The nullable return types let an implementation report a payload it could not parse.
 */
package com.zennotor.vcc.android.feature.richContent

import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentType

interface IRichContentParser {

    fun parseRichContentType(json: String): RichContentType

    fun parseImageRichContent(json: String): ImageRichContent?

    fun parseButtonsRichContent(json: String): ButtonsRichContent?

    fun parseQuickReplyRichContent(json: String): QuickReplyRichContent?

    fun parseCarouselRichContent(json: String): CarouselRichContent?
}
