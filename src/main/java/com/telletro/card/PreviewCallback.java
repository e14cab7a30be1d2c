package com.telletro.card;

/**
 * Told by Preview when its surface size is known, so the host lays out the overlay again.
 */
public interface PreviewCallback {
    void updateLayout();
}
