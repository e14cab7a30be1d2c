/*
 * Wraps a libvpx VP8 decoder that is opened once at a fixed width and height with three decode
 * threads. Creation and resolution-query failures are logged and rethrown as VccSystemException.
 * Callers read a frame's resolution with getResolution, decode into their own plane arrays and
 * picture buffer, and call close to release the native decoder.
 */
package com.zennotor.vcc.android.encoding.video.decoder;

import com.google.libvpx.Frame;
import com.google.libvpx.LibVpxDec;
import com.google.libvpx.LibVpxException;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.shared.media.video.Resolution;

import timber.log.Timber;

public class Vp8VideoDecoder {
    private final static int DECODE_THREAD_NUMBER = 3;

    final LibVpxDec decoder;

    public Vp8VideoDecoder(int width, int height){
        try {
            this.decoder = new LibVpxDec(width, height, DECODE_THREAD_NUMBER, false, true);
        }
        catch (LibVpxException ex){
            Timber.e(ex, "Couldn't create vp8 decoder");
            throw new VccSystemException("Couldn't create vp8 decoder. Cause: ", ex);
        }
    }

    public void close(){
        if (decoder!=null){
            decoder.close();
        }
    }

    public void decodeYV12(int decodeWidth, int decodeHeight, byte[] yArray, byte[] vArray, byte[] uArray, int[] strideArray, byte[] pictureBuuffer){
        decoder.decodeFrameToBuffer(decodeWidth, decodeHeight, yArray, vArray, uArray, strideArray, pictureBuuffer);
    }

    public long getBufferSize(Resolution resolution){
        // A YV12 picture is one full-size luma plane plus two quarter-size chroma planes, so the
        // size is width × height × 3 / 2; for 320×240 that is 76800 × 3 / 2 = 115200. The cast to
        // long comes before the multiplications so large sizes do not overflow int.
        return (long)resolution.width * resolution.height *3 /2 ;
    }

    public Frame getResolution(byte[] frameBuffer, int frameBufferLen){
        try {
           return decoder.getFrameResolution(frameBuffer, frameBufferLen);
        }
        catch (LibVpxException e) {
            Timber.e(e, "Couldn't decode video frame");
            throw new VccSystemException("Couldn't decode video frame. Cause:", e);
        }
    }
}
