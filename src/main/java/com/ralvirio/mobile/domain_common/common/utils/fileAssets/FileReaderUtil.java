package com.ralvirio.mobile.domain_common.common.utils.fileAssets;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Utility class to read text contents from the assets folder.
 */
public final class FileReaderUtil {

    private static final String TAG = FileReaderUtil.class.getName();

    private FileReaderUtil() {
        // Throwing here means even reflective instantiation fails. The class offers only static
        // helpers.
        throw new UnsupportedOperationException("no instances");
    }

    /**
     * Get text of an asset (file). Lines are joined without separators.
     * Read errors are logged and the text read so far is returned.
     *
     * @param context
     *            - application context
     * @param fullFilename
     *            - File name to return
     * @return String - Text from file
     */
    public static String getText(Context context, String fullFilename) {
        AssetManager assetManager;

            Log.i("getText fullFilename=%s ", fullFilename);
            assetManager = context.getResources().getAssets();

        // Read File
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // A missing asset surfaces as an IOException from open, so the result is then an empty
            // string.
            inputStreamReader = new InputStreamReader(assetManager.open(fullFilename));
            reader = new BufferedReader(inputStreamReader);
            String line;
            // readLine strips line terminators, so an asset "a\nb\n" yields "ab" and an empty
            // asset yields "".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Log.w(TAG, "Error reading asset [%s]" + fullFilename);
        } finally {
            // Close both readers
            if (null != inputStreamReader) {
                // Each close has its own try, so a failure closing one reader still lets the other
                // be closed.
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    Log.w(TAG, "inputStreamReader.close failed");
                }
            }
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.w(TAG, "reader.close failed");
                }
            }
        }

        return stringBuilder.toString();
    }
}
