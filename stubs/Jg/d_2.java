/*
 * Stand-in for the renamed AndroidPdfViewer OnLoadCompleteListener (the library is not served):
 * told the page count once a document is shown.
 */
package Jg;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public interface d_2 extends OnLoadCompleteListener {
}
