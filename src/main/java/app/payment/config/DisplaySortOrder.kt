/*
 * Gson model holding two ordered string lists, currencySequence and subAccountGroupSequence;
 * either is null when its key is absent.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DisplaySortOrder(
    @Expose
    @SerializedName("currencySequence")
    val currencySequence: List<String>?,
    @Expose
    @SerializedName("subAccountGroupSequence")
    val subAccountGroupSequence: List<String>?
)
