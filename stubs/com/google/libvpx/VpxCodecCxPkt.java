// Stand-in for the libvpx Java binding (com.google.libvpx): one compressed-data packet
// (vpx_codec_cx_pkt_t) as the encoder returns it.
package com.google.libvpx;

public class VpxCodecCxPkt {
    /** VPX_FRAME_IS_KEY. */
    public static final long FRAME_IS_KEY = 1;

    public byte[] buffer;
    public long pts;
    public long duration;
    public long flags;
    public int partitionId;

    public VpxCodecCxPkt(int size) {
        buffer = new byte[size];
    }
}
