/*
 * Translates the local state model of the online legitimation flow into the view state that the
 * screen renders, with one branch per model type. The model is logged, then matched; singleton
 * models map to singleton view states, and models that carry data copy their fields across. Some
 * view-state arguments are fixed here instead of being read from the model, such as the first
 * terms-and-conditions argument and the camera flag. A model type with no branch ends in an
 * IllegalArgumentException.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPAbortMoneyTransferModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCancelledModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataRawModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPDocumentVerificationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPErrorModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPExitModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPFinishedModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakenPhotoConfirmationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

import timber.log.Timber

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class LocalModelToLocalViewStateMapper {
    fun mapModelToViewState(model: OLPModel): OLPViewState {
        // Logs the model's string form on every call, before it is matched.
        Timber.d("mapModelToViewState, model: $model")
        // Object models are matched by equality and models that carry data are matched by type.
        // The terms-and-conditions branch always passes false as its first view-state argument and
        // passes the terms through unchanged.
        return when (model) {
            is OLPTermsAndConditionsModel -> OLPViewState.OLPTermsAndConditionsViewState(
                false,
                model.termsAndConditions
            )

            OLPIdleModel -> OLPViewState.OLPIdleViewState
            OLPExitModel -> OLPViewState.OLPExitViewState
            is OLPErrorModel -> OLPViewState.OLPErrorViewState
            OLPFinishedModel -> OLPViewState.OLPFinishedViewState
            is OLPClientDataRawModel -> OLPViewState.OLPClientDataListViewState(
                model.showData,
                model.rawClientData
            )

            OLPCancelledModel -> OLPViewState.OLPCanceledViewState
            is OLPCameraModel -> when (model.takePhotoType) {
                OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_BACK -> OLPViewState.OLPCameraViewState(
                    model.takePhotoType,
                    false
                )

                OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_FRONT -> OLPViewState.OLPCameraViewState(
                    model.takePhotoType,
                    false
                )

                OLPTakePhotoType.OLP_TAKE_PHOTO_FACE -> OLPViewState.OLPCameraViewState(
                    model.takePhotoType,
                    true
                )

                OLPTakePhotoType.OLP_TAKE_PHOTO_ADDITIONAL -> OLPViewState.OLPCameraViewState(
                    model.takePhotoType,
                    false
                )
            }

            is OLPDocumentVerificationModel -> OLPViewState.OLPDocumentVerificationViewState(model.swayOrientation)
            is OLPTakenPhotoConfirmationModel -> OLPViewState.OLPTakenPhotoConfirmationViewState(
                model.photoTakenType,
                model.photoTaken
            )

            OLPBeginTransferProcessModel -> OLPViewState.OLPBeginTransferProcessViewState
            is OLPAbortMoneyTransferModel -> OLPViewState.OLPAbortMoneyTransferViewState(
                model.prefix,
                model.accountNumber
            )

            else -> throw IllegalArgumentException("OLPModel unknown to model->VS mapper: $model")
        }
    }
}
