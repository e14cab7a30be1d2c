package com.zennotor.vcc.android.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.collection.LruCache;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import timber.log.Timber;

public class BitmapHelper {
    /**
     * Stays null until the first getBitmap call creates it. The private cache helpers below use it
     * without a null check, so they must only run after that.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    private static String PNG_FORMAT = "png";
    /**
     * Default avatar size.
     */
    private static int avatarSize = -1;
    /**
     * Default message avatar size.
     */
    private static int messageAvatarSize = -1;

    public static void setMessageAvatarSize(int value) {
        messageAvatarSize = value;
    }

    /**
     * Add bitmap to cache if different from CameraTakingPhotoPreview and already not exists
     *
     * @param bitmapHash       version of bitmap image
     * @param bitmapToAddCache bitmap image
     * @param bitmapScaleType  scale type image
     */
    private static void addBitmapToMemoryCache(String bitmapHash, Bitmap bitmapToAddCache, BitmapScaleType bitmapScaleType) {
        // Camera previews never enter the cache, so each preview is decoded again.
        if (bitmapScaleType.equals(BitmapScaleType.CameraTakingPhotoPreview)) {
            return;
        }

        // When an entry already exists for this hash, the first bitmap stored is kept and the new
        // one is dropped.
        if (getBitmapFromMemCache(bitmapHash) == null) {
            mMemoryCache.put(bitmapHash, bitmapToAddCache);
        }
    }

