/*
 * Models every screen state of the online legitimation flow as one sealed set of ViewState values,
 * so a `when` over it can cover each subtype without an else branch. Objects stand for states with
 * no data, while data classes carry what a screen needs.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState

sealed class OLPViewState : ViewState {
    object OLPIdleViewState : OLPViewState()
    object OLPErrorViewState : OLPViewState()
    object OLPExitViewState : OLPViewState()
    object OLPFinishedViewState : OLPViewState()
    data class OLPClientDataListViewState(val showData: Boolean, val rawClientData: String): OLPViewState()

    /**
     * Unless the caller passes them, acceptSending starts true and the other flags start false.
     */
    data class OLPTakenPhotoConfirmationViewState(
        val takenPhotoType: OLPTakePhotoType,
        val takenImage: ByteArray,
        val userLeaving: Boolean = false,
        val retakePhoto: Boolean = false,
        val acceptSending: Boolean = true
    ) : OLPViewState() {
        /**
         * A generated data-class equals would compare the ByteArray by reference, so two states
         * with the same bytes in separate arrays would differ; contentEquals compares the bytes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OLPTakenPhotoConfirmationViewState

            if (takenPhotoType != other.takenPhotoType) return false
            if (!takenImage.contentEquals(other.takenImage)) return false
            if (userLeaving != other.userLeaving) return false
            if (retakePhoto != other.retakePhoto) return false
            if (acceptSending != other.acceptSending) return false

            return true
        }

        /**
         * Matches equals by hashing the image with contentHashCode, so states equal by content
         * also hash alike.
         */
        override fun hashCode(): Int {
            var result = takenPhotoType.hashCode()
            result = 31 * result + takenImage.contentHashCode()
            result = 31 * result + userLeaving.hashCode()
            result = 31 * result + retakePhoto.hashCode()
            result = 31 * result + acceptSending.hashCode()
            return result
        }

        /**
         * Prints the image's byte count instead of its bytes, which keeps the text short for large
         * photos.
         */
        override fun toString(): String {
            return "OLPTakenPhotoConfirmationViewState(takenPhotoType: ${takenPhotoType}, takenImage: ${takenImage.count()}, " +
                    "userLeaving: ${userLeaving}, retakePhoto: ${retakePhoto}, acceptSending: ${acceptSending}"
        }
    }

    data class OLPCameraViewState(
        val takePhotoType: OLPTakePhotoType,
        val usingFrontCamera: Boolean,
        val usingTorchFlash: Boolean = false,
        val loading: Boolean = false,
        val userLeaving: Boolean = false
    ) : OLPViewState()

    object OLPCanceledViewState: OLPViewState()

    data class OLPTermsAndConditionsViewState(
        val acceptButtonEnabled: Boolean,
        val conditions: List<OLPConditionModel>
    ) : OLPViewState()

    data class OLPDocumentVerificationViewState(
        val swayOrientation: OLPSwayOrientation
    ) : OLPViewState()

    object OLPBeginTransferProcessViewState: OLPViewState()

    data class OLPAbortMoneyTransferViewState(
        val prefix: String,
        val accountNumber: String
    ) : OLPViewState() {
        /**
         * Joins the fields with one space, so prefix "12" and accountNumber "345" give "12 345".
         */
        fun formatAccountData() : String {
            return "$prefix $accountNumber"
        }
    }
}
