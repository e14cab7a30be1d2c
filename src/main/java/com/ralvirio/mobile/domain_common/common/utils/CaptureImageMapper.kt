/*
 * Wraps a captured image string in nested JSON, keyed by the check side chosen when the mapper is
 * built.
 */
package com.ralvirio.mobile.domain_common.common.utils

import io.reactivex.rxjava3.functions.Function as Function5
import org.json.JSONException
import org.json.JSONObject

internal class CaptureImageMapper(private val isFront: Boolean) : Function5<String, JSONObject> {
    @Throws(JSONException::class)
    override fun apply(imageString: String): JSONObject {
        val jsonObject = JSONObject().apply {
            put(
                if (isFront) "frontImage" else "backImage",
                imageString
            )
        }

        // For example, with isFront true the result is {"images":{"frontImage":"<string>"}}.
        return JSONObject().apply { put("images", jsonObject) }
    }
}
