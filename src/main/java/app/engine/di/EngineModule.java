/*
 * Declares how the engine pieces are built. provideDownloadService turns the Retrofit qualified as
 * INIT_RETROFIT into an EngineDownloadService, and provideEngine combines that service with a
 * Context and a WebRequestService into a new OcrEngineDataManager.
 */
package app.engine.di;

import android.content.Context;

import app.cache.WebRequestService;
import app.ocr.OcrEngineDataManager;

import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public class EngineModule {

    // Components

    @Singleton
    static OcrEngineDataManager provideEngine(
            Context context,
            WebRequestService auth,
            EngineDownloadService svc) {
        return new OcrEngineDataManager(context, auth, svc);
    }

    // Download service

    @Singleton
    EngineDownloadService provideDownloadService(@Named("INIT_RETROFIT") Retrofit retrofit) {
        // Retrofit generates the implementation of the EngineDownloadService interface from the
        // Retrofit instance passed in.
        return retrofit.create(EngineDownloadService.class);
    }
}
