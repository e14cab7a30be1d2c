/*
 * Stand-in for the renamed AndroidPdfViewer OnPageScrollListener (the library is not served):
 * a(page, positionOffset) is told the zero-based page at the top of the view and how far, from 0
 * to 1, the view has scrolled through it.
 */
package Jg;

public interface h_2 {
    void a(int page, float positionOffset);
}
