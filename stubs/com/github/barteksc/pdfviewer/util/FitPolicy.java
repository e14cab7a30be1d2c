/*
 * Stand-in for AndroidPdfViewer's FitPolicy (not served by any registry): which side of a page
 * is fitted to the view.
 */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
