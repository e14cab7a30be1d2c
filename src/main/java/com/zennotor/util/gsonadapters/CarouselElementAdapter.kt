/*
 * Builds a CarouselElement from one carousel card's JSON object: title, subTitle and imageUrl are
 * read by case-insensitive key through getIgnoreCase, and each non-null entry of the "buttons"
 * array is built by a held RichContentElementAdapter.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.zennotor.vcc.android.rest.CarouselElement
import java.lang.reflect.Type

internal class CarouselElementAdapter : JsonDeserializer<CarouselElement?> {
    private val richContentElementAdapter = RichContentElementAdapter()

    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CarouselElement {
        if (jsonElement?.asJsonObject != null) {
            val jsonObject: JsonObject = jsonElement.asJsonObject
            val title: String = jsonObject.getIgnoreCase("title")
            val subTitle: String = jsonObject.getIgnoreCase("subTitle")
            val imageUrl: String = jsonObject.getIgnoreCase("imageUrl")
            // Unlike the text fields, "buttons" is matched exactly and must be present as an
            // array, or the assignment to the non-null JsonArray fails.
            val carouselElements: JsonArray = jsonObject.getAsJsonArray("buttons")
            return CarouselElement().apply {
                setTitle(title)
                setSubTitle(subTitle)
                setImageUrl(imageUrl)
                // JsonNull entries are dropped because the element adapter calls asJsonObject,
                // which throws on JsonNull; for [{...}, null, {...}] two buttons result.
                setButtons(carouselElements.asSequence().filter { it !is JsonNull }.toList().map { richContentElementAdapter.deserialize(it, typeOfT, context)}.toTypedArray())
            }
        }
        return CarouselElement()
    }
}
