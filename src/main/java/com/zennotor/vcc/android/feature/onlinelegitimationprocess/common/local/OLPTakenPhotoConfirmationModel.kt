/*
 * Pairs captured photo bytes with their photo type as an OLPModel; as a plain class, equality is
 * by reference.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

internal class OLPTakenPhotoConfirmationModel(
    val photoTaken: ByteArray,
    val photoTakenType: OLPTakePhotoType
): OLPModel {
    /**
     * Shows the byte count instead of the bytes, e.g. photoTaken=2048.
     */
    override fun toString(): String {
        return "OLPTakenPhotoConfirmationModel(photoTaken=${photoTaken.size}, photoTakenType=$photoTakenType)"
    }
}
