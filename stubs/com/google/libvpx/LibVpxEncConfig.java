// Stand-in for the libvpx Java binding (com.google.libvpx): the encoder configuration
// (vpx_codec_enc_cfg_t). Values are stored so they can be read back; the stand-in codec uses only
// the frame size.
package com.google.libvpx;

/**
 * Keeps the settings in plain fields, zero by default with a 1/1000 timebase; a zero or negative
 * size is rejected, and most setters have no getter.
 */
public class LibVpxEncConfig {
    private final int width;
    private final int height;
    private Rational timebase = new Rational(1, 1000);
    private int errorResilient;
    /**
     * Left at 0, LibVpxEnc counts it as 1, which makes every frame a key frame.
     */
    private int kfMaxDist;
    private int rcTargetBitrate;
    private int rcDropframeThresh;
    private int lagInFrames;
    private int rcMinQuantizer;
    private int rcMaxQuantizer;
    private int rcUndershootPct;
    private int rcOvershootPct;
    private int rcBufInitialSz;
    private int rcBufOptimalSz;
    private int rcBufSz;
    private int rcEndUsage;
    private int pass;

    public LibVpxEncConfig(int width, int height) throws LibVpxException {
        if (width <= 0 || height <= 0) {
            throw new LibVpxException("Invalid frame size " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public Rational getTimebase() { return timebase; }
    public void setTimebase(int num, int den) { this.timebase = new Rational(num, den); }

    public void setErrorResilient(int v) { errorResilient = v; }
    public int getErrorResilient() { return errorResilient; }
    public void setKFMaxDist(int v) { kfMaxDist = v; }
    public int getKFMaxDist() { return kfMaxDist; }
    public void setRCTargetBitrate(int v) { rcTargetBitrate = v; }
    public int getRCTargetBitrate() { return rcTargetBitrate; }
    public void setRCDropframeThresh(int v) { rcDropframeThresh = v; }
    public void setLagInFrames(int v) { lagInFrames = v; }
    public void setRCMinQuantizer(int v) { rcMinQuantizer = v; }
    public void setRCMaxQuantizer(int v) { rcMaxQuantizer = v; }
    public void setRCUndershootPct(int v) { rcUndershootPct = v; }
    public void setRCOvershootPct(int v) { rcOvershootPct = v; }
    public void setRCBufInitialSz(int v) { rcBufInitialSz = v; }
    public void setRCBufOptimalSz(int v) { rcBufOptimalSz = v; }
    public void setRCBufSz(int v) { rcBufSz = v; }
    public void setRCEndUsage(int v) { rcEndUsage = v; }
    public void setPass(int v) { pass = v; }

    /** Frees the native configuration; nothing to free in the stand-in. */
    public void close() {
    }
}
