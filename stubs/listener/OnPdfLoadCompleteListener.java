/*
 * Stand-in for a renamed AndroidPdfViewer OnLoadCompleteListener (the library is not served): told the page count once a document is shown.
 */
package listener;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public interface OnPdfLoadCompleteListener extends OnLoadCompleteListener {
}
