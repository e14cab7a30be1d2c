/*
 * Captures on-screen views into bitmaps and saves them as one JPEG at
 * <filesDir>/images/image.jpeg, which shareImage or shareDefault later offers through a
 * FileProvider URI and the system chooser. Capturing and sharing are separate calls: the capture
 * methods only overwrite the file, and the share methods send whatever file was saved last. The
 * padded variants temporarily change the live view (padding, an inserted logo ImageView, an
 * optionally hidden TextView) while drawing, then undo those changes. downloadAndShare instead
 * fetches a remote file into the share directory under the transaction id and emits TRUE or FALSE
 * depending on whether it was written.
 */
package app.share;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import sharing.ContextHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import app.interdiction.ApiService2;

import app.mivedex.MiveDexUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class ImageShareHelper extends InterdictionBaseService implements ContextHolder, storage.ContextHolder,
        context.ContextHolder {

    /**
     * Must match where saveImage writes, namely the files directory, then imageDir, then
     * imageFileName, because getFilePath hands this path to callers.
     */
    private final String imagePath;
    private final ApiService2 downloadClient;
    private final EngineDownloadService downloadService;
    private Context context;
    private final String imageDir = "images";
    private final String imageFileName = "image.jpeg";

    public ImageShareHelper(Context context, StorageSession storageSession, ApiService2 downloadClient,
                            EngineDownloadService downloadService) {
        super(storageSession);
        this.context = context;
        this.imagePath = String.format("%s/%s/%s", context.getFilesDir(), imageDir, imageFileName);
        this.downloadClient = downloadClient;
        this.downloadService = downloadService;
    }

    @Override
    public void shareViewWithLogo(View view, int color, int imageId, TextView textView, int startGradient, int endGradient) {
        // Logo capture: the given TextView is hidden during drawing, and both gradient colours are
        // passed so a background-less view gets a gradient.
        saveImage(captureViewWithPadding(view, color, imageId, Gravity.CENTER_HORIZONTAL, 0, LinearLayout.LayoutParams.MATCH_PARENT, R.id.share_bt_ll, textView, startGradient, endGradient));
    }

    @Override
    public void shareViewWithoutLogo(View view, int color, int imageId) {
        // Passing -1 for both gradient colours makes a view without its own background get a solid
        // colour fill.
        saveImage(captureViewWithPadding(view, color, imageId, Gravity.CENTER_HORIZONTAL, 0, LinearLayout.LayoutParams.MATCH_PARENT, R.id.share_bt_ll, null, -1, -1));
    }

    @Override
    public void shareViewWithGradient(View view, int color, int imageId, int gravity, int leftMargin, int width, int linearLayout) {
        // The caller chooses the logo's gravity, left margin, width and the id of the LinearLayout
        // that receives it.
        saveImage(captureViewWithPadding(view, color, imageId, gravity, leftMargin, width, linearLayout, null, -1, -1));
    }

    @Override
    public void shareView(View view, int color) {
        Bitmap bitmap = captureViewBitmap(view, color);
        // A null bitmap (out of memory) skips the save, so any earlier image file stays in place.
        if (bitmap != null) {
            saveImage(bitmap);
        }
    }

    /** The same capture into the image file as shareView, for the screens that share it themselves. */
    @Override
    public void captureView(View view, int backgroundColor) {
        shareView(view, backgroundColor);
    }

    @Override
    public Observable<Boolean> downloadAndShare(String url, String transactionId) {
        // The response body is written to disk and mapped to TRUE. An empty result from
        // saveResponseAsync, meaning the write failed, becomes FALSE through defaultIfEmpty.
        // Errors raised by the download stream itself are not turned into FALSE here.
        return downloadClient
                .fetchWithKey(downloadService.downloadFile(url), "sharePersonaliseTransaction")
                .flatMap(response -> Observable.wrap(saveDownloadedFile(transactionId, response))
                        .flatMap(ImageShareHelper::toSaveResult)
                        .defaultIfEmpty(Boolean.FALSE));
    }

    @Override
    public void shareImage() {
        shareSavedImage();
    }

    @Override
    public String getFilePath() {
        return imagePath;
    }

    /** The web screens' share: the view is captured into the image file, as shareView does. */
    @Override
    public void setShareView(View view, int backgroundColor) {
        shareView(view, backgroundColor);
    }

    /** The plain share sheet for the captured image. */
    @Override
    public void shareDefault() {
        shareSavedImage();
    }

    private ObservableSource<File> saveDownloadedFile(String transactionId, ResponseBody response) {
        return saveResponseAsync(response, transactionId);
    }

    private static ObservableSource<Boolean> toSaveResult(File file) {
        if (file == null) {
            return Observable.just(Boolean.FALSE);
        }
        return Observable.just(Boolean.TRUE);
    }

    /**
     * Drawing happens against the live view hierarchy, so calls must run on the UI thread and the
     * view must already be laid out, since its current width is used for measuring. When it
     * finishes, the padding is set to zero on every side, whatever it was before.
     */
    private Bitmap captureViewWithPadding(View view, int color, int imageId, int gravity, int leftMargin, int width, int linearLayout, TextView textView, int startGradient, int endGradient) {
        if (textView != null) {
            textView.setVisibility(ImageView.GONE);
        }
        ImageView imageView = new ImageView(context);

        // With imageId -1 an empty ImageView is still inserted, so its 20 px top and bottom
        // margins still take space.
        if (imageId != -1) {
            imageView.setImageResource(imageId);
        }

        view.setPadding(0, 50, 0, 50);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.setMargins(leftMargin, 20, 0, 20);

        LinearLayout linearLayoutView = view.findViewById(linearLayout);
        linearLayoutView.addView(imageView, 0, params);
        // Width is fixed at the current width while height is unspecified, so the view can grow to
        // fit the logo and the 50 px padding before it is laid out at its measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Traced example: a view laid out at 1080 by 1900 gives a 1080 by 1950 bitmap, the extra
        // 50 px giving more room below the view's drawn content.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight() + (50), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Precedence: the view's own background, then a diagonal top-left to bottom-right gradient
        // when both colours are set, otherwise the solid colour.
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            if (startGradient != -1 && endGradient != -1) {
                Paint paint = new Paint();
                Shader shader = new LinearGradient(0, 0, view.getWidth(), view.getHeight() + (50), startGradient, endGradient, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawPaint(paint);
            } else {
                canvas.drawColor(color);
            }
        }
        view.draw(canvas);

        // Undoes the temporary changes in reverse order, so the on-screen view loses the inserted
        // logo and gets its TextView back.
        linearLayoutView.removeView(imageView);
        if (textView != null) {
            textView.setVisibility(ImageView.VISIBLE);
        }
        view.setPadding(0, 0, 0, 0);

        return bitmap;
    }

    private Bitmap captureViewBitmap(View view, int color) {
        Bitmap bitmap = null;
        try {
            // Uses the view's current size without re-layout. Bitmap.createBitmap throws
            // IllegalArgumentException for a zero width or height, and only OutOfMemoryError is
            // caught here.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(color);
            }
            view.draw(canvas);
        } catch (OutOfMemoryError e) {
            Logger2.error("getBitmapFromViewWithoutLogo", e.getMessage());
        }
        return bitmap;
    }

    private void saveImage(Bitmap bitmap) {
        File imageFileFolder = new File(context.getFilesDir(), imageDir);
        try {
            if (imageFileFolder.exists()) {
                imageFileFolder.delete();
            }
            imageFileFolder.mkdirs();
            // FileOutputStream truncates any existing image.jpeg, so each save replaces the
            // previous capture at maximum JPEG quality.
            FileOutputStream outputStream = new FileOutputStream(String.format("%s/%s", imageFileFolder, imageFileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            Logger2.error("saveImage", e.getMessage());
        }
    }

    private void shareSavedImage() {
        File imageFileFolder = new File(context.getFilesDir(), imageDir);
        // Only the folder's existence is checked before building the content URI for image.jpeg.
        if (!imageFileFolder.exists()) {
            Logger2.debug("shareImage", "File not exists. Can't share the image!");
            return;
        }
        File imageFile = new File(imageFileFolder, imageFileName);
        // The authority, package name plus ".uri.provider", has to match a FileProvider declared
        // for the app, and the file must lie under a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".uri.provider", imageFile);
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                Intent chooserIntent = Intent.createChooser(shareIntent, "Choose an app");
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            }
        }
    }

    private Observable<File> saveResponseAsync(ResponseBody response, String transactionId) {
        // defer delays the blocking write until subscription, and a null result becomes an empty
        // stream instead of an error.
        return Observable.defer(() -> {
            File file = saveResponseBody(response, transactionId);
            return file == null ? Observable.<File>empty() : Observable.just(file);
        });
    }

    private File saveResponseBody(ResponseBody body, String filePath) throws Exception {
        return writeResponseToFile(body, filePath);
    }

    /**
     * The transaction id becomes the file name. Any failure returns null, which downloadAndShare
     * maps to FALSE.
     */
    private File writeResponseToFile(ResponseBody body, String imageName) {
        try {
            // The download goes to a separate share directory, not the images folder used for
            // captures.
            File shareDir = MiveDexUtils.getShareDirectory(context);
            if (!shareDir.exists()) {
                shareDir.mkdirs();
                Logger2.debug("Created directory to download " + shareDir.getAbsolutePath());
            }
            // Written under a "_" prefixed name first, renamed once both streams are closed
            File fileToDownload = new File(shareDir, "_" + imageName);
            try (InputStream inputStream = body.byteStream();
                 OutputStream outputStream = new FileOutputStream(fileToDownload)) {

                // Copies in 4 KB chunks and logs running progress against the length the response
                // body reports.
                byte[] buffer = new byte[4096];
                int totalBytesRead = 0;
                int bytesRead;

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                    Logger2.debug("Progress: " + totalBytesRead + "/" + body.contentLength() + " >>>> " + (float) totalBytesRead / body.contentLength());
                }

                outputStream.flush();
            }
            Logger2.debug("File saved successfully!");

            fileToDownload.renameTo(new File(shareDir, imageName));
            return fileToDownload;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Failed to save the file!");
            return null;
        }
    }
}
