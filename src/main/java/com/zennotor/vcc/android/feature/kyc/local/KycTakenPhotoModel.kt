package com.zennotor.vcc.android.feature.kyc.local

/**
 * Model with photo taken by user.
 *
 * @property photoTaken Photo taken by user.
 */
data class KycTakenPhotoModel(val photoTaken: ByteArray) : KycModel {

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KycTakenPhotoModel

        // Arrays compare by reference by default, so contentEquals is needed to make two models
        // holding identical bytes equal.
        if (!photoTaken.contentEquals(other.photoTaken)) return false

        return true
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Hashing the content keeps hashCode consistent with equals.
        return photoTaken.contentHashCode()
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        return "KycTakenPhotoModel(photoTaken=${photoTaken.contentToString()})"
    }
}