    /**
     * Add white border to bitmap
     *
     * @param bitmap         bitmap of image
     * @param borderSize     image border size
     * @param boarderColorID color id
     * @return bitmapWithBorder
     */
    private static Bitmap addWhiteBorder(Bitmap bitmap, int borderSize, int boarderColorID) {
        // The result is larger by twice the border on each axis and keeps the source config. For
        // example, 100x80 with a border of 5 becomes 110x90.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bitmap.getWidth() + borderSize * 2, bitmap.getHeight() + borderSize * 2, bitmap.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // The whole canvas is filled first and the source is then drawn offset by borderSize, so
        // only the margin shows this colour. drawColor treats the value as an ARGB colour.
        canvas.drawColor(boarderColorID);
        canvas.drawBitmap(bitmap, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Calculate bitmap screen size
     *
     * @param context
     * @param bitmapOptions bitmap options
     * @return scale
     */
    private static int calculateDefaultInSampleSize(Context context, BitmapFactory.Options bitmapOptions) {
        DisplayMetrics displayMetrics = DeviceInfoHelper.getScreenDisplayMetrics(context);
        // Uses the full screen width and height as the target size.
        return calculateInSampleSize(bitmapOptions, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Calc sample size
     *
     * @param options   content options
     * @param reqWidth  bitmap width
     * @param reqHeight bitmap high
     * @return scale
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 0;
        // A negative target returns 0. BitmapFactory treats a sample size of 0 like 1, meaning no
        // downscaling. Avatar sizes start at -1, so avatars fall into this case until
        // setAvatarSize is called.
        if (reqWidth < 0 || reqHeight < 0) {
            return inSampleSize;
        }
        inSampleSize = 1;
        // Images that already fit the target on both axes, including 0x0 bounds, keep a sample
        // size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles while both halves still exceed the target, so the decoded image stays at
            // least the requested size on both axes. Example: a 4000x3000 image with a 1000x1000
            // target has halves of 2000x1500, giving 2, and is decoded as 2000x1500.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Check if image already exists base on its hash
     *
     * @param bitmapHash bitmap image version
     * @return boolean value
     */
    private static boolean checkBitmapExists(String bitmapHash) {
        return mMemoryCache.get(bitmapHash) != null;
    }

    /**
     * Convert base64 encoded image to bitmap format
     *
     * @param context     android context
     * @param base64Image base64 encoded image
     * @return Bitmap of image
     */
    public static Bitmap convertToBitmap(Context context, String base64Image) {
        String pureBase64 = preparePureBase64(base64Image);
        byte[] decodedBytes = decodeBase64(pureBase64);
        // Uses scale type None (sample size 0, full resolution) with isString false, so this
        // bitmap is never cached.
        return BitmapHelper.getBitmap(context, decodedBytes, BitmapScaleType.None, false);
    }

    /**
     * Image bitmap to byte array
     *
     * @param bitmap image bitmap
     * @return decodedBytes bytes
     */
    public static byte[] convertToByteArray(Bitmap bitmap) {
        byte[] decodedBytes = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG output at quality 100 has no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            decodedBytes = stream.toByteArray();
            // The input bitmap is recycled here, so callers must not draw it afterwards. If
            // compression throws, the method returns null.
            bitmap.recycle();
        } catch (Exception e) {
            Timber.e(e, "convertToByteArray error");
        }
        return decodedBytes;
    }

    /**
     * Convert base64 encoded image to raw byte array
     *
     * @param base64Image base64 encoded image
     * @return raw byte[]
     */
    public static byte[] convertToRawBytes(String base64Image) {
        return decodeBase64(preparePureBase64(base64Image));
    }

    /**
     * Create cache memory
     */
    private static void createCashe() {
        final int memClass = (int) Runtime.getRuntime().maxMemory();
        // The budget is half the heap limit in bytes, because sizeOf counts bytes. For example, a
        // 256 MB limit gives a 128 MB cache.
        final int cacheSize = memClass / 2;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return getBitmapSize(bitmap);
            }
        };
    }

    /**
     * Create bitmap base on color
     *
     * @param width  bitmap width
     * @param height bitmap height
     * @param color  bitmap color
     * @return colorBitmap
     */
    public static Bitmap createColorBitmap(int width, int height, int color) {
        Bitmap colorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(colorBitmap);

        Paint colorPaint = new Paint();
        colorPaint.setColor(color);
        canvas.drawRect(0, 0, width, height, colorPaint);
        return colorBitmap;
    }

    /**
     * Create bitmap base on color with border
     *
     * @param width        bitmap width
     * @param height       bitmap height
     * @param color        bitmap color
     * @param borderWidth  border width
     * @param borderColour border colour
     * @return bitmap image
     */
    public static Bitmap createColorWithBorderBitmap(int width, int height, int color, int borderWidth, int borderColour) {
        Bitmap colorBitmap = createColorBitmap(width, height, color);
        return addWhiteBorder(colorBitmap, borderWidth, borderColour);
    }

    /**
     * Decode image base64
     *
     * @param base64Image base64 encoded image
     * @return byte[] decodedBytes
     */
    private static byte[] decodeBase64(String base64Image) {
        return Base64.decode(base64Image, Base64.DEFAULT);
    }

    /**
     * Decode image base64 and convert it to string
     *
     * @param base64Image base64 Image
     * @return string
     */
    public static String decodeBase64ToString(String base64Image) {
        String pureBase64 = preparePureBase64(base64Image);
        byte[] data = decodeBase64(pureBase64);
        // Decoded bytes are read as UTF-8 text.
        return new String(data, Charset.forName("UTF-8"));
    }

    /**
     * Helper method for decoding bitmap
     *
     * @param res
     * @param resId     id
     * @param reqWidth  width
     * @param reqHeight high
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Two-pass decode. This pass only fills outWidth and outHeight. The second pass reuses the
        // same options, so inJustDecodeBounds must be reset to false first.
        options.inJustDecodeBounds = true; // Don't produce image
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false; // image provide
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Get bitmap method
     *
     * @param bytes           raw byte array
     * @param mBitmapScaleType scale type of bitmap
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, byte[] bytes, BitmapScaleType mBitmapScaleType, boolean isString) {
        // The key depends only on the bytes. The same bytes requested with a different scale type
        // return the bitmap at whatever scale it was first cached.
        String bitmapHash = geyBitmapHash(bytes);
        Bitmap bitmap = null;
        if (mMemoryCache == null) {
            createCashe();
        }
        if (checkBitmapExists(bitmapHash)) {
            bitmap = getBitmapFromMemCache(bitmapHash);
        } else {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // Don't produce image
            // Reads the dimensions only. The real decode uses a fresh options object, so it keeps
            // the default inJustDecodeBounds of false.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = getScale(context, options, mBitmapScaleType);
            bitmap = BitmapFactory
                    .decodeByteArray(bytes, 0, bytes.length, bitmapOptions);
            // Results are cached only when isString is true and decoding succeeded. Camera
            // previews are also excluded inside addBitmapToMemoryCache.
            if (isString && bitmap != null) {

                addBitmapToMemoryCache(bitmapHash, bitmap, mBitmapScaleType);
            }
        }
        return bitmap;
    }

    /**
     * Get Bitmap from memory cache
     *
     * @param bitmapHash bitmapHash
     * @return Bitmap
     */
    private static Bitmap getBitmapFromMemCache(String bitmapHash) {
        return mMemoryCache.get(bitmapHash);
    }

    /**
     * Get bitmap allocation size in bytes
     *
     * @param bitmap Bitmap
     * @return byteSize
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /**
     * @return free space
     */
    private static int getMemoryCasheFreeSpace() {
        return mMemoryCache.maxSize() - mMemoryCache.size();
    }

    /**
     * Get image scale value from image scale type
     *
     * @param options          Options
     * @param bitmapScaleType bitmap scale type
     * @return scale
     */
    private static int getScale(Context context, BitmapFactory.Options options,
                                BitmapScaleType bitmapScaleType) {

        // Avatars target avatarSize, message avatars a fixed 100x100, and None returns 0 (full
        // size). Every other type targets the screen size.
        switch (bitmapScaleType) {
            case CustomerAvatar:
                return calculateInSampleSize(options,
                        avatarSize, avatarSize);
            case ConsultantAvatar:
                return calculateInSampleSize(options,
                        avatarSize, avatarSize);
            case StaticAd:
                return calculateDefaultInSampleSize(context, options);
            case BannerAd:
                return calculateDefaultInSampleSize(context, options);
            case None:
                return 0;
            case CameraTakingPhotoPreview:
                return calculateDefaultInSampleSize(context, options);
            case MessageAvatar:
                return calculateInSampleSize(options,
                        100, 100);
            case ScreenSizeImage:
                return calculateDefaultInSampleSize(context, options);
            default:
                return calculateDefaultInSampleSize(context, options);
        }
    }

    /**
     * Create image hash
     *
     * @param bytes byte array
     * @return image hash
     */
    private static String geyBitmapHash(byte[] bytes) {
        return String.valueOf(Arrays.hashCode(bytes));
    }

    /**
     * Check format of image
     *
     * @param format format String
     * @return true if format is PNG other wise false
     */
    public static boolean isPNGFormat(String format) {
        // Case-sensitive substring match: "image/png" returns true, "PNG" returns false.
        if (format.contains(PNG_FORMAT)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Strip everything up to and including the first comma
     *
     * @param base64image String
     * @return base64 String
     */
    public static String preparePureBase64(String base64image) {
        // Without a comma, indexOf returns -1 and the whole string is kept. For example,
        // "data:image/png;base64,AAAA" becomes "AAAA".
        return base64image.substring(base64image.indexOf(",") + 1);
    }

    /**
     * Set avatar size
     *
     * @param value avatar size
     */
    public static void setAvatarSize(int value) {
        avatarSize = value;
    }

    public enum BitmapScaleType {
        CustomerAvatar, ConsultantAvatar, StaticAd, BannerAd, None, CameraTakingPhotoPreview, MessageAvatar, ScreenSizeImage
    }
}
