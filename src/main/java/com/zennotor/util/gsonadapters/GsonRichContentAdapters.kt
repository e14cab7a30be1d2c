/*
 * Registers Gson deserializers for rich content: plain elements, quick replies, images, carousels
 * and button groups. Each reader takes a JSON object and fetches its text fields by
 * case-insensitive key through getIgnoreCase. It turns the "type" string into a RichContentType
 * with findRichContentTypeEnum and fills a fresh instance through setters. Nested arrays do not go
 * back through Gson's context: each container holds its own RichContentElementAdapter or
 * CarouselElementAdapter and calls it directly on every non-null entry. A null element yields an
 * empty instance of the requested class.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.zennotor.util.gsonadapters.extensions.findRichContentTypeEnum
import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType
import java.lang.reflect.Type

// Returns the string value of the first key matching case-insensitively, or "" when none matches.
internal fun JsonObject.getIgnoreCase(requestedKey: String): String {
    // Iteration follows the object's key order, so if both "Title" and "title" exist, the one met
    // first wins. The matched value should be a JSON primitive, as asString throws for JSON null
    // and objects.
    keySet().forEach { key ->
        if(key.equals(requestedKey,true)){
            return get(key).asString
        }
    }
    return ""
}

/**
 * Adds all five rich-content readers to the builder and returns it for chaining; each call
 * registers a different class.
 */
fun GsonBuilder.registerRichContentAdapters(): GsonBuilder {
    registerRichContentElementAdapter()
    registerQuickReplyRichContentAdapter()
    registerImageRichContentAdapter()
    registerCarouselRichContentAdapter()
    registerButtonsRichContentAdapter()
    return this
}

private fun GsonBuilder.registerRichContentElementAdapter(): GsonBuilder {
    // This instance serves RichContentElement values that Gson meets directly, while the container
    // readers below keep their own instances.
    registerTypeAdapter(RichContentElement::class.java, RichContentElementAdapter())
    return this
}

private fun GsonBuilder.registerQuickReplyRichContentAdapter(): GsonBuilder {
    registerTypeAdapter(QuickReplyRichContent::class.java, object : JsonDeserializer<QuickReplyRichContent?> {
        private val richContentElementAdapter = RichContentElementAdapter()
        override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): QuickReplyRichContent {

            if (jsonElement?.asJsonObject != null) {

                val jsonObject: JsonObject = jsonElement.asJsonObject
                val text: String = jsonObject.getIgnoreCase("text")
                val type: RichContentType = jsonObject.getIgnoreCase("type").findRichContentTypeEnum()
                // Unlike the text fields, "buttons" is matched exactly and must be present as an
                // array, or the assignment to the non-null JsonArray fails.
                val buttons: JsonArray = jsonObject.getAsJsonArray("buttons")

                return QuickReplyRichContent().apply {
                    setText(text)
                    setType(type)
                    // JsonNull entries are filtered out because the element adapter calls
                    // asJsonObject, which throws on JsonNull; for example, [{...}, null] gives one
                    // button.
                    setButtons(buttons.asSequence().filter { it !is JsonNull }.toList().map{ richContentElementAdapter.deserialize(it, typeOfT, context)}.toTypedArray())
                }
            }

            return QuickReplyRichContent()
        }
    })
    return this
}

private fun GsonBuilder.registerImageRichContentAdapter(): GsonBuilder {
    registerTypeAdapter(ImageRichContent::class.java, object : JsonDeserializer<ImageRichContent?> {
        override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): ImageRichContent {

            // An image has no nested array, so only its string fields and its type are read.
            if (jsonElement?.asJsonObject != null) {

                val jsonObject: JsonObject = jsonElement.asJsonObject
                val title: String = jsonObject.getIgnoreCase("title")
                val imageUrl: String = jsonObject.getIgnoreCase("imageUrl")
                val navigationUrl: String = jsonObject.getIgnoreCase("navigationUrl")
                val type: RichContentType = jsonObject.getIgnoreCase("type").findRichContentTypeEnum()
                return ImageRichContent().apply {
                    setTitle(title)
                    setImageUrl(imageUrl)
                    setNavigationUrl(navigationUrl)
                    setType(type)
                }
            }

            return ImageRichContent()
        }
    })
    return this
}

private fun GsonBuilder.registerCarouselRichContentAdapter(): GsonBuilder {
    registerTypeAdapter(CarouselRichContent::class.java, object : JsonDeserializer<CarouselRichContent?> {
        private val carouselElementAdapter = CarouselElementAdapter()
        override fun deserialize(
            jsonElement: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): CarouselRichContent {

            if (jsonElement?.asJsonObject != null) {

                val jsonObject: JsonObject = jsonElement.asJsonObject
                val title: String = jsonObject.getIgnoreCase("title")
                val type: RichContentType = jsonObject.getIgnoreCase("type").findRichContentTypeEnum()
                // Cards come from "elements", an exact and required key; each non-null card is
                // built by CarouselElementAdapter, which in turn builds that card's buttons.
                val carouselElements: JsonArray = jsonObject.getAsJsonArray("elements")
                return CarouselRichContent().apply {
                    setTitle(title)
                    setType(type)
                    setElements(carouselElements.asSequence().filter { it !is JsonNull }.toList().map { carouselElementAdapter.deserialize(it, typeOfT, context)}.toTypedArray())
                }
            }

            return CarouselRichContent()
        }
    })
    return this
}

private fun GsonBuilder.registerButtonsRichContentAdapter(): GsonBuilder {
    registerTypeAdapter(ButtonsRichContent::class.java, object : JsonDeserializer<ButtonsRichContent?> {
        private val richContentElementAdapter = RichContentElementAdapter()
        override fun deserialize(
            jsonElement: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ButtonsRichContent {

            if (jsonElement?.asJsonObject != null) {

                val jsonObject: JsonObject = jsonElement.asJsonObject
                val text: String = jsonObject.getIgnoreCase("text")
                val type: RichContentType = jsonObject.getIgnoreCase("type").findRichContentTypeEnum()
                // Uses the same exact, required "buttons" key and the same JsonNull filtering as
                // the quick-reply reader.
                val carouselElements: JsonArray = jsonObject.getAsJsonArray("buttons")
                return ButtonsRichContent().apply {
                    setText(text)
                    setType(type)
                    setButtons(carouselElements.asSequence().filter { it !is JsonNull }.toList().map { richContentElementAdapter.deserialize(it, typeOfT, context)}.toTypedArray())
                }
            }

            return ButtonsRichContent()
        }
    })
    return this
}
