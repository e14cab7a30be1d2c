/*
 * Converts incoming online-legitimation events and their REST DTOs into the local OLPModel states
 * the feature works with. The event mapper dispatches on the event subtype, then either builds a
 * model directly or delegates to one of the DTO-specific mapToLocal extensions below. Those
 * extensions filter terms, validate abort-transfer account data and sort hints into step groups.
 * Step types and finish results without a mapping throw UnsupportedOperationException, while event
 * subtypes that are not listed fall back to the idle model.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings

import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPAbortMoneyTransferModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCancelledModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataRawModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPConditionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPDocumentVerificationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPFinishedModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPHintModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPSwayOrientation
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto
import com.zennotor.vcc.android.rest.OnlineLegitimationResult
import com.zennotor.vcc.android.rest.OnlineLegitimationStepType
import com.zennotor.vcc.android.rest.ShowTermsDto
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

/**
 * A transfer-user-data event maps through its abort DTO, so it throws when that DTO lacks a prefix
 * or account number.
 */
fun OnlineLegitimationEvent.mapToLocal(): OLPModel {
    return when (this) {
        is OnlineLegitimationEvent.OnlineLegitimationTransferUserDataEvent -> this.abortOlpMoneyTransferDTO.mapToLocal()
        is OnlineLegitimationEvent.OnlineLegitimationBeginTransferProcess -> this.mapToLocal()
        is OnlineLegitimationEvent.OnlineLegitimationClientDataEvent -> this.clientDataDto.mapToLocal()
        is OnlineLegitimationEvent.OnlineLegitimationTermsAndConditionsEvent -> this.showTermsDto.mapToLocal()
        is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent -> when (this.stepDTO.step) {

            // Both document sides, and below them the face and additional steps, share
            // OLPCameraModel and differ only in the photo type to take.
            OnlineLegitimationStepType.IdentityFrontVerification -> OLPCameraModel(
                takePhotoType = OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_FRONT
            )
            OnlineLegitimationStepType.IdentityBackVerification -> OLPCameraModel(
                takePhotoType = OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_BACK
            )

            // The two sway steps share OLPDocumentVerificationModel, and only the orientation
            // tells them apart.
            OnlineLegitimationStepType.VerticalSwayVerification -> OLPDocumentVerificationModel(
                swayOrientation = OLPSwayOrientation.VERTICAL
            )

            OnlineLegitimationStepType.HorizontalSwayVerification -> OLPDocumentVerificationModel(
                swayOrientation = OLPSwayOrientation.HORIZONTAL
            )

            OnlineLegitimationStepType.FaceVerification -> OLPCameraModel(
                takePhotoType = OLPTakePhotoType.OLP_TAKE_PHOTO_FACE
            )

            OnlineLegitimationStepType.AdditionalVerification -> OLPCameraModel(
                takePhotoType = OLPTakePhotoType.OLP_TAKE_PHOTO_ADDITIONAL
            )
            OnlineLegitimationStepType.None -> OLPIdleModel
            else -> {
                // Any other step type stops the mapping, and the message carries the whole event's
                // toString, not only the step.
                throw UnsupportedOperationException(this.toString())
            }

        }
        is OnlineLegitimationEvent.OnlineLegitimationFinishedEvent -> when (this.finishedDTO.result) {
            // Only Finished and Canceled are mapped to final states; any other result throws the
            // same way.
            OnlineLegitimationResult.Finished -> OLPFinishedModel
            OnlineLegitimationResult.Canceled -> OLPCancelledModel
            else -> {
                throw UnsupportedOperationException(this.toString())
            }
        }
        is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent -> this.hintModel.mapToLocal()
        else -> OLPIdleModel
    }
}

fun ShowTermsDto.mapToLocal(): OLPTermsAndConditionsModel {

    // Terms become conditions only when they are enabled and present. The disabled flag wins even
    // over a non-empty terms collection.
    val items = if (!isTermsDisabled && terms != null) {
        // Entries with null or blank keys are dropped, so keys "A", "" and "B" yield two
        // conditions. The surviving entries keep their order, and that position later becomes
        // their index in mapToRemote.
        terms
            .filter { !it.key.isNullOrBlank() }
            .map {
                OLPConditionModel(
                    content = it.key,
                    userChecked = it.value
                )
            }
    } else {
        listOf()
    }

    // The rejection reason is passed through even when the item list is empty.
    return OLPTermsAndConditionsModel(
        termsAndConditions = items,
        rejectionReason = reasonOfRejection
    )

}

fun OnlineLegitimationConfirmDataDto.mapToLocal(): OLPClientDataRawModel {
    // The raw client data is carried over unparsed, together with its show flag.
    return OLPClientDataRawModel(
        showData = showData,
        rawClientData = clientData
    )
}

fun AbortOlpMoneyTransferDTO.mapToLocal(): OLPAbortMoneyTransferModel {
    // The takeIf chain yields null as soon as the prefix or account number is null or blank.
    // requireNotNull then throws IllegalArgumentException with the DTO's toString as its message.
    // A DTO that passes both checks is mapped field by field.
    return requireNotNull(this.run {
        takeIf {
            !prefix.isNullOrBlank()
        }?.takeIf {
            !accountNumber.isNullOrBlank()
        }
    }) { toString() }.let {
        OLPAbortMoneyTransferModel(
            prefix = prefix,
            accountNumber = accountNumber
        )
    }
}

fun OnlineLegitimationEvent.OnlineLegitimationBeginTransferProcess.mapToLocal(): OLPBeginTransferProcessModel {
    // No event data is needed, so every such event maps to the same object.
    return OLPBeginTransferProcessModel
}

/**
 * The hint text key becomes the model's resource key and also selects its step group, by
 * comparison with known resource key values.
 */
fun HintDto.mapToLocal(): OLPHintModel {
    return OLPHintModel(
        showHint = showHint,
        textResourceKey = displayedHintTextKey,
        hintStepGroup = when (displayedHintTextKey) {
            // The front, back and face photo hints group under TakenPhotos, the two swing hints
            // under CheckedIntegrity, and any key not listed falls to Other.
            ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingFrontDocumentPhoto.value -> OnlineLegitimationStepTypeGroup.TakenPhotos
            ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingBackDocumentPhoto.value -> OnlineLegitimationStepTypeGroup.TakenPhotos
            ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingFacePhoto.value -> OnlineLegitimationStepTypeGroup.TakenPhotos
            ApplicationTextResourcesKey.OnlineLegitimationHintOnVerticalSwing.value -> OnlineLegitimationStepTypeGroup.CheckedIntegrity
            ApplicationTextResourcesKey.OnlineLegitimationHintOnHorizontalSwing.value -> OnlineLegitimationStepTypeGroup.CheckedIntegrity

            else -> OnlineLegitimationStepTypeGroup.Other
        },
    )
}
