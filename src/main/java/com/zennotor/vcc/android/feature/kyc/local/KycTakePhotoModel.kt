package com.zennotor.vcc.android.feature.kyc.local

import com.zennotor.vcc.android.rest.BorderType
import com.zennotor.vcc.android.rest.PhotoType

/**
 * Model for information about photo which should be taken.
 *
 * @property hintTitle Title of screen.
 * @property hintTimeout Timeout for photo retake.
 * @property borderType Frame type.
 * @property photoType Type of photo which should be taken.
 */
data class KycTakePhotoModel(
        val hintTitle: String?,
        val hintTimeout: Int,
        val borderType: BorderType,
        val photoType: PhotoType
) : KycModel
