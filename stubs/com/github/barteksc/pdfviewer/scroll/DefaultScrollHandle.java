/*
 * Stand-in for AndroidPdfViewer's DefaultScrollHandle (not served by any registry): a small label
 * at the PDFView's right edge that shows the current page number.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends TextView implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setPadding(12, 6, 12, 6);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pdfView.addView(this, params);
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
