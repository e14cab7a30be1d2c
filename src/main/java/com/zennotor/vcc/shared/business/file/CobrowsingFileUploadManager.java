/*
 * Declares an upload manager's operations: starting an upload of raw bytes with its type,
 * transmission settings and interaction object, then pausing, resuming, stopping, cancelling or
 * querying it.
 */
package com.zennotor.vcc.shared.business.file;

import com.zennotor.vcc.android.rest.UploadFileType;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import io.reactivex.Single;

public interface CobrowsingFileUploadManager {
    void cancel();

    /**
     * Answers through a Single, unlike isRunning, which returns at once.
     */
    Single<Boolean> hasFiles();

    boolean isRunning();

    void pause();

    void resume();

    void start(byte[] fileData, UploadFileType uploadFileType, FileTransmissionInfo fileTransmissionInfo, FileTransmissionSpeed fileTransmissionSpeed, IFileTransmissionConfiguration fileTransmissionConfiguration, IInteractionObject interactionObject, boolean flag);

    void stop();
}
