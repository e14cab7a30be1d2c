package com.ralvirio.mobile.domain_common.common.utils

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Every parameter has a default, so Gson can use the generated no-arg constructor and absent keys
 * keep these defaults. JSON key "image" maps to imageSrc and "contentKey" maps to content.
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
    val additionalData: JSONObject =  JSONObject()
)
