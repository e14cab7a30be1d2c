/*
 * Video model carrying only whether the camera is currently enabled.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class Camera (
        val isEnabled: Boolean
) : VideoModel
