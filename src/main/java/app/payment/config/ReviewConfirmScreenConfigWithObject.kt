/*
 * Gives the review and confirm screen its field order as DisplayOrder objects rather than strings.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReviewConfirmScreenConfigWithObject(@field:Expose
                                               @field:SerializedName("displayFieldOrder")
                                               val displayFieldOrder : List<DisplayOrder?>?)
