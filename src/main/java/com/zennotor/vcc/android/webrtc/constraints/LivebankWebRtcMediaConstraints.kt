package com.zennotor.vcc.android.webrtc.constraints

import org.webrtc.MediaConstraints

/** The WebRTC media constraints LiveBank's connections use, one class per use. */
private fun MediaConstraints.mandatory(key: String, value: Boolean) = apply {
    mandatory.add(MediaConstraints.KeyValuePair(key, value.toString()))
}

private fun MediaConstraints.optional(key: String, value: Boolean) = apply {
    optional.add(MediaConstraints.KeyValuePair(key, value.toString()))
}

/** Peer connection of a normal audio or video interaction. */
class LivebankWebRtcPeerMediaConstraintsDefault : MediaConstraints() {
    init {
        optional("DtlsSrtpKeyAgreement", true)
    }
}

/** Peer connection of the identity check (OLP and KYC) video. */
class LivebankWebRtcPeerMediaConstraintsOlp : MediaConstraints() {
    init {
        optional("DtlsSrtpKeyAgreement", true)
    }
}

/** Peer connection of the client's screen sharing. */
class LivebankWebRtcPeerMediaConstraintsScreenSharing : MediaConstraints() {
    init {
        optional("DtlsSrtpKeyAgreement", true)
    }
}

/** The sender's offer: it only sends, so it asks to receive nothing. */
class LivebankWebRtcOfferMediaConstraints : MediaConstraints() {
    init {
        mandatory("OfferToReceiveAudio", false)
        mandatory("OfferToReceiveVideo", false)
    }
}

/** The receiver's answer: it takes the consultant's audio and video. */
class LivebankWebRtcSdpMediaConstraints : MediaConstraints() {
    init {
        mandatory("OfferToReceiveAudio", true)
        mandatory("OfferToReceiveVideo", true)
    }
}

/** The microphone source: echo cancellation, gain control and noise suppression on. */
class LivebankWebrtcLocalAudioSourceMediaConstraints : MediaConstraints() {
    init {
        mandatory("googEchoCancellation", true)
        mandatory("googAutoGainControl", true)
        mandatory("googHighpassFilter", true)
        mandatory("googNoiseSuppression", true)
    }
}
