/*
 * Stand-in for a renamed AndroidPdfViewer OnPageChangeListener (the library is not served): told the zero-based page now shown and the page count.
 */
package pdflistener;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public interface PageChangeListener extends OnPageChangeListener {
}
