/*
 * Declares how the login core is built from twelve collaborators and how that same object is
 * offered again under the ApiBase type. CoreFactory2 calls provideObnezaCore to build the core,
 * and ServiceFactory calls provideService to expose it as ApiBase.
 */
package app.di.obneza;

import app.api.ApiBase;

import android.content.Context;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import obneza.ObnezaOnboardingImpl;
import login.service.LoginService;
import rules.RulesManager;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.obneza.service.ObnezaService;
import com.google.gson.Gson;

import javax.inject.Singleton;

/**
 * Provides the Obneza login core and exposes that same object under ApiBase as well.
 */
public class ObnezaModule {
    /**
     * Returns its argument unchanged, with no cast. This only compiles because LoginService is
     * assignable to ApiBase, so ApiBase consumers receive exactly the instance the caller passes
     * in.
     */
    @Singleton
    ApiBase provideService(LoginService core) {
        return core;
    }

    @Singleton
    LoginService provideObnezaCore(FingerprintAuthenticator authService
            , StorageSession config
            , ApiService2 tracker
            , SecureStorageManager storage
            , MfaPresenter prefs
            , SecurityManager security
            , ObnezaService obnezaService
            , Context context
            , Gson gson
            , RulesManager analytics
            , AppFlowPerfLogger perfLogger
            , IdentityServiceApi featureFlags
    ){
        // Arguments are positional, so keep them in the order the ObnezaOnboardingImpl
        // constructor takes them.
        return new ObnezaOnboardingImpl(authService, config,tracker, storage,prefs,security,obnezaService,context,gson,analytics,perfLogger,featureFlags);
    }
}
