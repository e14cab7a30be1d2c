/*
 * Works out on-screen page sizes for a PDF view under a fit policy. The constructor runs calculate
 * once. That fits the reference page to the screen, fits the view size by the same ratio and keeps
 * the resulting scale ratios. calculatePageSize then scales any later page by those ratios, or to
 * the full screen when fitToScreen is set, and fits it by the same policy.
 */
package app.pdf;

import com.shockwave.pdfium.util.SizeF;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;

public class PageSizeCalculator {

    private SizeF optimalSize;
    private SizeF fitSize;

    private final Size viewSize;
    private final Size pageSize;
    private final Size screenSize;
    private float heightRatio;

    private float widthRatio;

    private FitPolicy fitPolicy;

    private boolean fitToScreen;

    public PageSizeCalculator(FitPolicy viewFitPolicy, Size originalViewSize, Size pageSize, Size screenSize,
                              boolean fitEachPage) {
        this.fitPolicy = viewFitPolicy;
        this.viewSize = originalViewSize;
        this.pageSize = pageSize;
        this.screenSize = screenSize;
        this.fitToScreen = fitEachPage;
        calculate();
    }

    private void calculate() {
        switch (fitPolicy) {
            case HEIGHT:
                optimalSize = fitHeight(pageSize, screenSize.a());
                // In HEIGHT mode widthRatio stays 0, but calculatePageSize's HEIGHT branch never
                // reads the width bound, so the zero is never used.
                heightRatio = optimalSize.getHeight() / pageSize.a();
                fitSize = fitHeight(viewSize, viewSize.a() * heightRatio);
                break;
            case BOTH:
                // a ratio that fits a page in original view into the screen
                float ratio = fitBoth(viewSize, screenSize.b(), screenSize.a()).getWidth() /
                        viewSize.b();
                optimalSize = fitBoth(pageSize, pageSize.b() * ratio, screenSize.a());
                heightRatio = optimalSize.getHeight() / pageSize.a();
                fitSize = fitBoth(viewSize, screenSize.b(), viewSize.a() * heightRatio);
                widthRatio = fitSize.getWidth() / viewSize.b();
                break;
            default:
                fitSize = fitWidth(viewSize, screenSize.b());
                widthRatio = fitSize.getWidth() / viewSize.b();
                // Likewise heightRatio stays 0 here, and fitWidth never reads it.
                optimalSize = fitWidth(pageSize, pageSize.b() * widthRatio);
                break;
        }
    }

    private SizeF fitHeight(Size size, float maxHeight) {
        float ratio = size.a() / (float) size.b();
        float width = maxHeight / ratio;
        return new SizeF((float) Math.floor(width),
                maxHeight);
    }

    private SizeF fitWidth(Size size, float maxWidth) {
        float ratio = size.b() / (float) size.a();
        float height = maxWidth / ratio;
        return new SizeF(maxWidth,
                (float) Math.floor(height));
    }

    public SizeF calculatePageSize(Size size) {
        // A page with a non-positive dimension gets 0 by 0 before any ratio divides by it.
        if (size.b() <= 0 || size.a() <= 0) {
            return new SizeF(0, 0);
        }
        // E.g. with fitToScreen off, widthRatio 1.5 and size.b() 400 give maxWidth 600.
        float maxWidth = this.fitToScreen ? screenSize.b() : (size.b() * widthRatio), maxHeight = this.fitToScreen ? screenSize.a() : (size.a() * heightRatio);
        switch (fitPolicy) {
            case HEIGHT:
                return fitHeight(size, maxHeight);
            case BOTH:
                return fitBoth(size, maxWidth, maxHeight);
            default:
                return fitWidth(size, maxWidth);
        }
    }

    /**
     * Scales to maxWidth first and falls back to maxHeight when the result is too tall. E.g. b()
     * 200, a() 100, maxWidth 300, maxHeight 120: ratio 2, height 150 exceeds 120, so width becomes
     * floor(2 * 120) = 240 and the result is 240 by 120.
     */
    private SizeF fitBoth(Size size, float maxWidth, float maxHeight) {
        float ratio = size.b() / (float) size.a();
        float height = (float) Math.floor(maxWidth / ratio);
        if (height > maxHeight) {
            maxWidth = (float) Math.floor(ratio * maxHeight);
        } else {
            maxHeight = height;
        }
        return new SizeF(maxWidth, maxHeight);
    }

    public SizeF getOptimalSize() {
        return optimalSize;
    }

    public SizeF getFitSize() {
        return fitSize;
    }
}
