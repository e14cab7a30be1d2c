/*
 * Turns rich content JSON strings into typed objects through the injected DataContractSerializer,
 * with one method per content kind and one that reads only the type tag. Each method runs
 * deserialization inside a try block. On any Exception it logs a warning with Timber and returns
 * null, or RichContentType.Unknown for the type, so no parse exception reaches the caller.
 * Buttons, quick reply and carousel results have their button arrays cut to the companion object
 * limits before they are returned.
 */
package com.zennotor.vcc.android.feature.richContent

import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A simple class for parsing instance of rich content from json.
 */
@Singleton
class RichContentParser @Inject constructor(val dataSerializer: DataContractSerializer) : IRichContentParser {

    /**
     * Upper bounds applied after deserialization; entries past them are dropped rather than
     * rejected.
     */
    companion object {
        const val MAX_BUTTONS_COUNT_IN_BUTTONS_RC = 10
        const val MAX_REPLIES_COUNT = 10
        const val MAX_CAROUSEL_BUTTONS_COUNT = 5
    }

    override fun parseButtonsRichContent(json: String): ButtonsRichContent? {
        return try {
            val buttonsRichContent = dataSerializer.deserialize(json, ButtonsRichContent::class.java)
            // In case BE sends rich content message with more than 10 buttons, only the first 10 are kept
            if (buttonsRichContent.buttons.size > MAX_BUTTONS_COUNT_IN_BUTTONS_RC)
                // take keeps order, so a payload with 12 buttons returns its first 10 as a new
                // array, while 10 or fewer are left as deserialized.
                buttonsRichContent.buttons = buttonsRichContent.buttons.take(MAX_BUTTONS_COUNT_IN_BUTTONS_RC).toTypedArray()
            buttonsRichContent
        }
        catch (e: Exception) {
            // Any failure ends here and yields null, including one raised while trimming.
            Timber.w(e)
            null
        }
    }

    override fun parseCarouselRichContent(json: String): CarouselRichContent? {
        return try {
            val carouselRichContent = dataSerializer.deserialize(json, CarouselRichContent::class.java)
            // In case BE sends rich content message with more than 5 buttons per card, only the first 5 are kept
            carouselRichContent.elements
                .filter { it.buttons != null && it.buttons.size > MAX_CAROUSEL_BUTTONS_COUNT }
                .forEach { it.buttons = it.buttons.take(MAX_CAROUSEL_BUTTONS_COUNT).toTypedArray() }
            carouselRichContent
        }
        catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    override fun parseImageRichContent(json: String): ImageRichContent? {
        return try {
            dataSerializer.deserialize(json, ImageRichContent::class.java)
        }
        catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    override fun parseQuickReplyRichContent(json: String): QuickReplyRichContent? {
        return try {
            val quickReplyRichContent = dataSerializer.deserialize(json, QuickReplyRichContent::class.java)
            // In case BE sends rich content message with more than 10 replies, only the first 10 are kept
            if (quickReplyRichContent.buttons.size > MAX_REPLIES_COUNT)
                quickReplyRichContent.buttons = quickReplyRichContent.buttons.take(MAX_REPLIES_COUNT).toTypedArray()
            quickReplyRichContent
        }
        catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    override fun parseRichContentType(json: String): RichContentType {
        return try {
            dataSerializer.deserialize(json, RichContentElement::class.java).type
        }
        catch (e: Exception) {
            Timber.w(e)
            RichContentType.Unknown
        }
    }
}
