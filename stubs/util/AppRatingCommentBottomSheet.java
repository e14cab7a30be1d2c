// Stand-in for the eKYC liveness SDK's result writer (util.AppRatingCommentBottomSheet; the vendor's liveness SDK is
// not served by the registries here). Called members only: the liveness payload is written as the named file in the
// session folder under the app's files (as the v1 liveness screen writes its selfie file) and its path is the token
// handed back to the host.
package util;

import android.content.Context;

import com.telletro.selfie.model.RawDataAttribute;
import com.telletro.selfie.utils.Error;
import com.telletro.selfie.utils.SystemErrorException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AppRatingCommentBottomSheet {

    private AppRatingCommentBottomSheet() {
    }

    public static String submit(Context context, byte[] data, String sessionPath, RawDataAttribute type, String fileName)
            throws SystemErrorException {
        File dir = new File(context.getFilesDir(), sessionPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new SystemErrorException(Error.submitFileError);
        }
        return file.getAbsolutePath();
    }
}
