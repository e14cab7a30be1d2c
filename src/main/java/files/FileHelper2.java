/*
 * Keeps each capture's files under the app's internal files directory. prepareDirectory empties or
 * creates filesDir/path, and the five other static helpers are aliases of it. getImageData and its
 * alias convertBitmap turn a bitmap into JPEG bytes held in memory.
 */
package files;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The capture screens' file storage: each capture writes under filesDir/path, and a new capture
 * starts from an empty folder there.
 */
public class FileHelper2 {

    /**
     * Protected so FileHelper can extend it.
     */
    protected FileHelper2() {
    }

    /** Empties filesDir/path, creating it when missing. */
    public static void prepareDirectory(Context context, String path) {
        File dir = new File(context.getFilesDir(), path);
        if (dir.exists()) {
            // listFiles returns null when the path is not a readable directory, and then nothing
            // is deleted. The folder itself is kept; only its contents go.
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        } else {
            // mkdirs also creates missing parents, e.g. both levels of a path "a/b"; its result is
            // not checked.
            dir.mkdirs();
        }
    }

    public static void prepareFolder(Context context, String path) {
        prepareDirectory(context, path);
    }

    public static void cleanFiles(Context context, String path) {
        prepareDirectory(context, path);
    }

    public static void clearDirectory(Context context, String path) {
        prepareDirectory(context, path);
    }

    public static void clearFolder(Context context, String path) {
        prepareDirectory(context, path);
    }

    public static void deleteFiles(Context context, String path) {
        prepareDirectory(context, path);
    }

    /** The bitmap as JPEG bytes at full quality. */
    public static byte[] getImageData(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static byte[] convertBitmap(Bitmap bitmap) {
        return getImageData(bitmap);
    }

    private static void deleteRecursively(File file) {
        // Children go first because File.delete removes only empty directories; a plain file lists
        // as null and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
