/*
 * Video model telling whether starting the camera is currently blocked.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class CameraStartingBlocked(val isCameraStartingBlocked: Boolean) : VideoModel
