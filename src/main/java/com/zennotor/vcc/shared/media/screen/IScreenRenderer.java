package com.zennotor.vcc.shared.media.screen;

/**
 * What the screen sharing player needs from the view side: whether the shared screen is shown,
 * and showing or hiding it.
 */
public interface IScreenRenderer {
    boolean isVisible();

    /** Shows or hides the shared screen view (posted to its UI thread). */
    void setVisibility(boolean visible);
}
