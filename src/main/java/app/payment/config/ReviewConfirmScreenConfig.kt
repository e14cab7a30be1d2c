/*
 * Gives the review and confirm screen its field order as a nullable list of strings.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReviewConfirmScreenConfig(@field:Expose
                                     @field:SerializedName("displayFieldOrder")
                                     val displayFieldOrder : List<String>?)
