/*
 * Holds one string for each of the PROD, SIT2, UAT and UAT2 JSON keys; missing keys stay null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Environments(
	@SerializedName("PROD")
	val prod: String? = null,
	@SerializedName("SIT2")
	val sit2: String? = null,
	@SerializedName("UAT")
	val uat: String? = null,
	@SerializedName("UAT2")
	val uat2: String? = null
) {
	/**
	 * Prints under the name DMZ, not Environments.
	 */
	override fun toString(): String =
		"DMZ(pROD=$prod, sIT2=$sit2, uAT=$uat, uAT2=$uat2)"
}
