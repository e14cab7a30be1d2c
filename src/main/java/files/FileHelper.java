package files;

import android.content.Context;

/** The capture screens' file storage under the name some screens import (see {@link FileHelper2}). */
public final class FileHelper extends FileHelper2 {

    private FileHelper() {
    }

    public static void initFileStorage(Context context, String path) {
        prepareDirectory(context, path);
    }
}
