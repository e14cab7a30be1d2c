/*
 * Holds the PDF viewer's default scale step, page size, spacing, zoom limits and an enabled flag
 * as mutable statics any code can change.
 */
package app.pdf;

public class PdfDefaults {

    public static float scaleStep = 0.3f;

    public static float maxPageSize = 256f;

    public static int defaultSpacing = 20;

    public static class ZoomLimits {
        public static float maxZoom = 10.0f;

        public static float minZoom = 1.0f;
    }

    public static class PageSpacing {
        public static int defaultPageWidth = 120;

        public static int defaultPageGap = 8;
    }

    public static boolean enabled = false;
}
