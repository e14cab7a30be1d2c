package mivedex.di;

import android.content.Context;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.share.ImageShareHelper;

import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import storage.ContextHolder;

/**
 * Supplies the file store the MiveDex screens capture their offer image into and share from.
 */
public class MiveDexFileStoreModule {

    ContextHolder provideFileStore(Context context, StorageSession storageSession, ApiService2 apiService2,
                                   EngineDownloadService engineDownloadService) {
        return new ImageShareHelper(context, storageSession, apiService2, engineDownloadService);
    }

}
