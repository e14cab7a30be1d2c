/*
 * Stand-in for AndroidPdfViewer's OnErrorListener (not served by any registry): told why a
 * document could not be shown.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
