/*
 * Stand-in for the renamed AndroidPdfViewer OnErrorListener (the library is not served), under the (load-complete) name the
 * PDF screens implement it by.
 */
package pdflistener;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public interface LoadCompleteListener extends OnErrorListener {
}
