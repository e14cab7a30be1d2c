/*
 * Defines the closed set of screen states for the KYC flow: idle, camera capture, hologram, photo
 * upload, ID hub, data confirmation, agreements and summary. Each state carries only the data its
 * screen needs. Two helpers let the view decide, from the state's type alone, whether it fills the
 * screen or shows a hint.
 */
package com.zennotor.vcc.android.feature.kyc.local

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.rest.BorderType

sealed class KycViewState : ViewState {

    object KycIdleState: KycViewState()

    data class KycCameraState(
        val borderType: BorderType, val withFlash: Boolean,
        val frontCamera: Boolean, val isLoading: Boolean
    ) : KycViewState()

    data class KycHologramState(val type: KycHologramSwayType) : KycViewState()

    data class KycTakenPhotoState(val isUploading: Boolean, val takenImage: ByteArray) : KycViewState() {

        /**
         * Data classes compare a ByteArray by reference, so this compares the image by content
         * instead; two states holding identical bytes are then equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as KycTakenPhotoState

            if (isUploading != other.isUploading) return false
            if (!takenImage.contentEquals(other.takenImage)) return false

            return true
        }

        /**
         * Built from the same two fields that equals uses, so equal states always get equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = isUploading.hashCode()
            result = 31 * result + takenImage.contentHashCode()
            return result
        }

        // Only the image size is printed, not the raw bytes.
        override fun toString(): String =
            "KycTakenPhotoState(isUploading=$isUploading, takenImage=${takenImage.size})"
    }

    data class KycIdHubState(val initData: String?, val webComponent: String?) : KycViewState()

    data class KycConfirmDataState(
        val title: String,
        val subTitle: String,
        val clientData: List<KycClientDataEntry>,
        val acceptButtonLabel: String?,
        val cancelButtonLabel: String?
    ) : KycViewState()

    data class KycAgreementsState(
        val title: String,
        val subTitle: String,
        val acceptButtonEnabled: Boolean,
        val acceptButtonLabel: String?,
        val cancelButtonLabel: String?,
        val agreements: List<KycAgreementItem>,
        val checkAllCaps: String?
    ) : KycViewState()

    data class KycSummaryState(
        val title: String,
        val content: String,
        val buttonTitle: String
    ) : KycViewState()

    /**
     * True for the camera, taken-photo, hologram and ID hub states, and false for every other
     * state.
     */
    val hasFullscreenView: Boolean
        get() = this is KycCameraState || this is KycTakenPhotoState || this is KycHologramState || this is KycIdHubState

    /**
     * Only the camera and hologram states show a hint, and both also count as fullscreen.
     */
    fun isShownWithHint(): Boolean = this is KycCameraState || this is KycHologramState
}
