/*
 * Lists four photo kinds: document back, document front, face, and additional.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

enum class OLPTakePhotoType {
    OLP_TAKE_PHOTO_DOCUMENT_BACK,
    OLP_TAKE_PHOTO_DOCUMENT_FRONT,
    OLP_TAKE_PHOTO_FACE,
    OLP_TAKE_PHOTO_ADDITIONAL
}
