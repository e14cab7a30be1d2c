/*
 * Maps the capitalised JSON key Immediate to immediateConfig, an untyped nullable list.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransactionLimit(@field:Expose
                            @field:SerializedName("Immediate")
                            val immediateConfig : List<Any?>?)
