/*
 * Callbacks fired when a consultant's video or screen share starts or stops, per direction id.
 */
package com.zennotor.vcc.android.components.video.callbacks

interface ConsultantVideoListener {
    fun consultantVideoStarted(directionId: String)
    fun consultantVideoStopped(directionId: String)

    fun consultantScreenStarted(directionId: String)
    fun consultantScreenStopped(directionId: String)
}
