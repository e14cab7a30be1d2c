/*
 * Holds a single code string read from the JSON code key.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class IxteNexAttributes(
	@SerializedName("code")
	val code: String? = null
)
