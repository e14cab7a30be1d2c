// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();

        void retain();

        void release();
    }

    public interface I420Buffer extends Buffer {
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES,
            RGB
        }

        Type getType();

        int getTextureId();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void retain() {
        buffer.retain();
    }

    public void release() {
        buffer.release();
    }
}
