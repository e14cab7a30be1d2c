/*
 * Adds a nullable Long to a Gson object, writing an explicit JSON null instead of leaving the key
 * out.
 */
package app.elvolor

import com.google.gson.JsonNull
import com.google.gson.JsonObject

fun JsonObject.addOptionalLong(key: String, value: Long?) = addLongOrNull(key, value)

private fun JsonObject.addLongOrNull(key: String, value: Long?) {
    if (value == null) add(key, JsonNull.INSTANCE) else addProperty(key, value)
}
