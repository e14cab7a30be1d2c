/*
 * Stand-in for the renamed AndroidPdfViewer OnErrorListener (the library is not served), under the name the
 * PDF screens implement it by.
 */
package pdf;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public interface ErrorListener extends OnErrorListener {
}
