// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

/** Gives an I420 buffer of the texture's size; the stand-in has no GL pipeline to read pixels back. */
public class YuvConverter {
    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer textureBuffer) {
        final int width = textureBuffer.getWidth();
        final int height = textureBuffer.getHeight();
        return new VideoFrame.I420Buffer() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public VideoFrame.I420Buffer toI420() {
                return this;
            }

            @Override
            public void retain() {
            }

            @Override
            public void release() {
            }
        };
    }

    public void release() {
    }
}
