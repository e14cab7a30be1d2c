// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

public class RtpTransceiver {
    private final RtpSender sender;
    private final RtpReceiver receiver;

    public RtpTransceiver(RtpSender sender, RtpReceiver receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }
}
