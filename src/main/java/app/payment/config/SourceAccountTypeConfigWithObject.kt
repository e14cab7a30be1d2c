/*
 * Holds the same source account settings as SourceAccountTypeConfig, except that the field order
 * is a list of DisplayOrder objects.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Parsing fails if displayFieldOrder in the JSON holds plain strings instead of objects. The list
 * and its entries may both be null.
 */
data class SourceAccountTypeConfigWithObject(@field:Expose
                                             @field:SerializedName("isSupported")
                                             val isSupported : Boolean?,
                                             @field:Expose
                                             @field:SerializedName("displayFieldOrder")
                                             val displayFieldOrder : List<DisplayOrder?>?,
                                             @field:Expose
                                             @field:SerializedName("savingsAccountsConfig")
                                             val savingsAccountsConfig : SavingsAccountsConfig?)
