/*
 * Stand-in for AndroidPdfViewer's OnPageChangeListener (not served by any registry): told the
 * zero-based page now shown and the page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
