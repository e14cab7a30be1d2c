package com.zennotor.vcc.android

import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView

/**
 * Draws decoded YUV frames of the legacy video path on the remote GlYuvSurfaceView set through
 * setRemoteSurface. Every call does nothing while no surface is set.
 */
interface OpenGlSurfaceRenderer : RemoteVideoSurfaceRenderer<GlYuvSurfaceView> {
    /** Draws one YV12 frame of the given size. */
    fun renderFrame(data: ByteArray, width: Int, height: Int)

    /** Replaces the shown frame with an empty one. */
    fun clearFrame()

    /** Shows or hides the surface (on its own thread). */
    fun setVisibility(visible: Boolean)
}
