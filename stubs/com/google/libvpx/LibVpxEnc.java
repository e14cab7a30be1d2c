// Stand-in for the libvpx Java binding (com.google.libvpx): the VP8 encoder. No VP8 is produced:
// each frame becomes one packet holding a small header (magic "RAW0", width, height) and the raw
// frame bytes, which the stand-in LibVpxDec reads back. Both ends of the legacy VP8 path therefore
// carry real pictures, uncompressed.
package com.google.libvpx;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LibVpxEnc {
    static final int MAGIC = 0x52415730; // "RAW0"
    static final int HEADER_SIZE = 12;

    private final LibVpxEncConfig config;
    private boolean closed;
    private long frames;

    public LibVpxEnc(LibVpxEncConfig config) throws LibVpxException {
        if (config == null) throw new LibVpxException("No encoder configuration");
        this.config = config;
    }

    /**
     * Encodes one frame. flags bit 0 (VPX_EFLAG_FORCE_KF) forces a key frame; the first frame and
     * every kfMaxDist-th frame are key frames too.
     */
    public List<VpxCodecCxPkt> encodeFrame(byte[] frame, int fourcc, long startTime, long duration, long flags)
            throws LibVpxException {
        if (closed) throw new LibVpxException("Encoder closed");
        if (frame == null) throw new LibVpxException("No frame");
        VpxCodecCxPkt pkt = new VpxCodecCxPkt(HEADER_SIZE + frame.length);
        ByteBuffer.wrap(pkt.buffer).putInt(MAGIC).putInt(config.getWidth()).putInt(config.getHeight()).put(frame);
        int kfDist = Math.max(1, config.getKFMaxDist());
        boolean key = (flags & 1L) != 0 || frames % kfDist == 0;
        pkt.flags = key ? VpxCodecCxPkt.FRAME_IS_KEY : 0;
        pkt.pts = startTime;
        pkt.duration = duration;
        frames++;
        List<VpxCodecCxPkt> out = new ArrayList<>(1);
        out.add(pkt);
        return out;
    }

    public void close() {
        closed = true;
    }
}
