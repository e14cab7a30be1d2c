/*
 * Gson model of a saved view preference: a view name plus attribute records, each field tied to
 * its JSON key by SerializedName. Because every constructor parameter has a default, Kotlin
 * generates a no-argument constructor, so keys missing from the JSON keep these defaults.
 */
package com.renvetro.mobile.framework.userpreference.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class UserPref(
    @SerializedName("view")
    val view: String = "",
    @SerializedName("attributes")
    val attributes: List<Attribute> = listOf()
) {
    /**
     * All values are kept as strings, even numeric-looking ones like resultNbr and seqNbr.
     * searchObj stays a raw JsonElement, left null when absent.
     */
    data class Attribute(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("value")
        val value: String = "",
        @SerializedName("primKey")
        val primKey: String = "",
        @SerializedName("secKey")
        val secKey: String = "",
        @SerializedName("clientType")
        val clientType: String = "",
        @SerializedName("placeId")
        val placeId: String = "",
        @SerializedName("widgetId")
        val widgetId: String = "",
        @SerializedName("timestamp")
        val timestamp: String = "",
        @SerializedName("requestid")
        val requestid: String = "",
        @SerializedName("docId")
        val docId: String = "",
        @SerializedName("resultNbr")
        val resultNbr: String = "",
        @SerializedName("category")
        val category: String = "",
        @SerializedName("categoryNbr")
        val categoryNbr: String = "",
        @SerializedName("searchObj")
        val searchObj: JsonElement? = null,
        @SerializedName("seqNbr")
        val seqNbr: String = ""
    )
}
