/*
 * Holds the optional scheduling fields of a standing instruction and converts them into a
 * StandingInstructionDTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.data.repository.entity.request.StandingInstructionDTO

@Keep
data class StandingInstruction(
    var standingInstructionStartDate: String?=null,
    var paymentFrequency: String?=null,
    var perpetualFlag: String?=null,
    var standingInstructionEndDate: String?=null,
    var standingInstructionCount: Int?=null
){
    /**
     * Arguments are passed by position, so this order must follow the DTO constructor's
     * parameters; null fields carry over unchanged.
     */
    fun toData(): StandingInstructionDTO {
        return StandingInstructionDTO(
            standingInstructionStartDate,
            paymentFrequency,
            perpetualFlag,
            standingInstructionEndDate,
            standingInstructionCount
        )
    }
}
