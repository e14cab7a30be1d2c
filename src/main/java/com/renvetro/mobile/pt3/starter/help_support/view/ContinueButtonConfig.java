package com.renvetro.mobile.pt3.starter.help_support.view;

/**
 * Whether the engagement intro's continue button takes its text from the loaded content (as the
 * sheet configures it once that content is in) instead of keeping its layout text.
 */
final class ContinueButtonConfig {

    private ContinueButtonConfig() {
    }

    static boolean isCustomTextEnabled() {
        return true;
    }
}
