package com.zennotor.vcc.shared.business.file;

import java.util.UUID;

/**
 * One file transfer over the LiveBank file channel (an upload or a download), run chunk by chunk.
 * Declared in Java so Kotlin callers can use property syntax (transmitter.isRunning,
 * transmitter.fileInfo) as well as the methods.
 */
public interface IVccFileTransmitter {
    /** Stops the transfer; isTerminating tells the server the interaction is closing. */
    void cancel(boolean isTerminating);

    FileTransmissionInfo getFileInfo();

    UUID getTransmissionId();

    boolean isRunning();

    void pause();

    void resume();

    void startTransmission();

    void stop();
}
