/*
 * Stand-in for the renamed AndroidPdfViewer OnErrorListener (the library is not served): told
 * why a document could not be shown.
 */
package Jg;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public interface c_2 extends OnErrorListener {
}
