/*
 * Buffers received bytes, appended from an array range or from a stream, and splits them into
 * TransmissionFrame objects for callers to read as a list or pick one at a time.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ReadableStream;

import java.util.List;

/**
 * Collects received bytes and cuts them into transmission frames.
 */
public interface ITransmissionFramePicker {
    void appendData(byte[] newData, int offset, int count);

    void appendData(ReadableStream newData);

    List<TransmissionFrame> getUnreadFrames();

    List<TransmissionFrame> pickAllUnreadFrames();

    TransmissionFrame pickSingleUnreadFrame();

    void releaseFrameBuffer();
}
