// Stand-in for the libvpx Java binding (com.google.libvpx): the VP8 decoder. It reads the packets
// the stand-in LibVpxEnc writes (header "RAW0", width, height, then a raw YV12 frame: Y, V, U) and
// rejects anything else.
package com.google.libvpx;

import java.nio.ByteBuffer;

public class LibVpxDec {
    private boolean closed;

    public LibVpxDec(int width, int height, int threads, boolean postProcessing, boolean errorConcealment)
            throws LibVpxException {
        if (width < 0 || height < 0) throw new LibVpxException("Invalid frame size " + width + "x" + height);
    }

    /** Parses one packet into its size and its Y, U and V planes. */
    public Frame getFrameResolution(byte[] buffer, int length) throws LibVpxException {
        if (closed) throw new LibVpxException("Decoder closed");
        if (buffer == null || length < LibVpxEnc.HEADER_SIZE) throw new LibVpxException("Frame too short");
        ByteBuffer in = ByteBuffer.wrap(buffer, 0, length);
        if (in.getInt() != LibVpxEnc.MAGIC) throw new LibVpxException("Not a frame of the stand-in encoder");
        int width = in.getInt();
        int height = in.getInt();
        int ySize = width * height;
        int cw = (width + 1) / 2;
        int cSize = cw * ((height + 1) / 2);
        if (width <= 0 || height <= 0 || length < LibVpxEnc.HEADER_SIZE + ySize + 2 * cSize) {
            throw new LibVpxException("Truncated frame " + width + "x" + height);
        }
        Frame frame = new Frame(width, height);
        frame.yPlane = new byte[ySize];
        frame.vPlane = new byte[cSize];
        frame.uPlane = new byte[cSize];
        in.get(frame.yPlane).get(frame.vPlane).get(frame.uPlane);
        frame.stride = new int[]{width, cw, cw};
        return frame;
    }

    /**
     * Writes the planes into output as one contiguous YV12 picture (Y, then V, then U), row by
     * row with the given strides.
     */
    public void decodeFrameToBuffer(int width, int height, byte[] y, byte[] v, byte[] u, int[] stride, byte[] output) {
        if (closed || output == null) return;
        int pos = copyPlane(y, stride[0], width, height, output, 0);
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        pos = copyPlane(v, stride.length > 2 ? stride[2] : cw, cw, ch, output, pos);
        copyPlane(u, stride.length > 1 ? stride[1] : cw, cw, ch, output, pos);
    }

    private static int copyPlane(byte[] plane, int stride, int width, int height, byte[] out, int pos) {
        if (plane == null) return pos;
        for (int row = 0; row < height && pos + width <= out.length; row++) {
            int from = row * stride;
            if (from + width > plane.length) break;
            System.arraycopy(plane, from, out, pos, width);
            pos += width;
        }
        return pos;
    }

    public void close() {
        closed = true;
    }
}
