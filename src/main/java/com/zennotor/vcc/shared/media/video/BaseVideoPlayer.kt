/*
 * Keeps the video size for one connection direction and asks the server to change the incoming
 * resolution. requestVideoResolutionChange skips repeated sizes and interactions that are
 * finishing, records the new size, and sends the change request on the IO scheduler. Once the
 * server call emits, it sets videoResolutionChangeRequested. refreshVideoDimensions later applies
 * the recorded size to the registered renderer, clears that flag and caches the applied size. A
 * renderer must be registered first, or refreshVideoDimensions only logs and returns. The playback
 * hooks, configuration, monitor and sample handling have empty bodies here.
 */
package com.zennotor.vcc.shared.media.video

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.rest.ConnectionDirectionInfo
import com.zennotor.vcc.android.rest.EncodingParamsDTO
import com.zennotor.vcc.android.rest.Resolution
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.StreamPlayerBase
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor
import timber.log.Timber

/**
 * Class implementing interface [IVideoPlayer]
 */
open class BaseVideoPlayer(
    videoSynchronizationLogic: IVideoSynchronizationLogic,
    val interactionObject: IInteractionObject,
    val mediaRepository: MediaRepository,
    val directionId: String
) : StreamPlayerBase(videoSynchronizationLogic), IVideoPlayer {

  init {
    // The player starts in the Stopped state before any start call.
    state = StreamState.Stopped
  }

  protected open var videoRenderer: RemoteVideoSurfaceRenderer<*>? = null

  override var audioFocusLost: Boolean = false

  override var videoResolutionChangeRequested: Boolean = false

  override var videoResolutionChangeHeightPx = 0

  override var videoResolutionChangeWidthPx = 0

  /**
   * Holds the last size sent to the server, and new requests are compared with it. This object is
   * changed in place and never replaced.
   */
  override var lastRequestedResolution: Resolution = Resolution()
  /**
   * The size last applied to the renderer by refreshVideoDimensions, which can differ from the
   * requested size until a refresh happens.
   */
  override var renderDimenCacheHeightPx = 0

  override var renderDimenCacheWidthPx = 0


  override fun unregisterVideoRenderer() {
    Timber.d("unregisterVideoRenderer for directionId:$directionId")
    videoRenderer = null
  }

  override fun registerVideoRenderer(videoRenderer: RemoteVideoSurfaceRenderer<*>) {
    Timber.d("registerVideoRenderer, videoRenderer: $videoRenderer for directionId:$directionId")
    this.videoRenderer = videoRenderer
  }

  override fun setMonitor(monitor: IncomingVideoBandwidthMonitor) {

  }

  override fun configure(encodingParams: EncodingParamsDTO) {

  }

  override fun refreshVideoDimensions() {
    Timber.d("refreshVideoDimensions, videoRenderer: $videoRenderer")
    if (videoRenderer == null) {
      Timber.e("refreshVideoDimensions | VIDEO RENDERER IS NULL")
      return
    }

    // The pending-change flag is cleared before the size is applied, so each completed request is
    // applied at most once per refresh.
    videoResolutionChangeRequested = false

    videoRenderer?.setRenderViewDimensions(
        videoResolutionChangeWidthPx,
        videoResolutionChangeHeightPx)

    // The cache is updated only when a renderer was present, because the null case returned
    // earlier.
    renderDimenCacheWidthPx = videoResolutionChangeWidthPx
    renderDimenCacheHeightPx = videoResolutionChangeHeightPx
  }

  override fun resetLastRequestedResolution() {
    Timber.d("resetLastRequestedResolution directionId:$directionId" +
        " resetLastRequestedResolution")

    // Zeroing the stored size makes the next request differ from it. For example, after 640x360
    // was sent, a reset followed by another 640x360 request is sent again instead of being
    // skipped.
    lastRequestedResolution.run {
      width = 0
      height = 0
    }
  }

  override fun requestVideoResolutionChange(width: Int, height: Int) {
    Timber.d(
        "requestVideoResolutionChange directionId:$directionId, width: $width, " +
            "height: $height lastRequestedResolution:$lastRequestedResolution")

    // Nothing is sent if the size equals the last request or the interaction is finishing.
    if (!shouldRequestNewVideoResolution(lastRequestedResolution, width, height, directionId)) {
      return
    }

    // The size is recorded before the server call, so a request that fails still blocks a retry of
    // the same size until resetLastRequestedResolution runs.
    lastRequestedResolution.run {
      this.width = width
      this.height = height
    }

    videoResolutionChangeWidthPx = width
    videoResolutionChangeHeightPx = height

    // A separate Resolution goes into the DTO, so later resets of lastRequestedResolution do not
    // change what was sent.
    val resolution = Resolution().apply {
      this.width = width
      this.height = height
    }

    val dto = ResolutionChangeRequestDto().apply {
      this.resolution = resolution
      directionInfo = ConnectionDirectionInfo().apply {
        // The source is a fixed literal, and the destination is this player's direction.
        source = "c"
        destination = directionId
      }
    }

    Timber.d(
        "requestVideoResolutionChange directionId:$directionId sending request dto:${dto}")

    // Wraps the repository call in a Completable that completes on the first emitted item and
    // fails on error. The subscription runs on Schedulers.io.
    val resolutionChange = io.reactivex.Completable.create { emitter ->
      mediaRepository.requestVideoResolutionChange(dto)
          .subscribeWithDefaults(
              { error -> emitter.onError(error) },
              onNext = { emitter.onComplete() })
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())


    // A failure is only logged and leaves the flag false. Success sets the flag so the recorded
    // size can be applied by refreshVideoDimensions.
    resolutionChange.subscribeWithDefaults(
        {
          Timber.e(
              it,
              "requestVideoResolutionChange directionId:$directionId error")
        },
        {
          Timber.i(
              "requestVideoResolutionChange directionId:$directionId callback")

          videoResolutionChangeRequested = true
        }
    )
  }

  /**
   * Returns false, with a warning log, for a size identical to the last request or when the
   * interaction is about to finish. Otherwise it returns true.
   */
  private fun shouldRequestNewVideoResolution(
      lastRequestedResolution: Resolution,
      width: Int,
      height: Int,
      directionId: String): Boolean {
    if (lastRequestedResolution.width == width && lastRequestedResolution.height == height) {
      val message = ("requestVideoResolutionChange directionId:$directionId with no result." +
          " The same size: width:$width, height: ${height}" +
          " [lastRequestedResolution:$lastRequestedResolution]")
      Timber.w(message)
      return false
    }

    if (interactionObject.isInteractionAboutFinishing) {
      val message = ("requestVideoResolutionChange directionId:$directionId with no result." +
          " Interaction is finishing: width: $width, height: $height, returning" +
          " because isInteractionAboutFinishing")
      Timber.w(message)
      return false
    }

    return true
  }

  /**
   * The lifecycle hooks do nothing in this class.
   */
  override fun startImpl() {
  }

  override fun stopImpl() {
  }

  override fun pauseImpl() {
  }

  override fun newSample(sample: MediaSample) {
  }

  override fun close() {
  }

}
