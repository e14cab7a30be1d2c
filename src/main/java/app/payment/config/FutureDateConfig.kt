/*
 * Gson model of a future-date window from firstPossibeDay to lastPossibleDay as integers, plus two
 * ProductExceptions blocks for products not allowed for own accounts or for the drawee.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FutureDateConfig(
	@Expose
	@SerializedName("firstPossibeDay")
	val firstPossibeDay: Int?,
	@Expose
	@SerializedName("lastPossibleDay")
	val lastPossibleDay: Int?,
	@Expose
	@SerializedName("notAllowedProductsForOwnAccounts")
	val notAllowedProductsForOwnAccounts: ProductExceptions?,
	@Expose
	@SerializedName("notAllowedProductsForDrawee")
	val notAllowedProductsForDrawee: ProductExceptions?
)
