package com.zennotor.vcc.shared.media.audio

import com.zennotor.vcc.android.rest.ClientPhoneCallStatus
import com.zennotor.vcc.shared.media.AvStreamPlayer

/**
 * Plays the agent's audio; pauses while the app has no audio focus or a phone call is going on.
 */
interface IAudioPlayer : AvStreamPlayer {
    var clientPhoneCallStatusValue: ClientPhoneCallStatus

    fun pauseByAudioFocusLost()

    fun unpauseByAudioFocusGained()
}
