/*
 * Configures a remarks drop-down: whether it is supported, which value starts selected and which
 * display values it offers.
 */
package app.payment.config

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isSupported is a nullable Boolean, so callers must pick a meaning for null. Both the
 * displayValues list and its entries may be null.
 */
data class RemarksDropDownConfig(@field:Expose
                                 @field:SerializedName("isSupported")
                                 val isSupported : Boolean?,
                                 @field:Expose
                                 @field:SerializedName("defaultValue")
                                 val defaultValue : String?,
                                 @field:Expose
                                 @field:SerializedName("displayValues")
                                 val displayValues : List<DisplayValues?>?)
