/*
 * Declares control of the client camera stream and the consultant's guest and host video. Callers
 * attach listeners and SurfaceViews, then start, pause, resume or stop streams, and read or set
 * per-stream ServicesState values. Awaitable Completable variants are provided for starting and
 * pausing the client video.
 */
package com.zennotor.vcc.android.components.video

import android.view.SurfaceView
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import io.reactivex.Completable

interface VideoComponent {

  /**
   * Callers that omit senderMode get SenderMode.DEFAULT; awaitStartClientVideo uses the same
   * default.
   */
  fun startClientVideo(senderMode: SenderMode = SenderMode.DEFAULT)
  fun resumeVideoStreams(shouldResumeClientStream: Boolean)

  fun startConsultantVideo()

  fun attachClientVideoListener(listener: ClientVideoListener)
  fun detachClientVideoListener(listener: ClientVideoListener)
  fun attachConsultantVideoListener(listener: ConsultantVideoListener)
  fun detachConsultantVideoListener(listener: ConsultantVideoListener)

  fun attachClientView(view: SurfaceView)
  fun detachClientView(view: SurfaceView)

  /**
   * The guest view may be null, unlike the host view and the client view.
   */
  fun attachConsultantGuestView(view: SurfaceView?)
  /**
   * Takes no view argument, unlike detachClientView, which is passed the view to detach.
   */
  fun detachConsultantGuestView()

  fun attachConsultantHostView(view: SurfaceView)
  fun detachConsultantHostView()

  fun swapCamera()
  fun stopClientVideo(stoppedManually: Boolean)
  fun pauseClientVideo(pausedManually: Boolean)
  fun pauseVideoStreams()

  /**
   * Reports a consultant view size in width and height together with a directionId string.
   */
  fun notifyConsultantViewSizeChanged(width: Int, height: Int, directionId: String)

  var clientVideoState: ServicesState
  var consultantGuestVideoState: ServicesState
  var consultantHostVideoState: ServicesState

  var consultantGuestScreenState: ServicesState
  var consultantHostScreenState: ServicesState

  var shouldResumeClientVideo: Boolean

  val isClientVideoRunning: Boolean
  val isClientVideoStopped: Boolean
  val isClientVideoPaused: Boolean

  val isGuestScreenSharingRunning: Boolean

  fun isUsingFrontCamera(): Boolean

  /**
   * Returns a Completable that callers can subscribe to or chain, instead of calling
   * startClientVideo directly.
   */
  fun awaitStartClientVideo(senderMode: SenderMode = SenderMode.DEFAULT): Completable
  fun awaitPauseClientVideo(pausedManually: Boolean): Completable
}
