/*
 * Builds an OcrEngineDataManager whenever get is called. It draws a Context, a WebRequestService
 * and an EngineDownloadService from its three providers and hands them through proxyProvideEngine
 * to the static EngineModule.provideEngine. Because that method is static, no EngineModule
 * instance is stored, unlike DownloadServiceFactory. No result is kept, so each get yields
 * whatever the module returns for that call.
 */
package app.engine.di;

import android.content.Context;

import app.cache.WebRequestService;
import app.ocr.OcrEngineDataManager;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import javax.inject.Provider;

public final class EngineFactory implements d_2<OcrEngineDataManager> {
    private final Provider<Context> contextProvider;

    private final Provider<WebRequestService> authProvider;

    private final Provider<EngineDownloadService> downloadServiceProvider;

    public EngineFactory(Provider<Context> contextProvider, Provider<WebRequestService> authProvider, Provider<EngineDownloadService> downloadServiceProvider) {
        this.contextProvider = contextProvider;
        this.authProvider = authProvider;
        this.downloadServiceProvider = downloadServiceProvider;
    }

    public static EngineFactory create(Provider<Context> contextProvider, Provider<WebRequestService> authProvider, Provider<EngineDownloadService> downloadServiceProvider) {
        return new EngineFactory(contextProvider, authProvider, downloadServiceProvider);
    }

    /**
     * Static entry point that calls EngineModule.provideEngine directly and passes the result
     * through Preconditions.checkNotNull with the non-null message.
     */
    public static OcrEngineDataManager proxyProvideEngine(Context context, WebRequestService auth, EngineDownloadService svc) {
        return Preconditions.checkNotNull(EngineModule.provideEngine(context, auth, svc), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OcrEngineDataManager get() {
        // All three providers are resolved before provideEngine runs, so an exception from any of
        // them propagates out of get and no manager is built.
        return proxyProvideEngine(contextProvider.get(), authProvider.get(), downloadServiceProvider.get());
    }
}
