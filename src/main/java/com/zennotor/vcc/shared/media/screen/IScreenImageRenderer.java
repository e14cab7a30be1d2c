package com.zennotor.vcc.shared.media.screen;

import android.graphics.Bitmap;

import com.zennotor.libraries.photoview.PhotoViewAttacher;

/**
 * Draws the consultant's shared screen: decoded frames go to a ScreenSharingView whose zoom and
 * pan are handled by a PhotoViewAttacher.
 */
public interface IScreenImageRenderer extends IScreenRenderer {
    /** Attaches the view and its zoom attacher; frames before this are dropped. */
    void registerViewAndAttacher(ScreenSharingView view, PhotoViewAttacher attacher);

    /** Detaches the view and attacher. */
    void cleanup();

    /** Replaces the shown frame with an empty one, keeping the view visible. */
    void resetImage();

    /**
     * Shows a frame placed at the given offset and scale within the reference screen; update
     * refreshes the attacher (zoom bounds) for the new image.
     */
    void updateImage(Bitmap bitmap, boolean update, int offsetX, int offsetY, float scale);
}
