/*
 * Converts KYC domain models into the view states the screen renders, one state type per model
 * type. mapToViewState checks the model's runtime type and copies its fields across, turning each
 * agreement into an indexed KycAgreementItem through mapKycAgreementItem. The mapper keeps no
 * state, so calls can come in any order.
 */
package com.zennotor.vcc.android.feature.kyc.mapping

import com.zennotor.vcc.android.feature.kyc.local.KycAgreementItem
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementsModel
import com.zennotor.vcc.android.feature.kyc.local.KycConfirmDataModel
import com.zennotor.vcc.android.feature.kyc.local.KycHologramModel
import com.zennotor.vcc.android.feature.kyc.local.KycHologramsCompletedModel
import com.zennotor.vcc.android.feature.kyc.local.KycIdHubModel
import com.zennotor.vcc.android.feature.kyc.local.KycModel
import com.zennotor.vcc.android.feature.kyc.local.KycSummaryModel
import com.zennotor.vcc.android.feature.kyc.local.KycTakePhotoModel
import com.zennotor.vcc.android.feature.kyc.local.KycTakenPhotoModel
import com.zennotor.vcc.android.feature.kyc.local.KycViewState
import com.zennotor.vcc.android.rest.Agreement
import com.zennotor.vcc.android.rest.PhotoType

class KycModelToStateMapper {

    /**
     * Takes the index first so it can be passed to mapIndexed as a function reference. The index
     * is the agreement's position in the model's list, counted from 0, so the third agreement gets
     * 2.
     */
    fun mapKycAgreementItem(index: Int, agreement: Agreement) = KycAgreementItem(
        index,
        agreement.id,
        agreement.title,
        agreement.content,
        agreement.isRequired
    )

    fun mapToViewState(model: KycModel): KycViewState {
        // Camera states always start with flash off and not loading. The front camera is chosen
        // only for FacePhoto and FaceWithDocumentPhoto, and every other photo type gets the back
        // camera. The taken-photo state likewise always gets false as its first argument.
        return when (model) {
            is KycAgreementsModel -> KycViewState.KycAgreementsState(
                model.title,
                model.subTitle,
                model.acceptButtonEnabled,
                model.acceptButtonLabel,
                model.cancelButtonLabel,
                model.agreements.mapIndexed(::mapKycAgreementItem),
                model.checkAllCaps
            )
            is KycTakePhotoModel -> KycViewState.KycCameraState(
                model.borderType,
                withFlash = false,
                frontCamera = model.photoType == PhotoType.FacePhoto
                    || model.photoType == PhotoType.FaceWithDocumentPhoto,
                isLoading = false
            )
            is KycTakenPhotoModel -> KycViewState.KycTakenPhotoState(
                false,
                model.photoTaken
            )
            is KycIdHubModel -> KycViewState.KycIdHubState(
                model.initData,
                model.webComponent
            )
            is KycHologramModel -> KycViewState.KycHologramState(model.type)
            is KycConfirmDataModel -> KycViewState.KycConfirmDataState(
                model.title,
                model.subTitle,
                model.clientData,
                model.acceptButtonLabel,
                model.cancelButtonLabel
            )
            is KycSummaryModel -> KycViewState.KycSummaryState(
                model.title,
                model.content,
                model.buttonTitle
            )
            is KycHologramsCompletedModel -> {
                // A finished hologram sequence yields the idle state, the same as any model type
                // not matched above.
                KycViewState.KycIdleState
            }
            else -> KycViewState.KycIdleState
        }
    }
}
