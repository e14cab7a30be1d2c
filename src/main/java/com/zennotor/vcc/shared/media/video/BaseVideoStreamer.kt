/*
 * Base camera streamer that tracks stream state, camera facing and sender mode, and reacts to
 * camera-change and screen-orientation events. The constructor subscribes to both event streams at
 * once. Camera events go to requestCameraChange, and orientation events go to
 * onScreenOrientationChanged. close disposes both subscriptions. changeState stores the new state
 * and then calls every registered device-state listener. notifyVideoState forwards to the optional
 * videoStateCallback.
 */
package com.zennotor.vcc.shared.media.video

import android.Manifest
import android.content.Context
import com.zennotor.util.Action0
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

open class BaseVideoStreamer(
    open val context: Context,
    val cameraProvider: ICameraProvider,
    cameraChangedEventStream: Observable<CameraChangedEvent>,
    screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
    override var permissionsComponent: PermissionsComponent
) : IVideoStreamer {

  override var state: StreamState = StreamState.Stopped

  override var isRestartOfStreamNeeded: Boolean = false

  /**
   * Callback notified about video state changes
   */
  override var videoStateCallback: ((controllerState: ServicesState, restartNeeded: Boolean, senderMode: SenderMode) -> Unit)? = null

  override var senderMode: SenderMode = SenderMode.DEFAULT

  /**
   * Listeners are called in the order they were added. Adding the same action twice calls it
   * twice, and nothing here removes them.
   */
  private val deviceStateChangedSubscribers = mutableListOf<Action0>()

  override var isAudioFocusLost: Boolean = false

  /**
   * Both the getter and the setter log on every access, so frequent reads produce a debug line
   * each.
   */
  override var isUsingFrontCamera = true
      set(value) {
        Timber.d("Setting isUsingFrontCamera from:$field to $value")
        field = value
      }
      get() {
        Timber.d("Getting isUsingFrontCamera value is:$field")
        return field
      }

  private val cameraChangedEventDisposable: Disposable

  private val screenOrientationChangedEventDisposable: Disposable

  init {
    // Subscribing in init means events are handled from construction until close. The event's
    // front and forceCameraSetup values are passed through, and the completion callback only logs.
    cameraChangedEventDisposable = cameraChangedEventStream.subscribeWithDefaults(
        onNext = { event ->
          requestCameraChange(
              event.front,
              event.forceCameraSetup,
              this::logSwapCameraCallback)
        })

    screenOrientationChangedEventDisposable =
        screenOrientationChangedEventStream.subscribeWithDefaults(
            onNext = {
              onScreenOrientationChanged()
            })
  }

  private fun logSwapCameraCallback(isFrontCamera: Boolean?, error: String?) {
    Timber.d("swapCamera callback call isFrontCamera:$isFrontCamera, error:$error")
  }

  private fun unsubscribeEvents() {
    cameraChangedEventDisposable.dispose()
    screenOrientationChangedEventDisposable.dispose()
  }

  protected fun changeState(streamState: StreamState) {
    Timber.d("Video streamer. Change state: $state->$streamState")

    state = streamState

    Timber.d("Video streamer. Notify device state changed")
    // Listeners run synchronously after the assignment, so they read the new state.
    deviceStateChangedSubscribers.forEach { it.call() }
  }

  /**
   * Disposing first stops event handling before the inherited close runs.
   */
  override fun close() {
    unsubscribeEvents()

    super.close()
  }

  /**
   * True only when a camera is available and the CAMERA permission is granted.
   */
  override val isDeviceAvailable: Boolean
    get() = cameraProvider.isCameraAvailable &&
        permissionsComponent.hasPermission(Manifest.permission.CAMERA)

  /**
   * With no callback set this does nothing and returns null. The manually argument is passed in
   * the restartNeeded position.
   */
  protected fun notifyVideoState(serviceState: ServicesState,
      manually: Boolean, senderMode: SenderMode) = videoStateCallback?.let {
    it(serviceState, manually, senderMode)
  }

  override fun registerToDeviceStateChange(onDeviceStateChanged: Action0) {
    deviceStateChangedSubscribers.add(onDeviceStateChanged)
  }
}
