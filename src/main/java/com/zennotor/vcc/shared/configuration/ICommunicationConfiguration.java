package com.zennotor.vcc.shared.configuration;

/**
 * Settings of the connection to the server: transport security, connectivity and speed tests.
 */
public interface ICommunicationConfiguration {
    boolean isSecureTransmission();

    boolean getForceHttpTunelling();

    int getChangeConnectionPreferenceTimeout();

    boolean omitTechnicalSetupDiag();

    boolean omitTcpConnectivityTest();

    long getTcpConnectivityTestMaxDurationMilis();

    long getNetworkSpeedDurationMilis();

    String getNetworkSpeedURLAudioVideo();

    String getNetworkSpeedURLAudioOnly();
}
