/*
 * Copies five fixed data and model files from a source location given as a path prefix into the
 * app's private files directory. Any existing copy is replaced.
 */
package com.telletro.card.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyOcrfilesUtil {

    public static void copyDataBase(Context context, String ABIName) {
       String filesDir = context.getFilesDir().getAbsolutePath();
        // This list is the whole set; a file that is not named here is never copied.
        String[] fileNames = {"kv_hk_mocao_taiwan_passport.data", "kv_id_card.data","kv_hongkong_id_card.data","kv_mnn_det.data","face.xml"};
        for (int i = 0 ; i<fileNames.length;i++) {
            String outFileName = filesDir + File.separator + fileNames[i];
            File file = new File(filesDir);
            if (!file.exists())
                file.mkdirs();
            file = new File(outFileName);
            // The old copy is deleted before the source is checked. If the source is missing, the
            // file ends up absent rather than keeping its previous version.
            if (file.exists())
                file.delete();

            try {
                // The prefix and the file name are joined without a separator, so ABIName must end
                // with one. For example, "/x/" gives "/x/face.xml", while "/x" gives "/xface.xml".
                String inputFileName = ABIName + fileNames[i];
                File filein = new File(inputFileName);
                // A missing source is skipped with no log; only an exception during the copy
                // reaches the error log below.
                if (filein.exists()) {
                    InputStream myInput = new FileInputStream(filein);
                    OutputStream myOutput = new FileOutputStream(outFileName);

                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();
                }

            } catch (Exception e) {
               Log.e("CopyOcrfileUtil", fileNames[i] + "is not found");
            }

        }
    }

    /**
     * Only delegates to copyDataBase, passing the same arguments.
     */
    public static void initCopyOcrfiles(Context context, String ABIName) {
        copyDataBase(context, ABIName);
    }
}
