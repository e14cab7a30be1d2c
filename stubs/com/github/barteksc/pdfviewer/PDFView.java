/*
 * Stand-in for AndroidPdfViewer's PDFView (not served by any registry). It shows a PDF given as
 * bytes: Apache PDFBox reads the document and draws every page, fitted to the view's width, and
 * its pixels are copied into the page's Bitmap in a vertical scrolling list. The Configurator that
 * fromBytes/u return takes the options and listeners under the real and the renamed names the code
 * calls (a default page, b swipe, d error, e load complete, f page change, g page scroll, h scroll
 * handle, i spacing) and load/c shows the document: the load listener gets the page count, the
 * page-change listener the page at the top of the view whenever it changes, and the error listener
 * any failure to read the document.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import Jg.h_2;

/**
 * Shows a PDF held as bytes by drawing each page into a bitmap in a vertical scrolling list. A
 * Configurator collects the options and listeners, and load hands it to show, which draws the
 * pages, calls the listeners, and scrolls to the default page. Later scroll changes are turned
 * into the current page and reported.
 */
public class PDFView extends RelativeLayout {

    private final ScrollView scroller;
    private final LinearLayout pages;
    private Configurator shown;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroller.getViewTreeObserver().addOnScrollChangedListener(this::onScrolled);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public Configurator u(byte[] bytes) {
        return fromBytes(bytes);
    }

    private void show(Configurator config) {
        shown = config;
        pages.removeAllViews();
        pageCount = 0;
        currentPage = -1;
        // All pages are drawn at once, on the calling thread, before load returns. This differs
        // from the library, which decodes the document in a background task and renders pages as
        // they come into view.
        try (PDDocument document = Loader.loadPDF(config.bytes)) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int gap = Math.round(config.spacingDp * getResources().getDisplayMetrics().density);
            PDFRenderer renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
            for (int i = 0; i < pageCount; i++) {
                float scale = width / Math.max(1f, document.getPage(i).getCropBox().getWidth());
                BufferedImage drawn = renderer.renderImage(i, scale, ImageType.RGB);
                int w = drawn.getWidth();
                int h = drawn.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(drawn.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.bottomMargin = gap;
                pages.addView(image, params);
            }
        } catch (IOException | RuntimeException e) {
            if (config.onError != null) {
                config.onError.onError(e);
            } else {
                Log.e("PDFView", "cannot show the document", e);
            }
            return;
        }
        if (config.scrollHandle != null) {
            config.scrollHandle.setupLayout(this);
        }
        if (config.onLoad != null) {
            config.onLoad.loadComplete(pageCount);
        }
        int first = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        showPage(first);
        scroller.post(() -> {
            if (first < pages.getChildCount()) {
                scroller.scrollTo(0, pages.getChildAt(first).getTop());
            }
        });
    }

    private void onScrolled() {
        if (shown == null || pageCount == 0) {
            return;
        }
        int y = scroller.getScrollY();
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.view.View page = pages.getChildAt(i);
            if (y < page.getBottom() || i == pages.getChildCount() - 1) {
                showPage(i);
                if (shown.onPageScroll != null) {
                    float offset = page.getHeight() > 0 ? (y - page.getTop()) / (float) page.getHeight() : 0f;
                    shown.onPageScroll.a(i, Math.max(0f, Math.min(1f, offset)));
                }
                return;
            }
        }
    }

    private void showPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (shown.scrollHandle != null) {
            shown.scrollHandle.setPageNum(page + 1);
        }
        if (shown.onPageChange != null) {
            shown.onPageChange.onPageChanged(page, pageCount);
        }
    }

    public class Configurator {

        private final byte[] bytes;
        private int defaultPage;
        private int spacingDp;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;
        private h_2 onPageScroll;
        private ScrollHandle scrollHandle;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        /** The zero-based page shown first. */
        public Configurator a(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Swiping between pages: the pages always scroll here. */
        public Configurator b(boolean enableSwipe) {
            // The argument is ignored here, so swiping cannot be turned off. In the library, false
            // stops the pages from moving on a swipe.
            return this;
        }

        public Configurator d(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator e(OnLoadCompleteListener onLoad) {
            return onLoad(onLoad);
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator f(OnPageChangeListener onPageChange) {
            return onPageChange(onPageChange);
        }

        public Configurator g(h_2 onPageScroll) {
            this.onPageScroll = onPageScroll;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator h(ScrollHandle scrollHandle) {
            return scrollHandle(scrollHandle);
        }

        /** The gap between pages, in dp. */
        public Configurator i(int spacingDp) {
            this.spacingDp = spacingDp;
            return this;
        }

        public void load() {
            show(this);
        }

        public void c() {
            load();
        }
    }
}
