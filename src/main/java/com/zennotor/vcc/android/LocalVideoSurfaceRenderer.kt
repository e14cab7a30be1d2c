/*
 * Contract for a renderer that holds a local preview surface of the given SurfaceView type.
 */
package com.zennotor.vcc.android

import android.view.SurfaceView

interface LocalVideoSurfaceRenderer<T : SurfaceView?> {
    var localSurface: T
}
