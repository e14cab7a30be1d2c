/*
 * Holds the registered screen sharing view and its zoom attacher and applies image and visibility
 * changes to them. Image and visibility changes are posted to the view's message queue, so they
 * run on the view's thread rather than the caller's. After cleanup clears both references, every
 * method does nothing, and isVisible reports false.
 */
package com.zennotor.vcc.shared.media.screen;

import android.graphics.Bitmap;
import android.view.View;

import com.zennotor.libraries.photoview.PhotoViewAttacher;

import timber.log.Timber;

public class ScreenRenderer implements IScreenImageRenderer
{
    ScreenSharingView screenSharingView;
    PhotoViewAttacher imageAttacher;

    @Override
    public void cleanup()
    {
        screenSharingView = null;
        imageAttacher = null;
    }

    @Override
    public  boolean isVisible() {
        return screenSharingView != null && screenSharingView.getVisibility() == android.view.View.VISIBLE;
    }

    @Override
    public void  registerViewAndAttacher(ScreenSharingView view, PhotoViewAttacher attacher)
    {
        Timber.d("register, view: %s", view);
        this.screenSharingView = view;
        this.imageAttacher = attacher;
    }

    @Override
    public void resetImage()
    {
        Timber.d("resetImage");

        // Both references are needed; before registration or after cleanup the call only logs a
        // warning.
        if (screenSharingView == null || imageAttacher == null)
        {
            Timber.w("resetImage, screenSharingView: %s, imageAttacher: %s", screenSharingView, imageAttacher);
            return;
        }

        screenSharingView.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Checked again inside the task because cleanup may run between posting and
                // execution.
                if (screenSharingView != null)
                {
                    // A 1x1 bitmap replaces the shown frame to blank the view, and the attacher is
                    // updated for the new image.
                    Bitmap dummy = android.graphics.Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

                    screenSharingView.setImageBitmap(dummy);
                    imageAttacher.update();
                }
            }
        });
    }

    @Override
    public void setVisibility(final boolean visible)
    {
        Timber.d("setVisibility, isVisible: %s", visible);

        if (screenSharingView == null)
        {
            return;
        }

        screenSharingView.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (screenSharingView != null)
                {
                    if (visible)
                    {
                        screenSharingView.setVisibility(android.view.View.VISIBLE);
                        // Bringing the view to the front puts it above its sibling views when it
                        // is shown.
                        screenSharingView.bringToFront();
                    }
                    else
                    {
                        screenSharingView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void  updateImage(final Bitmap bitmap, final boolean update, int offsetX, int offsetY, float scale)
    {
        if (screenSharingView == null || imageAttacher == null)
        {
            Timber.w("updateImage, screenSharingView: %s, imageAttacher: %s", screenSharingView, imageAttacher);
            return;
        }

        // Offset and scale are set at once on the caller's thread, while the bitmap itself is set
        // later in the posted task.
        screenSharingView.setFrameOffset(offsetX, offsetY, scale);

        screenSharingView.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (screenSharingView == null)
                {
                    return;
                }

                screenSharingView.setImageBitmap(bitmap);

                // The attacher is updated for the new bitmap only when the caller asks for it;
                // false skips that call.
                if (update)
                {
                    imageAttacher.update();
                }
            }
        });
    }
}
