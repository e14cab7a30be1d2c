// Stand-in for the libvpx Java binding (com.google.libvpx, Android JNI to libvpx), which no
// registry serves. The LiveBank legacy VP8 path (Vp8VideoEncoder/Decoder) calls these members only.
package com.google.libvpx;

/** Thrown by the stand-in codec for bad arguments or a frame it cannot read. */
public class LibVpxException extends Exception {
    public LibVpxException(String message) {
        super(message);
    }
}
