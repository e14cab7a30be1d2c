/*
 * Describes a media source that exposes device availability, stream state, restart and audio-focus
 * flags as properties. The default start() forwards to start(SenderMode.DEFAULT), and the default
 * start(senderMode) only records the mode. Stop, pause and close do nothing unless an
 * implementation overrides them.
 */
package com.zennotor.vcc.shared.media

import com.zennotor.util.Action0
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState

interface IMediaStreamer {
    var permissionsComponent: PermissionsComponent
    fun registerToDeviceStateChange(onDeviceStateChanged: Action0)
    val isDeviceAvailable: Boolean
    var state: StreamState
    var isRestartOfStreamNeeded: Boolean
    var isAudioFocusLost: Boolean
    var senderMode: SenderMode

    fun start() {
        start(SenderMode.DEFAULT)
    }

    fun start(senderMode: SenderMode) {
        this.senderMode = senderMode
    }

    fun stop(): Unit = Unit
    fun pause(pausedManually: Boolean): Unit = Unit
    fun close(): Unit = Unit
}
