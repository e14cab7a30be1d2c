package com.zennotor.vcc.android

import android.view.SurfaceView
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer

/**
 * The preview renderer as the video UI sees it: the UI attaches the local SurfaceView (or null to
 * detach), and the streamer is told about the surface's life through IVideoPreviewRenderer.
 */
interface IVideoPreviewSurfaceRenderer : IVideoPreviewRenderer {
    var localSurface: SurfaceView?
}
