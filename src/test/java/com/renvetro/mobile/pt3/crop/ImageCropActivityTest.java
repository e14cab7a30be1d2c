/*
 * Writes a 40 x 30 blue JPEG into the app's files directory under the name "1814" before
 * ImageCropActivity starts. It then starts the activity, checks its static active flag and taps
 * retake. Retake must finish the activity with RESULT_CANCELED and with the extra "1837" set to
 * "1838"; only that extra sets retake apart from an ordinary cancel.
 */
package com.renvetro.mobile.pt3.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvirio.mobile.crop.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** V3: the crop screen shows the photo the picker left in its temp file; retake hands back a cancel the caller can tell apart. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    @Test
    public void retakeReturnsCancelWithTheRetakeMarker() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1814");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The stream is closed by try-with-resources before the activity is built, so the JPEG is
        // fully on disk when it is read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class);
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // active is static and is expected to be true once the activity has gone through setup.
        assertTrue(ImageCropActivity.active);

        activity.findViewById(AppResources.ViewIds.btnRetake).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // getResultIntent must not be null here: a cancel that sets no data would fail this line
        // with an exception rather than an assertion message.
        assertEquals("1838", shadow.getResultIntent().getStringExtra("1837"));
    }
}
