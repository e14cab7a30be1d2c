package com.zennotor.vcc.shared.interaction;

import com.zennotor.vcc.android.rest.ClientMediaEngine;

/**
 * Results of the technical verification: measured speed, which transports work and the media
 * engine chosen from them.
 */
public class NetworkDiagnosticResults {
    private double bytesPerSecMeasured;
    private boolean tcpConnectionAvailable;
    private boolean websocketConnectionAvailable;
    private ClientMediaEngine clientMediaEngine;

    public void setBytesPerSecMeasured(double bytesPerSecMeasured) {
        this.bytesPerSecMeasured = bytesPerSecMeasured;
    }

    public double getBytesPerSecMeasured() {
        return bytesPerSecMeasured;
    }

    /** The measured speed in kilobits per second (bytes * 8 / 1000). */
    public int getKiloBytesPerSec() {
        return (int) (bytesPerSecMeasured * 8 / 1000);
    }

    public void setTcpConnectionAvailable(boolean tcpConnectionAvailable) {
        this.tcpConnectionAvailable = tcpConnectionAvailable;
    }

    /** Whether a raw TCP connection to the media server worked. */
    public boolean isRawTCPConnectionAvailable() {
        return tcpConnectionAvailable;
    }

    public void setWebsocketConnectionAvailable(boolean websocketConnectionAvailable) {
        this.websocketConnectionAvailable = websocketConnectionAvailable;
    }

    public boolean getWebsocketConnectionAvailable() {
        return websocketConnectionAvailable;
    }

    public ClientMediaEngine getClientMediaEngine() {
        return clientMediaEngine;
    }

    public void setClientMediaEngine(ClientMediaEngine clientMediaEngine) {
        this.clientMediaEngine = clientMediaEngine;
    }

    @Override
    public String toString() {
        return "NetworkDiagnosticResults{kbps=" + getKiloBytesPerSec() + ", tcp=" + tcpConnectionAvailable
                + ", websocket=" + websocketConnectionAvailable + ", engine=" + clientMediaEngine + '}';
    }
}
