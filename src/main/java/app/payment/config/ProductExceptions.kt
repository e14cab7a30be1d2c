/*
 * Holds the product strings listed as exceptions for the source side and for the destination side.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both lists and each entry inside them may be null.
 */
data class ProductExceptions(@field:Expose
                             @field:SerializedName("sourceProductsExceptions")
                             val sourceProductsExceptions : List<String?>?,
                             @field:Expose
                             @field:SerializedName("destProductsExceptions")
                             val destProductsExceptions : List<String?>?)
