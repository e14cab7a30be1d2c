// Stand-in for Google WebRTC's org.webrtc.PeerConnectionFactory, which no registry serves. The
// LiveBank core only names the type (its DI module provides one built by the livebank-ui part's
// LivebankPeerConnectionFactory); the members that part calls belong here when it comes in.
package org.webrtc;

public class PeerConnectionFactory {
    private boolean disposed;

    /** Releases the native factory; nothing native in the stand-in. */
    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
