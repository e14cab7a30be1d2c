/*
 * Routes remote video tracks and render surfaces to one of two RemoteVideoObject holders, chosen
 * by direction id: "a" for the host holder and "aII" for the guest holder. initialize creates the
 * EGL base on the shared WebRtcObject and then builds new holders. disposeAll releases both
 * holders, clears them and then releases the EGL base. Until the next initialize, every routed
 * call becomes a no-op through the null-safe calls. The local capturer and the render-dimension
 * methods have no effect.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import javax.inject.Singleton
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack
import timber.log.Timber

@Singleton
class LivebankWebRtcPresenter @Inject constructor(private val webRtcObject: WebRtcObject) : WebRtcPresenter {

    /**
     * Holders also exist from construction, so routing works before initialize, which replaces
     * them.
     */
    private var remoteHostVideoObject: RemoteVideoObject? = RemoteVideoObject("a", webRtcObject)
    private var remoteGuestVideoObject: RemoteVideoObject? = RemoteVideoObject("aII", webRtcObject)

    override fun disposeAll() {
        Timber.d("disposeAll")
        // Holders are released before the EGL base they were built with.
        remoteHostVideoObject?.release()
        remoteGuestVideoObject?.release()
        remoteHostVideoObject = null
        remoteGuestVideoObject = null
        webRtcObject.releaseEgl()
    }

    override fun initialize() {
        Timber.d("initialize")
        webRtcObject.createEgl()
        // Any earlier holders are dropped here without release; only disposeAll releases them.
        remoteHostVideoObject = RemoteVideoObject("a", webRtcObject)
        remoteGuestVideoObject = RemoteVideoObject("aII", webRtcObject)
    }

    override fun removeRemoteVideoTrack(videoTrack: VideoTrack?, directionId: String) {
        // A when with no else ignores unknown ids; for example, "b" reaches neither holder.
        when (directionId) {
            "a" -> {
                remoteHostVideoObject?.removeRemoteVideoTrack(videoTrack)
            }
            "aII" -> {
                remoteGuestVideoObject?.removeRemoteVideoTrack(videoTrack)
            }
        }
    }

    /**
     * Local capture is not handled by this presenter.
     */
    override fun setLocalCapturer(localCapturer: VideoCapturer) {
        //Nothing
    }

    override fun setRemoteVideoTrack(videoTrack: VideoTrack, directionId: String) {
        when (directionId) {
            "a" -> {
                remoteHostVideoObject?.setRemoteVideoTrack(videoTrack)
            }
            "aII" -> {
                remoteGuestVideoObject?.setRemoteVideoTrack(videoTrack)
            }
        }
    }

    override fun setRenderViewDimensions(width: Int, height: Int) {
        //Nothing
    }

    /**
     * A null surface is passed on to the holder unchanged.
     */
    override fun setRemoteSurface(surface: SurfaceViewRenderer?, directionId: String) {
        Timber.d("setRemoteSurface: for direction: $directionId")
        when (directionId) {
            "a" -> {
                remoteHostVideoObject?.setRemoteSurface(surface)
            }
            "aII" -> {
                remoteGuestVideoObject?.setRemoteSurface(surface)
            }
        }
    }

    override fun setRenderViewDimensions(width: Int, height: Int, leftMargin: Int, rightMargin: Int) {
        //Nothing
    }
}
