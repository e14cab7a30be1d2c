/*
 * Holds an immutable host and port pair for a media server, with toString giving host:port.
 */
package com.zennotor.vcc.shared.highavailability;

/**
 * The host and port of a media server.
 */
public class MediaServerInfo {
    private final String serverName;
    private final int mediaPort;

    public MediaServerInfo(String serverName, int mediaPort) {
        this.serverName = serverName;
        this.mediaPort = mediaPort;
    }

    public String getServerName() {
        return serverName;
    }

    public int getMediaPort() {
        return mediaPort;
    }

    @Override
    public String toString() {
        // For example, media1 and 443 give media1:443, and a null name gives null:443 through Java
        // string concatenation.
        return serverName + ":" + mediaPort;
    }
}
