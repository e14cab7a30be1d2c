/*
 * Holds the shared state of an audio streamer: the current StreamState, focus and restart flags,
 * sender mode and a list of device-state subscribers. Subclasses call changeState to record a new
 * state and notify every registered Action0, and they call notifyAudioState to pass service state
 * to the optional audioStateCallback. The device counts as available only when the hardware
 * reports a microphone and the RECORD_AUDIO permission is held. The lifecycle overrides here only
 * forward to the interface's own implementations.
 */
package com.zennotor.vcc.shared.media.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import com.zennotor.util.Action0
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState

import kotlin.jvm.functions.Function3

import timber.log.Timber

open class BaseAudioStreamer (open val context: Context, override var permissionsComponent: PermissionsComponent) :
    IAudioStreamer {
    override var state: StreamState = StreamState.Stopped
    override var isAudioFocusLost: Boolean = false
    /**
     * Only registerToDeviceStateChange adds to this list, and nothing in this class removes
     * entries. A listener registered twice is called twice on each change.
     */
    private val deviceStateChangedSubscribers: MutableList<Action0> = arrayListOf()
    override var audioStateCallback: Function3<ServicesState, Boolean, SenderMode, Unit>? = null
    override var senderMode : SenderMode = SenderMode.DEFAULT

    //This is flag which will say when we need send command about start audio again
    override var isRestartOfStreamNeeded: Boolean = false

    override fun initAudioChannel() {}

    /**
     * The state is assigned before subscribers run, so they read the new value. Subscribers are
     * notified even when the state does not change, for example Paused to Paused.
     */
    protected fun changeState(streamState: StreamState) {
        Timber.d("Audio streamer. Change state: ${this.state}->${streamState}")
        this.state = streamState
        deviceStateChangedSubscribers.forEach { x -> x.call() }
    }

    override fun close() {
        super.close()
    }

    /**
     * Computed again on every read, so a permission revoked at runtime shows up on the next
     * access. It is false if either check fails.
     */
    override val isDeviceAvailable: Boolean
        get() {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE) &&
                permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO)
        }

    /**
     * Returns null when no callback is set, and otherwise the callback's Unit.
     */
    protected fun notifyAudioState(serviceState: ServicesState, manually: Boolean, senderMode: SenderMode): Unit? =
        audioStateCallback?.invoke(serviceState, manually, senderMode)

    override fun pause(pausedManually: Boolean)  {
        super.pause(pausedManually)
    }

    override fun registerToDeviceStateChange(onDeviceStateChanged: Action0) {
        deviceStateChangedSubscribers.add(onDeviceStateChanged)
    }

    override fun start()  {
        super.start()
    }

    override fun stop()  {
        super.stop()
    }

    override fun start(senderMode: SenderMode)  {
        super.start(senderMode)
    }


}
