/*
 * Holds one button's configuration as Gson reads it from JSON, each field mapped to the key named
 * in its SerializedName. Every parameter has a default, so Kotlin gives the class a no-argument
 * constructor and any key missing from the input keeps its default. The additionalData field goes
 * through JSONObjectDeserializer instead.
 */
package com.ralvirio.mobile.domain_common.common.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * A missing priority stays -1 and a missing imageResId stays null.
 */
data class ButtonConfigData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("priority")
    val priority: Int = -1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("buttonType")
    val buttonType: String = "",
    @SerializedName("image")
    val imageSrc: String = "",
    @SerializedName("accessibilityContentId")
    val accessibilityContentId: String = "",
    @SerializedName("domain")
    val domain: String = "",
    @SerializedName("isEligible")
    val isEligible: Boolean = false,
    @SerializedName("btnOnClick")
    val btnOnClick: () -> Unit = { },
    @SerializedName("imageResId")
    val imageResId: Int? = null,
    @SerializedName("contentKey")
    val content: ContentKeys = ContentKeys(),
    @SerializedName("additionalData")
    @JsonAdapter(JSONObjectDeserializer::class)
    val additionalData: JSONObject =  JSONObject()
)

/** Builds additionalData from the JSON text, so all of its keys are kept. */
class JSONObjectDeserializer : JsonDeserializer<JSONObject> {
    // Writes the parsed element back to JSON text and parses it again with org.json, which throws
    // JSONException if the value is not an object.
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JSONObject =
        JSONObject(json.toString())
}
