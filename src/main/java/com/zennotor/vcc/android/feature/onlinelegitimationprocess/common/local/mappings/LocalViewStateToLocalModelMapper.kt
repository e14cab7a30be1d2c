/*
 * Turns a view state coming back from the screen into the local model, reversing the
 * model-to-view-state mapping. Most branches rebuild the model from the view state alone. The
 * terms, error and camera branches also copy one field from the current model, so the caller must
 * pass a current model of the matching type. There is no else branch, so every view-state type has
 * to be handled here for the code to compile.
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
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakenPhotoConfirmationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

/**
 * Stateless; one instance may be shared.
 */
class LocalViewStateToLocalModelMapper {
    /**
     * Each cast of currentModel is a plain as-cast, so a current model whose type differs from the
     * view state's throws ClassCastException instead of being mapped. In the camera branch the
     * photo type comes from the current model, so the type held in the camera view state never
     * changes the model. The terms branch keeps the current rejection reason in the same way.
     */
    fun mapViewStateToModel(viewState: OLPViewState, currentModel: OLPModel): OLPModel =
        when (viewState) {
            is OLPViewState.OLPTermsAndConditionsViewState -> OLPTermsAndConditionsModel(
                viewState.conditions,
                (currentModel as OLPTermsAndConditionsModel).rejectionReason
            )

            is OLPViewState.OLPIdleViewState -> OLPIdleModel
            is OLPViewState.OLPExitViewState -> OLPExitModel
            is OLPViewState.OLPTakenPhotoConfirmationViewState -> OLPTakenPhotoConfirmationModel(
                viewState.takenImage,
                viewState.takenPhotoType
            )

            is OLPViewState.OLPErrorViewState -> OLPErrorModel((currentModel as OLPErrorModel).errorType)
            is OLPViewState.OLPFinishedViewState -> OLPFinishedModel
            is OLPViewState.OLPClientDataListViewState -> OLPClientDataRawModel(
                viewState.showData,
                viewState.rawClientData
            )

            is OLPViewState.OLPCameraViewState -> OLPCameraModel((currentModel as OLPCameraModel).takePhotoType)
            is OLPViewState.OLPDocumentVerificationViewState -> OLPDocumentVerificationModel(viewState.swayOrientation)
            // The canceled and begin-transfer view states are singletons matched by equality, and
            // each maps to a singleton model.
            OLPViewState.OLPCanceledViewState -> OLPCancelledModel
            OLPViewState.OLPBeginTransferProcessViewState -> OLPBeginTransferProcessModel
            is OLPViewState.OLPAbortMoneyTransferViewState -> OLPAbortMoneyTransferModel(
                viewState.prefix,
                viewState.accountNumber
            )
        }
}
