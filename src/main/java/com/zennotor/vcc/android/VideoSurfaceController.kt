/*
 * Gathers the OpenGL remote and local video renderers passed in, plus the WebRTC controller,
 * object and presenter obtained by field injection. The injected fields are filled only after
 * initialize runs the SDK component's inject. initializeWebrtcFields reads webRtcPresenter and
 * webRtcObject, so initialize must run before it. Both methods use flags, so repeated calls do
 * nothing.
 */
package com.zennotor.vcc.android

import android.view.SurfaceView
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import org.webrtc.SurfaceViewRenderer

/**
 * Helper class consolidating operations with all of the UI video surfaces
 */
class VideoSurfaceController(
        openglSurfaceRenderer: RemoteVideoSurfaceRenderer<in GlYuvSurfaceView>,
        private val openglLocalSurfaceRenderer: LocalVideoSurfaceRenderer<SurfaceView?>
) {
    private val openglSurfaceRenderer: RemoteVideoSurfaceRenderer<GlYuvSurfaceView>
    private var initialized = false
    private var initializedWebrtcFields = false

    @Inject
    internal lateinit var webRtcController: WebRtcController
    @Inject
    internal lateinit var webRtcObject: WebRtcObject
    @Inject
    internal lateinit var webRtcPresenter: WebRtcPresenter

    private var webRtcSurfaceRenderer: RemoteVideoSurfaceRenderer<in SurfaceViewRenderer?>? = null
    private var webRtcLocalSurfaceRenderer: LocalVideoSurfaceRenderer<SurfaceViewRenderer?>? = null

    private val debug = "VideoSurfaceController"

    private fun initialize() {
        if (!initialized) {
            LivebankSdkBootstrap.getComponent().inject(this)
            initialized = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initializeWebrtcFields() {
        if (!initializedWebrtcFields) {
            // Reading these lateinit fields before initialize has injected them throws
            // UninitializedPropertyAccessException.
            webRtcSurfaceRenderer = webRtcPresenter as RemoteVideoSurfaceRenderer<SurfaceViewRenderer?>
            webRtcLocalSurfaceRenderer = webRtcObject.localVideo
            initializedWebrtcFields = true
        }
    }

    init {
        // The in-projected parameter is cast to a plain GlYuvSurfaceView renderer; the cast is
        // unchecked because generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        this.openglSurfaceRenderer = openglSurfaceRenderer as RemoteVideoSurfaceRenderer<GlYuvSurfaceView>
    }
}
