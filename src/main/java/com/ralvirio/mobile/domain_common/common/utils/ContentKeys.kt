/*
 * Holds the page and label strings Gson reads from JSON, each empty when missing.
 */
package com.ralvirio.mobile.domain_common.common.utils

import com.google.gson.annotations.SerializedName

data class ContentKeys(
    @SerializedName("page")
    val page: String = "",
    @SerializedName("label")
    val label: String = ""
)
