/*
 * Activity that gets a photo from the camera or gallery into one working file, shows it
 * downsampled and EXIF-rotated in a zoomable PhotoView under a crop overlay, and on upload writes
 * the cropped JPEG back over that same file and returns its path. onCreate reads labels and an
 * image type from the intent and starts the camera (request 2) or gallery (request 1);
 * onActivityResult then fills the working file and calls setupImage. When recreated with saved
 * state it skips the picker and reloads the working file directly. Static fields let
 * showConfirmDialog, scheduleTimeout and dismissDialog be driven from outside and finish the
 * registered instance, reporting to ImageCropPicker's callback.
 */
package com.renvetro.mobile.pt3.crop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import image.bounds.HasImageBounds;

import com.renvetro.mobile.pt3.crop.cropoverlay.CropOverlayView;
import com.renvetro.mobile.pt3.crop.photoview.PhotoView;
import com.ralvirio.mobile.crop.AppResources;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityHooks;

public class ImageCropActivity extends Activity implements View.OnClickListener
{
    /**
     * Shows the image; it asks cropOverlay for the crop rectangle through the listener set in
     * onCreate.
     */
    private PhotoView photoView;
    private CropOverlayView cropOverlay;

    /**
     * Set in onCreate; loadBitmap and saveCroppedImage read and write through it.
     */
    private ContentResolver contentResolver;
    private String imagePath;
    /**
     * Working file for both camera output and gallery copies; initTempFile recomputes it in
     * onCreate and at the start of every onActivityResult.
     */
    private File tempFile;

    /**
     * Set only on a first launch, from an intent extra; it prefixes the localized
     * "unsupported_file" key.
     */
    private String keyPrefix;

    private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Both Uris are built from the same imagePath, so saving the crop overwrites the image it was
     * loaded from.
     */
    private Uri outputUri = null;
    private Uri sourceUri = null;

    /**
     * Static state is shared by every instance, so only one confirmation dialog is tracked at a
     * time.
     */
    private static boolean dialogShowing = false;
    private static AlertDialog confirmDialog;
    private static final Handler handler = new Handler();

    /**
     * Checked by the timeout runnable so a dialog already closed by a button is not handled twice.
     */
    static boolean isDialogShowing()
    {
        return dialogShowing;
    }

    /**
     * Assigned in onCreate only on the path that shows the image, not when a picker is launched
     * first; dismissDialog(true) finishes whatever instance is stored here.
     */
    public static Activity currentActivity;
    public static boolean active = false;

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, the caller
     * closes both.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Puts the file in the app's external files directory when the storage state equals a
     * StringIndexer string, else in internal storage; the file name also comes from StringIndexer.
     */
    private void initTempFile()
    {
        String state = Environment.getExternalStorageState();
        boolean mounted =
                StringIndexer._getString("1813").equals(state);
        String imagePath = StringIndexer._getString("1814");
        if (mounted) {
            tempFile = new File(getExternalFilesDir(null), imagePath);
        } else {
            tempFile = new File(getFilesDir(), imagePath);
        }
    }

