/*
 * Gson model of the rules for one input field: whether it is supported, mandatory and shown, its
 * default, length bounds, character set, placeholder id, a prefix for the API request and two
 * display toggles.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks minLength against maxLength or fills in nulls, so callers decide what a
 * missing bound means.
 */
data class FieldConfig(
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
	@SerializedName("minLength")
	val minLength: Int?,
	@Expose
	@SerializedName("maxLength")
	val maxLength: Int?,
	@Expose
	@SerializedName("validCharSet")
	val validCharSet: String?,
	@Expose
	@SerializedName("charSetType")
	val charSetType: String?,
	@Expose
	@SerializedName("placeholderContentId")
	val placeholderContentId: String?,
	@Expose
	@SerializedName("prefixValueInAPIRequest")
	val prefixValueInAPIRequest: String?,
	@Expose
	@SerializedName("showMessageCounter")
	val showMessageCounter: Boolean?,
	@Expose
	@SerializedName("isSavePayeeToggleDefaultOn")
	val isSavePayeeToggleDefaultOn: Boolean?
)
