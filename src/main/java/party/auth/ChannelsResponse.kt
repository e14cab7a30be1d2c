/*
 * Gson fills channels from the JSON key flowType; callers can read it but not assign it.
 */
package party.auth

import app.transaction.DisableCancellationPolicy
import com.google.gson.annotations.SerializedName

class ChannelsResponse {

    @SerializedName("flowType")
    var channels: Map<String, DisableCancellationPolicy>? = null
        private set
}
