package com.zennotor.vcc.shared.business.file;

/**
 * An upload: a transfer whose content is held in memory.
 */
public interface IVccFileUploader extends IVccFileTransmitter {
    /** The whole file being sent. */
    byte[] getBytes();
}
