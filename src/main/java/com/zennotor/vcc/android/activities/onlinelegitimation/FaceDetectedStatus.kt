/*
 * Holds the outcome values carried by WebRtcOLPCameraView's faceDetectedSubject.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

enum class FaceDetectedStatus {
    Neutral,
    Positive,
    Negative
}
