/*
 * Gson model holding the ShareSettings read from the "shareTransaction" JSON field. toString wraps
 * that object's own text in two StringTable strings.
 */
package share.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import guard.strings.StringTable

data class ShareResponse(
@Expose(deserialize = true)
@SerializedName(value = "shareTransaction")
val shareTransaction:ShareSettings
) {
    override fun toString(): String =
        StringTable._getString("1593") + shareTransaction + StringTable._getString("1594")
}
