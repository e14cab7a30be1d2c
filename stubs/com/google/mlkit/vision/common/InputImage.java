// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common; no registry here serves ML Kit):
// holds the frame or bitmap it was made from; nothing reads it but the scanner stand-in.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
    private final Object source;
    private final int rotationDegrees;

    private InputImage(Object source, int rotationDegrees) {
        this.source = source;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public static InputImage fromByteArray(byte[] data, int width, int height, int rotationDegrees, int format) {
        return new InputImage(data, rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }
}
