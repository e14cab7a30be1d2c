/*
 * Builds a ProxyTransferViewModel by calling FPSConfirmReviewModule.provideConfirmReviewViewModel
 * with the caller's arguments and passing the result through Preconditions.checkNotNull.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.google.gson.Gson;

import app.payment.a2a.ProxyTransferViewModel;
import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import paynow.viewmodel.PayNow200ViewModel;
import app.payment.api2.PayNowApi;
import rules.RulesManager;

public final class FPSConfirmReviewModuleProvideViewModelFactory implements d_2<ProxyTransferViewModel>{
    /**
     * The arguments keep the module method's order, with apiConfig before contentApi; the module
     * then swaps those two for the constructor.
     */
    public static ProxyTransferViewModel proxyProvideConfirmReviewViewModel(
        FPSConfirmReviewModule instance, PayNow200ViewModel payNowViewModel, StorageSession storageSession,
        Gson gson, RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi,
        PayNowApi payNowApi, FPSManager fpsManager) {
        return Preconditions.checkNotNull(instance.provideConfirmReviewViewModel(payNowViewModel, storageSession, gson, rulesManager,
                        apiConfig, contentApi, payNowApi, fpsManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
