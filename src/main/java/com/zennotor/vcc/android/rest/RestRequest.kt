package com.zennotor.vcc.android.rest

import com.google.gson.Gson
import kotlin.jvm.Transient

/**
 * Gson skips the transient data; prepare stores it as JSON in serializedArgument instead.
 */
data class RestRequest<T>(@Transient val data: T) {
    var requestIdentifiers: RequestIdentifiers? = RequestIdentifiers()

    private var serializedArgument: String = ""

    fun prepare(gson: Gson) {
        serializedArgument = gson.toJson(data)
    }
}