    /**
     * Clears the flag before dismissing so a pending timeout does nothing; with finishActivity it
     * also marks the activity inactive and finishes it.
     */
    public static void dismissDialog(boolean finishActivity)
    {
        dialogShowing = false;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (finishActivity) {
            active = false;
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
    }

    /**
     * Load the image from a Uri and resize it to fit within a square of the given side length specified
     * by maxSize. This is to save on memory.
     */
    private Bitmap loadBitmap(Uri uri)
    {
        InputStream input = null;
        Bitmap bitmap = null;
        try {
            // First pass reads only the dimensions; the stream is consumed, so it is reopened for
            // the real decode.
            input = contentResolver.openInputStream(uri);

            // Decode image size only
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            int maxSize = 1024;
            int scale;

            if (options.outHeight> maxSize || options.outWidth> maxSize) {
                // Picks the power of two nearest to size/1024, e.g. 4000x3000: 1024/4000 = 0.256,
                // log(0.256)/log(0.5) ≈ 1.97, rounds to 2, scale 4, decoded at 1000x750.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(maxSize /(double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }
            else {
                scale = 1;
            }

            options = new BitmapFactory.Options();
            options.inSampleSize = scale;

            input = contentResolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();

            // Orientation is read from the Uri's path; only the 90, 180 and 270 tags rotate, every
            // other value leaves the bitmap as decoded.
            ExifInterface exif = new ExifInterface(uri.getPath());
            Bitmap rotatedBitmap;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateBitmap(bitmap, 90);
                // rotateBitmap returns a new bitmap, so the unrotated one is recycled to free its
                // memory.
                bitmap.recycle();
                bitmap = rotatedBitmap;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateBitmap(bitmap, 180);
                bitmap.recycle();
                bitmap = rotatedBitmap;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateBitmap(bitmap, 270);
                bitmap.recycle();
                bitmap = rotatedBitmap;
                break;
            default:
                break;
            }
            return bitmap;
        }
        catch (IOException e) {
            // Any read failure yields null instead of an exception.
            return null;
        }
    }

    /**
     * Queries the Uri for one column named by a StringIndexer string and returns its value from
     * the first row; with no rows the initial default stays, and any exception gives a different
     * fallback string.
     */
    private String getDisplayName(Uri inputuri)
    {
        String result = StringIndexer._getString("1815");
        try {
            String scheme = StringIndexer._getString("1816");
            String[] proj = { scheme };
            Cursor cursor = getContentResolver().query(inputuri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                result = cursor.getString(columnIndex);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = StringIndexer._getString("1817");
        }
        return result;
    }

    /**
     * Medium and maximum zoom are multiples of the fit scale, e.g. fit 0.5 gives medium 1.0 and
     * maximum 1.5; the scale is applied before the drawable is set.
     */
    private void setupImage()
    {
        Bitmap bitmap = loadBitmap(sourceUri);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        float scale = photoView.getFitScale(drawable);
        photoView.setMaximumScale(3.0f * scale);
        photoView.setMediumScale(2.0f * scale);
        photoView.setScale(scale);
        photoView.setImageDrawable(drawable);
    }


    /**
     * Lowercases the display name and takes the text after the last separator, compared against
     * four allowed extensions; with no separator lastIndexOf gives -1, so the whole name is
     * compared, and an empty name is rejected.
     */
    private boolean isSupportedFile(Uri inputuri){

        String displayName = getDisplayName(inputuri);
        List<String> allowedExtensions = new ArrayList<String>();

        allowedExtensions.add(StringIndexer._getString("1818"));
        allowedExtensions.add(StringIndexer._getString("1819"));
        allowedExtensions.add(StringIndexer._getString("1820"));
        allowedExtensions.add(StringIndexer._getString("1821"));

        if (!TextUtils.isEmpty(displayName)) {
            String extension= displayName.toLowerCase();
            int startIndex = extension.lastIndexOf(StringIndexer._getString("1822"));
            extension= extension.substring(startIndex + 1, extension.length());
            if(allowedExtensions.indexOf(extension) > -1){
                return true;
            }

        }

        return false;
    }


    private void openGallery() {
        Intent intent = new Intent(StringIndexer._getString("1823")).setType(StringIndexer._getString("1824"));
        try {
            // Request code 1 is matched as the gallery branch in onActivityResult.
            startActivityForResult(intent, 1);
        }
        catch (ActivityNotFoundException e) {
            // Without a handling app only a toast appears and the activity stays open.
            if(!isFinishing()){
                Toast.makeText(getApplicationContext(), StringIndexer._getString("1825"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Confirmation dialog will be automatically dismissed if not responded by the user in specified
     * amount of time, then the default action wins.
     */
    public static void scheduleTimeout(int timeout)
    {
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isDialogShowing()) {
                    dismissDialog(true);
                    ImageCropPicker.getInstance().getCallback().onDismiss();
                }
            }
        }, timeout);
    }

    /**
     * Filtering is on; for 90 and 270 degrees the width and height swap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the cropped image to the output Uri.
     *
     * @return true if the image was written, false otherwise
     */
    private boolean saveCroppedImage()
    {
        // The crop is taken before the null check, so a missing outputUri still obtains the
        // cropped bitmap but writes nothing.
        Bitmap bitmap = photoView.getCroppedImage();
        if (outputUri == null) {
            return false;
        }

        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(outputUri);
            if (outputStream != null) {
                // Quality 90 of 100 for the JPEG output.
                bitmap.compress(compressFormat, 90, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on both the success and IOException paths.
            closeQuietly(outputStream);
        }

        bitmap.recycle();

        return true;
    }

    /**
     * On success returns RESULT_OK with the file path; on failure it toasts and stays open so the
     * user can try again.
     */
    private void submitCroppedImage()
    {
        if (saveCroppedImage()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(StringIndexer._getString("1826"), imagePath);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else if(!isFinishing()) {
            Toast.makeText(this, StringIndexer._getString("1827"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * timeout is in seconds, e.g. 30 becomes 30000 ms; the flag is set before scheduling so the
     * timeout sees an open dialog.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String confirmLabel, String cancelLabel, int timeout)
    {
        dialogShowing = true;
        scheduleTimeout(timeout * 1000);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(confirmLabel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The positive button closes only the dialog and keeps the activity open,
                // reporting onCancel.
                dismissDialog(false);
                ImageCropPicker.getInstance().getCallback().onCancel();
            }
        });
        builder.setNegativeButton(cancelLabel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dismissDialog(true);
                ImageCropPicker.getInstance().getCallback().onDismiss();
            }
        });
        // Not cancelable, so only a button or the timeout can close it.
        builder.setCancelable(false);
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * Gives the camera a FileProvider Uri for tempFile under the package name plus a suffix; when
     * storage is not in the expected state the extra is null.
     */
    private void openCamera() {
        Intent intent = new Intent(StringIndexer._getString("1828"));
        try {
            final Uri photoUri;
            String state = Environment.getExternalStorageState();
            boolean mounted = StringIndexer._getString("1829").equals(state);
            if (mounted) {
                photoUri = FileProvider.getUriForFile(this, getPackageName() + StringIndexer._getString("1830"),
                        tempFile);
            } else {
                photoUri = null;
            }
            intent.putExtra(StringIndexer._getString("1831"), photoUri);
            intent.putExtra(StringIndexer._getString("1832"), true);
            // Request code 2 is matched as the camera branch in onActivityResult.
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            if(!isFinishing()){
                Toast.makeText(this, StringIndexer._getString("1833"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Ignores null and swallows any Throwable from close.
     */
    public void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
            // do nothing
        }
    }

    /**
     * Differs from finishCancelled by a boolean flag extra and an optional reason, and from retake
     * by not using the retake string extra.
     */
    public void finishWithError(String reason){
        final Intent intent = new Intent();
        intent.putExtra(StringIndexer._getString("1834"), true);
        if (reason != null) {
            intent.putExtra(StringIndexer._getString("1835"), reason);
        }
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initTempFile();
        String errorReason = StringIndexer._getString("1836");
        // Camera result: the photo is already in tempFile, so it is loaded directly; cancel ends
        // quietly, any other code ends with an error.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                this.imagePath = tempFile.getPath();
                outputUri = ImageCropPicker.toUri(imagePath);
                sourceUri = ImageCropPicker.toUri(imagePath);
                setupImage();
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                finishCancelled();
            }
            else {
                finishWithError(errorReason);
            }

        }
        else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED){
                finishCancelled();
            }

            else if (resultCode == Activity.RESULT_OK){
                try {
                    // Unsupported types end the activity with an error result and also show a
                    // localized toast.
                    if (!isSupportedFile(data.getData())) {
                        finishWithError("Unsupported file");
                        Toast.makeText(this, ImageCropPicker.getLocalizedString(this, keyPrefix + "unsupported_file"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Gallery content is copied into tempFile so loading and saving work on a
                    // local file path.
                    InputStream input = getContentResolver().openInputStream(data.getData());
                    FileOutputStream output = new FileOutputStream(tempFile);
                    copyStream(input, output);
                    output.close();
                    input.close();

                    this.imagePath = tempFile.getPath();
                    outputUri = ImageCropPicker.toUri(imagePath);
                    sourceUri = ImageCropPicker.toUri(imagePath);
                    setupImage();
                }
                catch (Exception e) {
                    finishWithError(errorReason);
                }
            }
            else {
                finishWithError(errorReason);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnUpload) { // if upload button is clicked
            submitCroppedImage();
        }
        else if (id == AppResources.ViewIds.btnRetake) { // if retake button is clicked
            // Retake returns RESULT_CANCELED with a string extra so the caller can tell it from a
            // plain cancel or an error.
            final Intent retake = new Intent();
            retake.putExtra(StringIndexer._getString("1837"), StringIndexer._getString("1838"));
            setResult(Activity.RESULT_CANCELED, retake);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate.
        ActivityHooks.onActivityCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_image_crop);
        contentResolver = this.getContentResolver();
        photoView = (PhotoView) findViewById(AppResources.ViewIds.iv_photo);
        cropOverlay = (CropOverlayView) findViewById(AppResources.ViewIds.crop_overlay);
        Typeface tf = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1839"));
        Button uploadBtn = (Button) findViewById(AppResources.ViewIds.btnUpload);
        uploadBtn.setTypeface(tf);
        uploadBtn.setOnClickListener(this);
        Button retakeBtn = (Button) findViewById(AppResources.ViewIds.btnRetake);
        retakeBtn.setTypeface(tf);
        retakeBtn.setOnClickListener(this);
        TextView titleTxt = (TextView) findViewById(AppResources.ViewIds.title);
        titleTxt.setTypeface(tf);

        TextView disclaimerTxt = (TextView) findViewById(AppResources.ViewIds.textDisclaimer);
        disclaimerTxt.setTypeface(tf);

        photoView.setImageBoundsListener(new HasImageBounds() {
            @Override
            public Rect getImageBounds() {
                return cropOverlay.getImageBounds();
            }
        });

        View frameLayout = findViewById(AppResources.ViewIds.frame_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // Makes the crop frame square at screen width minus the left margin twice, e.g. 1080 px
        // and 24 px margin give 1032x1032.
        lp.height = lp.width = getResources().getDisplayMetrics().widthPixels - lp.leftMargin*2;
        frameLayout.setLayoutParams(lp);

        // tempFile must exist before the camera Uri or the reopen path uses it.
        initTempFile();

        boolean reopen = (savedInstanceState != null)
                && savedInstanceState.getBoolean(StringIndexer._getString("1840"), false);
        if (!reopen) { // If the activity is being recreated, don't launch the picker again
            disclaimerTxt.setText(getIntent().getStringExtra(StringIndexer._getString("1841")));
            uploadBtn.setText(getIntent().getStringExtra(StringIndexer._getString("1842")));
            retakeBtn.setText(getIntent().getStringExtra(StringIndexer._getString("1843")));
            titleTxt.setText(getIntent().getStringExtra(StringIndexer._getString("1844")));
            final String imageTypeKey = StringIndexer._getString("1845");
            String imageType = getIntent().getStringExtra(imageTypeKey);
            keyPrefix = getIntent().getStringExtra(StringIndexer._getString("1846"));
            // Launching a picker returns early, so active, currentActivity and the image setup
            // wait for onActivityResult; removing the extra means later reads of this intent find
            // no image type.
            if (imageType != null) {
                if (imageType.equals(StringIndexer._getString("1847"))) {
                    getIntent().removeExtra(imageTypeKey);
                    openCamera();
                    return;
                }
                if (imageType.equals(StringIndexer._getString("1848"))) {
                    getIntent().removeExtra(imageTypeKey);
                    openGallery();
                    return;
                }
            }
        }
        // Reached when recreated or when no known image type was given: whatever is already in
        // tempFile is loaded.
        this.outputUri = ImageCropPicker.toUri(this.imagePath = tempFile.getPath());
        this.sourceUri = ImageCropPicker.toUri(this.imagePath);
        active = true;
        currentActivity = this;
        setupImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
        // The home button acts like Back.
        case android.R.id.home:
            super.onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the flag onCreate reads to avoid relaunching the picker after recreation.
        outState.putBoolean(StringIndexer._getString("1849"), true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Plain cancel: an empty result intent with no extras.
     */
    public void finishCancelled()
    {
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the hook returns true the event counts as consumed and normal dispatch is skipped.
        boolean advise =ActivityHooks.interceptDispatchTouchEvent(ev);
        if(!advise){
            return super.dispatchTouchEvent(ev);
        }else
            return advise;
    }

    @Override
    public void onPause() {
        // The hook runs before the framework's pause handling.
        ActivityHooks.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The hook runs before the framework's resume handling.
        ActivityHooks.onActivityResume(this);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same rule as dispatchTouchEvent: a true result from the hook consumes the event.
        boolean advise =ActivityHooks.interceptTouchEvent(event);
        if(!advise){
            return super.onTouchEvent(event);
        }else
            return advise;
    }
}
