/*
 * Defines the closed set of events for the online legitimation flow. Some events carry a REST DTO
 * as payload, and the others are plain singleton signals with no data. Because the class is
 * sealed, a when over an event can be exhaustive without an else branch. Every event inherits a
 * mutable consumed flag that a receiver can set so the same event is not handled twice.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO
import com.zennotor.vcc.android.rest.DocumentSecurityVerificationResultLog
import com.zennotor.vcc.android.rest.FinishOnlineLegitimationProcessDTO
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto
import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO
import com.zennotor.vcc.android.rest.ShowTermsDto

sealed class OnlineLegitimationEvent {

    /**
     * This flag is left out of every subclass's equals, hashCode and copy, because it is declared
     * in the base class body. A copied event therefore starts unconsumed.
     */
    var isConsumed = false

    data class OnlineLegitimationDisplayHintEvent(var hintModel: HintDto) : OnlineLegitimationEvent()

    data class OnlineLegitimationClientDataEvent(val clientDataDto: OnlineLegitimationConfirmDataDto) : OnlineLegitimationEvent()

    data class OnlineLegitimationFinishedEvent(val finishedDTO : FinishOnlineLegitimationProcessDTO) : OnlineLegitimationEvent()

    data class OnlineLegitimationTermsAndConditionsEvent(val showTermsDto: ShowTermsDto) : OnlineLegitimationEvent()
    data class OnlineLegitimationDocumentVerified(val document : DocumentSecurityVerificationResultLog) : OnlineLegitimationEvent()

    data class OnlineLegitimationTransferUserDataEvent(val abortOlpMoneyTransferDTO : AbortOlpMoneyTransferDTO) : OnlineLegitimationEvent()
    data class OnlineLegitimationPerformStepEvent(val stepDTO : PerformOnlineLegitimationStepDTO) : OnlineLegitimationEvent()

    /**
     * Objects are single shared instances, so once isConsumed is set here it stays set on every
     * later emission of this event.
     */
    object ClientAgreementToAbortOlpWithTransfer : OnlineLegitimationEvent()

    object OnlineLegitimationBeginTransferProcess : OnlineLegitimationEvent()

    object OnlineLegitimationBeginProcess : OnlineLegitimationEvent()

    object OnlineLegitimationTermDataSend : OnlineLegitimationEvent()

    object OnlineLegitimationUserDecision : OnlineLegitimationEvent()

    object OnlineLegitimationSwitchCameras : OnlineLegitimationEvent()

    object OnlineLegitimationPermissionRequest : OnlineLegitimationEvent()

    object OnlineLegitimationPhotoCancel : OnlineLegitimationEvent()

    object OnlineLegitimationPhotoTake : OnlineLegitimationEvent()
}
