package api.model

import com.google.gson.annotations.SerializedName

/** Pre-login content response: the list of article items. */
data class PreLoginResponse(
	@SerializedName("data")
	val data: List<DataItem>? = null
)
