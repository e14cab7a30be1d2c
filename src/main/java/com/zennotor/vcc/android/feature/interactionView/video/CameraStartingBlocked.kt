package com.zennotor.vcc.android.feature.interactionView.video

/**
 * Model carrying one flag named like the view state's isCameraStartingBlocked.
 */
internal data class CameraStartingBlocked(val isCameraStartingBlocked: Boolean) : VideoModel
