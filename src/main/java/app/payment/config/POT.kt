/*
 * Pairs a nullable key string with a required Config, both read from same-named JSON fields by
 * Gson.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class POT(@field:Expose
               @field:SerializedName("key")
               val key : String?,
               @field:Expose
               @field:SerializedName("config")
               val config : Config)
