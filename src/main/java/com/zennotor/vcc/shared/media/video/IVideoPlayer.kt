/*
 * Declares the contract for a player of a remote video stream: it holds cached render dimensions
 * and requested-resolution values, attaches or detaches one surface renderer, and accepts requests
 * to change the incoming video resolution.
 */
package com.zennotor.vcc.shared.media.video

import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer
import com.zennotor.vcc.android.rest.Resolution
import com.zennotor.vcc.shared.media.AvStreamPlayer

interface IVideoPlayer : AvStreamPlayer {
    var videoResolutionChangeHeightPx: Int
    var videoResolutionChangeWidthPx: Int
    var renderDimenCacheHeightPx: Int
    var renderDimenCacheWidthPx: Int
    var videoResolutionChangeRequested: Boolean
    var lastRequestedResolution: Resolution

    fun refreshVideoDimensions()

    fun registerVideoRenderer(videoRenderer: RemoteVideoSurfaceRenderer<*>)

    fun unregisterVideoRenderer()

    fun requestVideoResolutionChange(width: Int, height: Int)

    fun resetLastRequestedResolution()
}
