/*
 * Stand-in for the renamed AndroidPdfViewer OnPageChangeListener (the library is not served), under the name the
 * PDF screens implement it by.
 */
package pdf;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public interface PageChangeListener extends OnPageChangeListener {
}
