/*
 * Connects a remote VideoTrack for one direction to a SurfaceViewRenderer through an inner proxy
 * sink, so the track and the surface can be attached, swapped or removed in either order. The
 * track feeds the proxy, and the proxy forwards frames to the current view, or drops them while no
 * view is set. setRemoteSurface releases the previous view and initializes the new one with
 * WebRtcObject's shared EGL context before making it the target.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.logging.TraceLog
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import timber.log.Timber

class RemoteVideoObject(private val directionId: String, private val webRtcObject: WebRtcObject) {

    /**
     * One proxy instance serves the object's whole lifetime and is added as the sink of every
     * track set here.
     */
    private val remoteProxyRenderer = ProxyRenderer()
    private var remoteVideoTrack: VideoTrack? = null
    private var remoteVideoView: SurfaceViewRenderer? = null

    private fun initRenderer(surfaceViewRenderer: SurfaceViewRenderer) {
        Timber.d("initRenderer: for direction: $directionId")
        surfaceViewRenderer.init(webRtcObject.localEglBaseContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                Timber.d("onFirstFrameRendered for direction: $directionId")
            }

            override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
                Timber.d("onFrameResolutionChanged for direction: $directionId: W: $width, H: $height, rot: $rotation")
            }

        })
        // SCALE_ASPECT_FILL keeps the aspect ratio and crops the frame so that it fills the view.
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        surfaceViewRenderer.setEnableHardwareScaler(true)
    }

    fun release() {
        if (remoteVideoView != null) {
            remoteVideoView!!.release()
        } else {
            Timber.w("tried to release null view directionId:$directionId")
        }
        // Clearing the field means a later setRemoteSurface does not release this view a second
        // time.
        remoteVideoView = null
    }

    fun removeRemoteVideoTrack(videoTrack: VideoTrack?) {
        // A removal for a track other than the current one is ignored, so a stale removal cannot
        // detach a newer track.
        if (videoTrack == remoteVideoTrack) {
            remoteVideoTrack?.removeSink(remoteProxyRenderer)
            remoteVideoTrack = null
            remoteProxyRenderer.setTarget(null)
        }
    }

    fun setRemoteSurface(surface: SurfaceViewRenderer?) {
        Timber.d("setRemoteSurface directionId:$directionId: host: is current RemoteVideoView null: ${remoteVideoView == null}")
        // Passing null releases the current view and sets the proxy target to null, so frames are
        // dropped until a new surface arrives.
        if (remoteVideoView != null) {
            remoteVideoView!!.release()
        }
        if (surface != null) {
            initRenderer(surface)
        }
        remoteVideoView = surface
        if (remoteVideoView == null) {
            Timber.w("remoteProxyRenderer setTarget remoteVideoView IS NULL")
        }
        remoteProxyRenderer.setTarget(remoteVideoView)
    }

    fun setRemoteVideoTrack(videoTrack: VideoTrack) {
        videoTrack.addSink(remoteProxyRenderer)
        remoteVideoTrack = videoTrack
        // The target may still be null here, and frames are then dropped until setRemoteSurface
        // supplies a view.
        remoteProxyRenderer.setTarget(remoteVideoView)
    }

    private inner class ProxyRenderer : VideoSink {
        private var target: VideoSink? = null

        @Synchronized
        override fun onFrame(frame: VideoFrame?) {
            if (target == null) {
                TraceLog.trace("Dropping frame in proxy because target is null. directionId:$directionId")
                return
            }
            target!!.onFrame(frame)
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            this.target = target
        }
    }
}
