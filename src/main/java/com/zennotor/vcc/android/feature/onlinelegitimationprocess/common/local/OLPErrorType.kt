/*
 * A closed set of error kinds: five are singleton objects compared by identity, and one is a class
 * built for each failure.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType

sealed class OLPErrorType {
    object OLPErrorBeginTransferProcessDeniedFailed : OLPErrorType()
    object OLPErrorBeginTransferProcessAcceptedFailed : OLPErrorType()
    object OLPErrorTermsAndConditionsNetworkUploadFailed : OLPErrorType()
    /**
     * The type is a plain constructor parameter, not a property, so the instance does not keep the
     * TakePictureFailureType.
     */
    class OLPErrorTakingPhotoInternalDeviceFailure(type: TakePictureFailureType) :
        OLPErrorType()

    object OLPErrorTakingPhotoUploadChunkNetworkRequestFailed : OLPErrorType()
    object OLPErrorTakingPhotoCancelNetworkRequestFailed : OLPErrorType()
}
