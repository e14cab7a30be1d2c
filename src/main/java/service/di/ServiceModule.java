/*
 * Declares how the identity services are built: the Retrofit-backed IdentityApiService, the
 * LoginRepository, the repository behind IdentityServiceApi, and an IdentityService view of that
 * repository. Each method constructs its object directly from the parameters it receives, and the
 * factories in this package call them. LoginRepository and IdentityServiceApi need each other, and
 * the deferred dagger.Lazy parameter on the login side is what lets both be built.
 */
package service.di;

import identity.IdentityService;

import app.api.ServiceApi;
import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.content4.ContentCache;
import app.identity.IdentityServiceApi;
import app.identity.IdentityTransmitManager;
import app.identity.TransmitIdentityService;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.prelogin.store.FeatureRules;
import app.token.TokenRepository;
import app.telletro.TelletroApi;
import app.telletro.TelletroListener;
import auth.api.AuthService;
import login.flow.IdentityLoginRepository;
import login.flow.LoginRepository;
import policy.IdentityPolicy;

import rules.RulesManager;
import ixtenex.IxteNexManager;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.data.service.IdentityApiService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

public class ServiceModule {

    /**
     * Returns the repository itself, so IdentityService and IdentityServiceApi resolve to the same
     * object; this compiles only because IdentityServiceApi is an IdentityService.
     */
    @Singleton
    IdentityService provideServiceBinding(IdentityServiceApi repository) {
        return repository;
    }

    @Singleton
    IdentityServiceApi provideRepository(IdentityTransmitManager dataSource,
                                         IdentityCache device, LoginRepository authManager,
                                         ContentCache cache, StorageSession config,
                                         ServiceApi analytics,
                                         RulesManager logger, AppFlowPerfLogger perfLogger,
                                         dagger.Lazy<AuthService> interceptor,
                                         dagger.Lazy<AuthSessionState> mapper, Gson gson,
                                         IKeyValueStore store,
                                         FeatureRules featureRules,
                                         dagger.Lazy<TelletroApi> telletroApiLazy,
                                         dagger.Lazy<TelletroListener> converter,
                                         IdentityPolicy policy,
                                         TokenRepository settings) {
        // Arguments are forwarded in declaration order; the four dagger.Lazy values go in
        // unresolved, so their objects are created only when TransmitIdentityService asks for
        // them.
        return new TransmitIdentityService(dataSource, device, authManager, cache, config,analytics, logger,perfLogger, interceptor,
                mapper,gson,store, featureRules, telletroApiLazy, converter, policy
                , settings);
    }

    /**
     * IdentityServiceApi is taken here only as dagger.Lazy, while provideRepository takes a
     * LoginRepository directly. The two bindings depend on each other, and only this side is
     * wrapped.
     */
    @Singleton
    LoginRepository provideAuthManager(
            StorageSession config,
            ApiService2 network,
            IdentityApiService validator,
            MfaPresenter store,
            IKeyValueStore logger, RulesManager crypto, IxteNexManager device, IdentityCache secureStorageManager
            , SecureStorageManager secureStorageManager2, dagger.Lazy<IdentityServiceApi> storage) {

        // The storage argument stays a dagger.Lazy, so creating the login repository does not
        // itself require the IdentityServiceApi to exist yet.
        return new IdentityLoginRepository(config, network, validator, store, logger, crypto,device,secureStorageManager
        , secureStorageManager2, storage);
    }

    @Singleton
    IdentityApiService provideIdentityApiService(@Named("NGA_RETROFIT") Retrofit retrofit) {
        return retrofit.create(IdentityApiService.class);
    }

}
