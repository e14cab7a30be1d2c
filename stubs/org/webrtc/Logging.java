// Stand-in for Google WebRTC's org.webrtc.Logging (libjingle_peerconnection), which no registry
// serves. Only what the LiveBank core calls: the Severity levels. The livebank-ui part may add the
// rest of the API here.
package org.webrtc;

public class Logging {
    /** Log levels of the native WebRTC logger, lowest first. */
    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }
}
