/*
 * Gson model of share settings: an enhanced-share flag and two image base paths. Each is read from
 * the JSON field with the same name.
 */
package share.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import guard.strings.StringTable

data class ShareSettings(


    @Expose(deserialize = true)
    @SerializedName(value = "isEnhancedShareEnabled")
    private var isEnhancedShareEnabled: Boolean,

    @Expose(deserialize = true)
    @SerializedName(value = "sliderImageBasePath")
   val sliderImageBasePath: String,

    @Expose(deserialize = true)
    @SerializedName(value = "visualImageBasePath")
    val visualImageBasePath: String,


    ) {
    /**
     * Combines the three fields with StringTable strings between them. The private flag appears in
     * this output as well.
     */
    override fun toString(): String =
        StringTable._getString("1465") + isEnhancedShareEnabled + StringTable._getString("1466") + sliderImageBasePath +
            StringTable._getString("1467") + visualImageBasePath + StringTable._getString("1468")
}
