/*
 * Stand-in for a renamed AndroidPdfViewer OnLoadCompleteListener (the library is not served): told the page count once a document is shown.
 */
package listeners;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public interface PdfLoadCompleteListener extends OnLoadCompleteListener {
}
