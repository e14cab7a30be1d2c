/*
 * Contract for a renderer that draws remote video onto a supplied surface and takes its view size,
 * optionally with margins.
 */
package com.zennotor.vcc.android

import android.view.SurfaceView

interface RemoteVideoSurfaceRenderer<T : SurfaceView?> {
    fun setRemoteSurface(surface: T?, direction: String)
    fun setRenderViewDimensions(width: Int, height: Int)
    fun setRenderViewDimensions(width: Int, height: Int, leftMargin: Int, rightMargin: Int)
}
