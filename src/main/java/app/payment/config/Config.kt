/*
 * Gson model of field switches, a default value and a displayValues list; it shares its first four
 * JSON keys with FieldConfig but has no length or character limits.
 */
package app.payment.config

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Config(
	@Expose
	@SerializedName("isSupported")
	val isSupported: Boolean?,
	@Expose
	@SerializedName("isMandatory")
	val isMandatory: Boolean?,
	@Expose
	@SerializedName("displayOnScreen")
	val displayOnScreen: Boolean?,
	@Expose
	@SerializedName("defaultValue")
	val defaultValue: String?,
	@Expose
	@SerializedName("displayValues")
	val displayValues: List<DisplayValues>?
)
