/*
 * Configures source account choice: whether it is supported, field order as strings, and savings
 * account settings.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * displayFieldOrder reads the same JSON key as in SourceAccountTypeConfigWithObject but expects
 * plain strings, so Gson fails on a payload that holds objects there.
 */
data class SourceAccountTypeConfig(@field:Expose
                                   @field:SerializedName("isSupported")
                                   val isSupported : Boolean?,
                                   @field:Expose
                                   @field:SerializedName("displayFieldOrder")
                                   val displayFieldOrder : List<String>?,
                                   @field:Expose
                                   @field:SerializedName("savingsAccountsConfig")
                                   val savingsAccountsConfig : SavingsAccountsConfig?)
