/*
 * Reads one shared-screen video frame: the reference size, this frame's offset and scale against
 * that reference, then the encoded picture as a VideoFrame built from the rest of the stream.
 * Reading is the only direction; serialize always throws.
 */
package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.media.video.VideoFrame;

public class ScreenSharingFrame implements IScreenSharingContent
{
    private int referenceSizeX;
    private int referenceSizeY;

    private int frameOffsetX;
    private int frameOffsetY;

    private float frameToReferenceScaleRatio;

    private VideoFrame videoFrame;

    public ScreenSharingFrame(ReadableStream stream)
    {
        // Order matters: reference X, reference Y, offset X and offset Y as ints, then the scale
        // as a float, are read before the video frame takes over the stream.
        referenceSizeX = stream.getInt();
        referenceSizeY = stream.getInt();

        frameOffsetX = stream.getInt();
        frameOffsetY = stream.getInt();

        frameToReferenceScaleRatio = stream.getFloat();

        videoFrame= new VideoFrame(stream);
    }

    public int getFrameOffsetX() {
        return frameOffsetX;
    }

    public int getFrameOffsetY() {
        return frameOffsetY;
    }

    public float getFrameToReferenceScaleRatio() {
        return frameToReferenceScaleRatio;
    }

    public int getReferenceSizeX() {
        return referenceSizeX;
    }

    public int getReferenceSizeY() {
        return referenceSizeY;
    }

    public VideoFrame getVideoFrame() {
        return videoFrame;
    }

    @Override
    public int serialize(WritableStream stream) {
        throw new RuntimeException("Serialization not supported in client version");
    }

    @Override
    public String toString() {
        return "ScreenSharingFrame: " + "[" +
                "referenceSizeX: " + referenceSizeX +
                "referenceSizeY: " + referenceSizeY +
                "frameOffsetX: " + frameOffsetX +
                "frameOffsetY: " + frameOffsetY +
                "frameToReferenceScaleRatio: " + frameToReferenceScaleRatio +
                "videoFrame: " + videoFrame.toString() +
                "]";
    }
}
