/*
 * Copies a fixed set of five model files from a source directory into the app's internal files
 * directory, one file at a time; copyModelFilesQuietly wraps the copy and prints any IOException
 * instead of throwing it.
 */
package ekyc.hkid;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OcrFileCopier
{
    // Copies the OCR model files found in sDirPath into the app's files location, replacing older copies.
    public static void copyModelFiles(final Context context, final String sDirPath) throws IOException
    {
        final String files = context.getFilesDir().getAbsolutePath();
        final String[] fileNames = {"kv_hk_mocao_taiwan_passport.data", "kv_id_card.data", "kv_hongkong_id_card.data", "kv_mnn_det.data", "face.xml"};
        for (int i = 0; i < fileNames.length; i++)
        {
            final String dataPath = files + File.separator + fileNames[i];
            final File me = new File(files);
            if (!me.exists())
            {
                me.mkdirs();
            }
            // The existing copy is deleted before the source is checked, so a name missing from
            // sDirPath leaves no file at the destination afterwards.
            final File ff = new File(dataPath);
            if (ff.exists())
            {
                ff.delete();
            }
            try
            {
                // Plain concatenation, so sDirPath must end with a separator: "models/" yields
                // "models/face.xml", while "models" yields "modelsface.xml".
                final String srcPath = sDirPath + fileNames[i];
                final File f = new File(srcPath);
                if (f.exists())
                {
                    final InputStream fr = new FileInputStream(f);
                    final OutputStream fos = new FileOutputStream(dataPath);
                    final byte[] datas = new byte[1024];
                    int cnt;
                    // Copies in 1024-byte chunks; the loop ends when read returns -1 at end of
                    // file.
                    while ((cnt = fr.read(datas)) > 0)
                    {
                        fos.write(datas, 0, cnt);
                    }
                    fos.flush();
                    fos.close();
                    fr.close();
                }
            }
            catch (Exception ex)
            {
                // An exception from opening or copying one file is logged here and the loop moves
                // on to the next name, so such failures never leave copyModelFiles.
                Log.e("CopyOcrfileUtil", fileNames[i] + "is not found");
            }
        }
    }
    
    public static void copyModelFilesQuietly(final Context context, final String sDirPath) {
        try {
            copyModelFiles(context, sDirPath);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
