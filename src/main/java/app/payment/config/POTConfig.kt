/*
 * Holds one Gson-mapped payment setup: key strings, a list of POT entries, supported frequencies,
 * a start and end day bound, and two ProductExceptions blocks.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any field absent from the JSON arrives as null and must be
 * checked before use. Elements of frequencySupported are typed Any?, so with default Gson settings
 * a JSON number becomes a Double and a JSON object becomes a map.
 */
data class POTConfig(@field:Expose
                     @field:SerializedName("key")
                     val key : List<String?>?,
                     @field:Expose
                     @field:SerializedName("POT")
                     val POT : List<POT>?,
                     @field:Expose
                     @field:SerializedName("frequencySupported")
                     val frequencySupported : List<Any?>?,
                     @field:Expose
                     @field:SerializedName("startUntilDay")
                     val startUntilDay : Int?,
                     @field:Expose
                     @field:SerializedName("endUntilDay")
                     val endUntilDay : Int?,
                     @field:Expose
                     @field:SerializedName("notAllowedProductsForOwnAccounts")
                     val notAllowedProductsForOwnAccounts : ProductExceptions?,
                     @field:Expose
                     @field:SerializedName("notAllowedProductsForDrawee")
                     val notAllowedProductsForDrawee : ProductExceptions?)
