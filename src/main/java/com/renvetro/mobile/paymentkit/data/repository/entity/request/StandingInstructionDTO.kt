/*
 * Holds the schedule settings of a standing instruction as a plain Gson-mapped object. Unlike the
 * request classes beside it, it extends nothing and has no module, screen or apiUrl.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var that defaults to null, so an instance can start empty and be filled in
 * afterwards. The dates and perpetualFlag are unchecked strings, and standingInstructionCount is
 * the only numeric field.
 */
@Keep
data class StandingInstructionDTO(@SerializedName("standingInstructionStartDate")
                                  @Expose
                                  var standingInstructionStartDate: String? = null,
                                  @SerializedName("paymentFrequency")
                                  @Expose
                                  var paymentFrequency: String? = null,
                                  @SerializedName("perpetualFlag")
                                  @Expose
                                  var perpetualFlag: String? = null,
                                  @SerializedName("standingInstructionEndDate")
                                  @Expose
                                  var standingInstructionEndDate: String? = null,
                                  @SerializedName("standingInstructionCount")
                                  @Expose
                                  var standingInstructionCount: Int? = null
)
