/*
 * Wraps a single nullable DisplaySortOrder read from the JSON field displaySortOrder.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SavingsAccountsConfig(@field:Expose
                                 @field:SerializedName("displaySortOrder")
                                 val displaySortOrder : DisplaySortOrder?)
