package com.soltefen.mobile;

/**
 * How a view is treated when a screen is recorded: masked (the default), unmasked, encrypted with
 * the key of its group, or fully captured; whether it is visible, overlaps others or is left out
 * of analytics; where a touch on it is reported; and which of its attributes a rule built from it
 * reads. Instances are made with {@link #builder()}.
 */
public class VisibilityFlags {

    /** Where a touch on the view is reported: where it happened, at the view's centre, or nowhere. */
    public enum TouchMode {
        EXACT,
        CENTER,
        NONE
    }

    private static final int MASKED = 0;
    private static final int UNMASKED = 1;
    private static final int ENCRYPTED = 2;
    private static final int CAPTURE_ALL = 3;

    private int state;
    private final boolean visible;
    private final boolean overlapping;
    private final boolean analyticsOmitted;
    private final boolean canvasMasked;
    private final boolean passThrough;
    private final String group;
    private final TouchMode touchMode;
    private final String path;
    private final String screenName;
    private final String targetScreen;

    VisibilityFlags(VisibilityFlagsBuilder builder) {
        this.state = builder.state;
        this.visible = builder.visible;
        this.overlapping = builder.overlapping;
        this.analyticsOmitted = builder.analyticsOmitted;
        this.canvasMasked = builder.canvasMasked;
        this.passThrough = builder.passThrough;
        this.group = builder.group;
        this.touchMode = builder.touchMode;
        this.path = builder.path;
        this.screenName = builder.screenName;
        this.targetScreen = builder.targetScreen;
    }

    public static VisibilityFlagsBuilder builder() {
        return new VisibilityFlagsBuilder();
    }

    public boolean isMasked() {
        return state == MASKED || state == ENCRYPTED;
    }

    public boolean isUnmasked() {
        return state == UNMASKED;
    }

    /** Encrypted content is sensitive: it is recorded only in encrypted form. */
    public boolean isSensitive() {
        return state == ENCRYPTED;
    }

    /** Masked text that is shown: it is recorded as masked text. */
    public boolean isSuppressed() {
        return isMasked() && visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHidden() {
        return !visible;
    }

    public boolean isInvisible() {
        return !visible;
    }

    /** Whether the view's text may be recorded as it is shown. */
    public boolean isTextVisible() {
        return !isMasked();
    }

    /** A hidden view's text is not captured at all. */
    public boolean isIgnored() {
        return !visible;
    }

    public boolean isOverlapping() {
        return overlapping;
    }

    public boolean isAnalyticsOmitted() {
        return analyticsOmitted;
    }

    public boolean isCanvasMasked() {
        return canvasMasked;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    /** The key that encrypts the view's text: its group when encrypted, else null. */
    public String getTransformation() {
        return state == ENCRYPTED ? group : null;
    }

    public TouchMode getTouchMode() {
        return touchMode;
    }

    public String getPath() {
        return path;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTargetScreen() {
        return targetScreen;
    }

    /** Unmasks this instance in place. */
    public void markUnmasked() {
        state = UNMASKED;
    }

    public boolean isTextEnabled() {
        return state == CAPTURE_ALL;
    }

    public boolean isHintEnabled() {
        return state == CAPTURE_ALL;
    }

    public boolean isInputTypeEnabled() {
        return state == CAPTURE_ALL;
    }

    public boolean isTooltipEnabled() {
        return state == CAPTURE_ALL;
    }

    public boolean isContentDescriptionEnabled() {
        return state == CAPTURE_ALL;
    }

    public boolean isClassNameEnabled() {
        return state == CAPTURE_ALL;
    }

    public boolean isTagEnabled() {
        return state == CAPTURE_ALL;
    }

    @Override
    public String toString() {
        return "VisibilityFlags{state=" + state + ", visible=" + visible + ", overlapping=" + overlapping
                + ", group=" + group + ", touchMode=" + touchMode + ", targetScreen=" + targetScreen + '}';
    }

    public static class VisibilityFlagsBuilder {
        private int state = MASKED;
        private boolean visible = true;
        private boolean overlapping;
        private boolean analyticsOmitted;
        private boolean canvasMasked;
        private boolean passThrough;
        private String group;
        private TouchMode touchMode = TouchMode.EXACT;
        private String path;
        private String screenName;
        private String targetScreen;

        public VisibilityFlagsBuilder setMasked(boolean masked) {
            state = masked ? MASKED : UNMASKED;
            return this;
        }

        public VisibilityFlagsBuilder unmasked() {
            state = UNMASKED;
            return this;
        }

        public VisibilityFlagsBuilder encrypted() {
            state = ENCRYPTED;
            return this;
        }

        /** Captures the view and every attribute a rule may read. */
        public VisibilityFlagsBuilder captureAll() {
            state = CAPTURE_ALL;
            return this;
        }

        public VisibilityFlagsBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public VisibilityFlagsBuilder overlapping() {
            overlapping = true;
            return this;
        }

        public VisibilityFlagsBuilder noAnalytics() {
            analyticsOmitted = true;
            return this;
        }

        public VisibilityFlagsBuilder omitAnalytics() {
            return noAnalytics();
        }

        public VisibilityFlagsBuilder canvasMasked(boolean canvasMasked) {
            this.canvasMasked = canvasMasked;
            return this;
        }

        public VisibilityFlagsBuilder passThrough(boolean passThrough) {
            this.passThrough = passThrough;
            return this;
        }

        public VisibilityFlagsBuilder group(String group) {
            this.group = group;
            return this;
        }

        public VisibilityFlagsBuilder touchMode(TouchMode touchMode) {
            this.touchMode = touchMode;
            return this;
        }

        public VisibilityFlagsBuilder path(String path) {
            this.path = path;
            return this;
        }

        public VisibilityFlagsBuilder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public VisibilityFlagsBuilder targetScreen(String targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public VisibilityFlags build() {
            return new VisibilityFlags(this);
        }
    }
}
