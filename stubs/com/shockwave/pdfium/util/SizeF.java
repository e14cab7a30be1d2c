/*
 * Stand-in for PdfiumAndroid's SizeF (not served by any registry): a page size in pixels with
 * fractional sides.
 */
package com.shockwave.pdfium.util;

public class SizeF {

    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
