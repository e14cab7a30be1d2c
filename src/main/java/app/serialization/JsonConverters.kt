/*
 * Converts org.json trees into kotlinx.serialization JsonElement trees. toJsonArray and
 * toJsonObject walk their containers, recurse into nested JSONObject and JSONArray values and map
 * JSONObject.NULL to JsonNull. toJsonElement dispatches on a value's runtime type and calls back
 * into those two for org.json containers. Arrays turn each scalar into a string primitive, while
 * objects pass scalars to toJsonElement.
 */
package app.serialization

import com.moengage.core.internal.data.m
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject

internal fun JSONArray.toJsonArray(): JsonArray {
    return JsonArray(
        mutableListOf<JsonElement>().also {
            // Reads by index up to length(), so the output keeps the source order, and an empty
            // array yields an empty JsonArray.
            for (index in 0 until this.length()) {
                when (val value = get(index)) {
                    is JSONObject -> {
                        it.add(value.toJsonObject())
                    }
                    is JSONArray -> {
                        it.add(value.toJsonArray())
                    }
                    JSONObject.NULL -> {
                        it.add(JsonNull)
                    }
                    else -> {
                        // Every other element, numbers and booleans included, becomes a string
                        // primitive, so 5 becomes "5".
                        it.add(
                            JsonPrimitive(
                                value = value.toString()
                            )
                        )
                    }
                }
            }
        }
    )
}
fun Any.toJsonElement(): JsonElement {
    // When m returns true for the receiver, the receiver is handed to the JSONArray constructor
    // and converted as an array; the type checks below run only otherwise.
    return if (m(this)) {
        val array = JSONArray(this)
        array.toJsonArray()
    } else {
        when (this) {
            is Number -> {
                JsonPrimitive(
                    value = this
                )
            }
            is String -> {
                JsonPrimitive(
                    value = this
                )
            }
            is Boolean -> {
                JsonPrimitive(
                    value = this
                )
            }
            is Date -> {
                // Dates are written as the number of milliseconds since the epoch, taken from
                // Date.time.
                JsonPrimitive(
                    value = this.time
                )
            }
            is JSONArray -> {
                this.toJsonArray()
            }
            is JSONObject -> {
                this.toJsonObject()
            }
            else -> {
                JsonPrimitive(
                    value = this.toString()
                )
            }
        }
    }
}
internal fun JSONObject.toJsonObject(): JsonObject {
    val content = mutableMapOf<String, JsonElement>()
    keys().forEach {
        when (val value = get(it)) {
            is JSONObject -> {
                content[it] = value.toJsonObject()
            }
            is JSONArray -> {
                content[it] = value.toJsonArray()
            }
            JSONObject.NULL -> {
                content[it] = JsonNull
            }
            else -> {
                // Scalars go through toJsonElement, so a number value 5 stays numeric here, unlike
                // in toJsonArray.
                content[it] = value.toJsonElement()
            }
        }
    }
    return JsonObject(content = content)
}
