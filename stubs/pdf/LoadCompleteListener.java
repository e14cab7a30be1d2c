/*
 * Stand-in for the renamed AndroidPdfViewer OnLoadCompleteListener (the library is not served), under the name the
 * PDF screens implement it by.
 */
package pdf;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public interface LoadCompleteListener extends OnLoadCompleteListener {
}
