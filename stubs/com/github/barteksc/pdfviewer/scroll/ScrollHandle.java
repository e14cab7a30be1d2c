/*
 * Stand-in for AndroidPdfViewer's ScrollHandle (not served by any registry): the page handle a
 * PDFView shows beside its pages; told the current page and the page count.
 */
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {

    void setupLayout(PDFView pdfView);

    void setPageNum(int pageNum);
}
