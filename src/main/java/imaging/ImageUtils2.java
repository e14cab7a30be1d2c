package imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.view.Surface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Image helpers of the camera, document-upload and cheque-scan screens: the EXIF rotation of a
 * captured JPEG, turning and cutting bitmaps, encoding them within a pixel bound, sizes in KB/MB,
 * and the camera preview's display orientation.
 */
public final class ImageUtils2 {

    private ImageUtils2() {
    }

    /** Degrees (0, 90, 180, 270) a captured JPEG must be turned to stand upright, from its EXIF. */
    public static int readRotation(byte[] jpeg) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static int getOrientation(byte[] jpeg) {
        return readRotation(jpeg);
    }

    /** The bitmap turned clockwise by degrees; the same bitmap when degrees is 0. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A new bitmap cut round the centre of the picture to the ratio height/width (compact
     * pictures are cut the same way).
     */
    public static Bitmap cropToRatio(boolean compact, Bitmap bitmap, float ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratio > 0) {
            if (height > width * ratio) {
                height = Math.max(1, Math.round(width * ratio));
            } else {
                width = Math.max(1, Math.round(height / ratio));
            }
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    public static Bitmap resizeBitmap(boolean compact, Bitmap bitmap, float ratio) {
        return cropToRatio(compact, bitmap, ratio);
    }

    /**
     * The bitmap encoded in format at quality, first scaled down (keeping its shape) to fit within
     * maxWidth x maxHeight pixels when it is larger.
     */
    public static byte[] compress(Bitmap bitmap, int quality, double maxWidth, double maxHeight, Bitmap.CompressFormat format) {
        Bitmap scaled = bitmap;
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = (float) Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(format, quality, out);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return out.toByteArray();
    }

    public static byte[] compressBitmap(Bitmap bitmap, int quality, double maxWidth, double maxHeight, Bitmap.CompressFormat format) {
        return compress(bitmap, quality, maxWidth, maxHeight, format);
    }

    public static double toKilobytes(int bytes) {
        return bytes / 1024.0;
    }

    public static double toMegabytes(int bytes) {
        return bytes / (1024.0 * 1024.0);
    }

    /** Turns the camera's preview to match how the activity's display is turned. */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
