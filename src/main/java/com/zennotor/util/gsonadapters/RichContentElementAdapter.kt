/*
 * Builds a RichContentElement, such as one button, from a JSON object: title and payload are read
 * by case-insensitive key, and the type string goes through findRichContentTypeEnum. The adapter
 * is registered for RichContentElement and is also called directly by the carousel-card,
 * quick-reply and button-group readers for each array entry.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennotor.util.gsonadapters.extensions.findRichContentTypeEnum
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType
import java.lang.reflect.Type

internal class RichContentElementAdapter : JsonDeserializer<RichContentElement?> {

    override fun deserialize(
            jsonElement: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): RichContentElement {

        // A non-object element makes asJsonObject throw instead of reaching the empty fallback,
        // which is why callers drop JsonNull entries before calling this.
        if (jsonElement?.asJsonObject != null) {

            val jsonObject: JsonObject = jsonElement.asJsonObject
            val title: String = jsonObject.getIgnoreCase("title")
            val type: RichContentType = jsonObject.getIgnoreCase("type").findRichContentTypeEnum()
            val payload: String = jsonObject.getIgnoreCase("payload")

            return RichContentElement().apply {
                setTitle(title)
                setType(type)
                setPayload(payload)
            }
        }

        return RichContentElement()
    }
}
