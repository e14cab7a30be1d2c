/*
 * Stand-in for the renamed AndroidPdfViewer OnPageChangeListener (the library is not served):
 * told the zero-based page now shown and the page count.
 */
package Jg;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public interface f_2 extends OnPageChangeListener {
}
