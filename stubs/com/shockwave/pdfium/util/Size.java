/*
 * Stand-in for PdfiumAndroid's Size (not served by any registry): a page or view size in pixels.
 * a() is the height and b() the width, the renamed getters the code calls.
 */
package com.shockwave.pdfium.util;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}
