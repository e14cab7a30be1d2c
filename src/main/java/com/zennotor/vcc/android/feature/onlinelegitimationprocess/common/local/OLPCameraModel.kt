/*
 * An OLPModel whose only data is an OLPTakePhotoType, compared by value.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPCameraModel(val takePhotoType: OLPTakePhotoType) : OLPModel
