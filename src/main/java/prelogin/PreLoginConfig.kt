/*
 * Four integer settings parsed by Gson; the keys "highLights" and "wealthIdea" differ from their
 * property names.
 */
package prelogin

import com.google.gson.annotations.SerializedName

data class PreLoginConfig(
    @SerializedName("weeklyFocus")
    val weeklyFocus: Int = 0,

    @SerializedName("highLights")
    val highlights: Int = 0,

    @SerializedName("wealthIdea")
    val wealthIdeas: Int = 0,

    @SerializedName("invest")
    val invest: Int = 0
)
