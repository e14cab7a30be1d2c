/*
 * Lists four groups into which online legitimation step types can fall.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

enum class OnlineLegitimationStepTypeGroup {
    TakenPhotos,
    CheckedIntegrity,
    Other,
    NoGroup
}
