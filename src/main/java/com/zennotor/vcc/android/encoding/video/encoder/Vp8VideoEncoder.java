/*
 * Encodes YV12 frames to VP8 packets, keeping one libvpx encoder for the configured landscape size
 * and one for the same size with width and height swapped, and switching between them as the frame
 * orientation changes. Both configurations come from IVp8ConfigurationProvider, which must already
 * be initialized or construction throws. encode works out each frame's start time and duration
 * from a frame counter, picks the encoder, and asks for a key frame after a switch or when
 * forceNextFrameKf is set; close releases both encoders and both configurations.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import com.google.libvpx.LibVpxEnc;
import com.google.libvpx.LibVpxEncConfig;
import com.google.libvpx.LibVpxException;
import com.google.libvpx.Rational;
import com.google.libvpx.VpxCodecCxPkt;
import com.zennotor.vcc.android.VccSystemException;

import java.util.List;

public class Vp8VideoEncoder {
    final LibVpxEncConfig encoderConfigPortrait;
    final LibVpxEncConfig encoderConfigLandscape;
    final LibVpxEnc encoderPortrait;
    final LibVpxEnc encoderLandscape;
    LibVpxEnc encoder;
    final Rational timeMultiplier;

    int framesIn = 1;
    boolean forceNextFrameKf = false;

    public Vp8VideoEncoder(IVp8ConfigurationProvider vp8ConfigurationProvider){
        try {
            // Landscape takes the provider's width and height as given and portrait swaps them;
            // with the defaults that is 320×240 and 240×320.
            encoderConfigLandscape = vp8ConfigurationProvider.getVpxEncConfig(vp8ConfigurationProvider.getWidth(), vp8ConfigurationProvider.getHeight());
            encoderLandscape = new LibVpxEnc(encoderConfigLandscape);

            encoderConfigPortrait = vp8ConfigurationProvider.getVpxEncConfig(vp8ConfigurationProvider.getHeight(), vp8ConfigurationProvider.getWidth());
            encoderPortrait = new LibVpxEnc(encoderConfigPortrait);

            // use portrait mode encoder by default
            this.encoder = encoderPortrait;

            // With the provider's 1/10000000 timebase this is the reciprocal of 1/1000000, so
            // timeMultiplier is 1000000.
            timeMultiplier = encoderConfigLandscape.getTimebase().multiply(10).reciprocal();
        }
        catch (LibVpxException e){
            throw new VccSystemException("Error occurred during vp8 encoder initialization", e);
        }
    }
    /**
     * Encoders are closed before the configurations they were built from.
     */
    public void close(){
        if (encoderPortrait!=null){
            encoderPortrait.close();
        }
        if (encoderLandscape!=null){
            encoderLandscape.close();
        }
        if (encoderConfigPortrait!=null){
            encoderConfigPortrait.close();
        }
        if (encoderConfigLandscape!=null){
            encoderConfigLandscape.close();
        }
    }

    public List<VpxCodecCxPkt> encode(byte[] inputBuffer, int rotatedWidth, int rotatedHeight) {
        List<VpxCodecCxPkt> encoded=null;

        // framesIn starts at 1, so the first frame runs from 0 to 1000000 and each later frame n
        // starts at (n − 1) × 1000000, giving a duration of 1000000 every time.
        long lastFrameMicros = timeMultiplier.multiply(framesIn - 1).toLong();
        long currentFrameMicros = timeMultiplier.multiply(framesIn).toLong();
        long frameTs = currentFrameMicros - lastFrameMicros;
        framesIn++;

        try {
            long pts = 0L;
            // A pending forced key frame is used once: the flag is cleared and pts is set to 1,
            // the value this method passes to request a key frame.
            if (forceNextFrameKf){
                forceNextFrameKf=false;
                pts = 1L;
            }

            // A square frame (width equal to height) matches neither orientation test, so the
            // current encoder is kept.
            if (this.encoder==null
                    // inupt frame comes in portrait mode and current encoder is landscape - need to change
                    ||(this.encoder==encoderLandscape && rotatedWidth < rotatedHeight)
                    // inupt frame comes in landscape mode and current encoder is portrait - need to change
                    ||(this.encoder==encoderPortrait && rotatedWidth > rotatedHeight)){
                // changing current encoder in case if screen rotation happened
                this.encoder = rotatedWidth > rotatedHeight
                        ? encoderLandscape
                        : encoderPortrait;
                // since encoder changed force key frame request
                pts = 1L;
            }

            // 769 is the YV12 image format
            encoded = this.encoder.encodeFrame(inputBuffer, 769, lastFrameMicros, frameTs, pts);
        }
        catch (LibVpxException e) {
            throw new VccSystemException("Error occurred during vp8 encoding", e);
        }
        return encoded;
    }
}
