// Stand-in for the session-recording SDK's VisibilityFlagsConverter (com.soltefen.mobile), which no registry
// serves. Called members only: a builder that starts from the given flags.
package com.soltefen.mobile;

public final class VisibilityFlagsConverter {

    private VisibilityFlagsConverter() {
    }

    /** A builder holding the flags' values (the group carries over where the flags expose it: encrypted flags). */
    public static VisibilityFlags.VisibilityFlagsBuilder toBuilder(VisibilityFlags flags) {
        VisibilityFlags.VisibilityFlagsBuilder builder = VisibilityFlags.builder();
        if (flags.isSensitive()) {
            builder.encrypted().group(flags.getTransformation());
        } else if (flags.isUnmasked()) {
            builder.unmasked();
        } else if (!flags.isMasked()) {
            builder.captureAll();
        }
        if (flags.isOverlapping()) {
            builder.overlapping();
        }
        if (flags.isAnalyticsOmitted()) {
            builder.noAnalytics();
        }
        return builder.setVisible(flags.isVisible())
                .canvasMasked(flags.isCanvasMasked())
                .passThrough(flags.isPassThrough())
                .touchMode(flags.getTouchMode())
                .path(flags.getPath())
                .screenName(flags.getScreenName())
                .targetScreen(flags.getTargetScreen());
    }
}
