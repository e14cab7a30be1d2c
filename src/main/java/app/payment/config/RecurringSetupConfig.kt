/*
 * Describes recurring payment setup read from JSON by Gson: a default frequency, the supported
 * frequencies, start and end day bounds, and product exceptions for own accounts and for drawees.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Its fields after defaultFrequency have the same names and types as the matching ones in
 * POTConfig. All of them are nullable, so absent JSON fields come back as null. Elements of
 * frequencySupported are untyped, so with default Gson settings a JSON number arrives as a Double.
 */
data class RecurringSetupConfig(@field:Expose
                                @field:SerializedName("defaultFrequency")
                                val defaultFrequency : String?,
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
