/*
 * Builds a TempPasswordResetViewModel from eleven services. The static helper calls
 * SplashViewModelModule.provideSplashViewModel, then returns what Preconditions.checkNotNull gives
 * back for that model and a string StringIndexer looks up by key.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class AuthViewModelFactory implements d_2<TempPasswordResetViewModel> {
    /**
     * The arguments go to provideSplashViewModel in exactly this order, so a change to either
     * parameter list must be copied to the other. A null instance throws NullPointerException
     * before anything is built.
     */
    public static TempPasswordResetViewModel proxyProvideAuthViewModel(SplashViewModelModule instance, AuthService authService, StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, ServiceApi serviceApi, IKeyValueStore keyValueStorage, Gson gson, ErrorHandler errorHandler, IdentityServiceApi identityService, MasAuthManager masAuthManager, AppFlowPerfLogger appFlowPerfLogger) {
        return Preconditions.checkNotNull(instance.provideSplashViewModel(authService, storageSession, contentApi, rulesManager, serviceApi, keyValueStorage, gson, errorHandler, identityService, masAuthManager, appFlowPerfLogger), StringIndexer._getString("4280"));
    }
}
