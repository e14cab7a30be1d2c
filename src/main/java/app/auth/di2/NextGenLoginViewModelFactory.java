/*
 * Builds the NextGenLoginViewModel that NextGenLoginFragmentFactoryProvider takes as input. It
 * goes through PreLoginModule, which also supplies the article pieces the view model depends on.
 * ArticleUseCaseFactory yields the ArticlesUseCase and PreLoginInvestManagerFactory yields the
 * PreLoginRepository. PreloginArticlesManagerFactory combines both, with an ArticleCache and
 * FeatureRules, into an ArticlesViewModel, and provide here receives that type. The same
 * ArticleCache and FeatureRules types come in again here as the final two arguments, so both
 * methods draw them from the same kind of binding.
 */
package app.auth.di2;

import accounts.AccountDataSource;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.config4.ConfigStore;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import app.session3.LoginSessionService;
import app.view.ContentScreen;
import auth.api.AuthService;
import auth.api.SessionState;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenLoginViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticlesViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import app.prelogin.store.FeatureRules;
import ixtenex.IxteNexManager;
import events.EventBus;
import features.FeatureFlags;
import login.service.LoginService;
import identity.ArticleRepository;
import identity.ArticleSource;
import identity.IdentityManager;
import rules.RulesManager;

import kdkj.strings.StringIndexer;

/**
 * Keeps no fields, so each call of provide stands on its own and the caller must supply the
 * PreLoginModule instance every time; the module, not this class, decides how the forty
 * dependencies are used.
 */
public final class NextGenLoginViewModelFactory implements Factory<NextGenLoginViewModel> {
    /**
     * Forwards every dependency unchanged, and in this order, to
     * PreLoginModule.provideLoginViewModel. Any change to that method's parameters must be
     * copied both into this list and into the call below. The first thirty arguments match
     * LoginFragmentViewModelFactory.provide. The next four are the article source, the
     * ArticlesViewModel, the article repository and the identity manager, and they sit before
     * clientId. featureRules and articleCache come last. The ArticlesViewModel parameter keeps the
     * name prelOginManager; it is the same type that PreloginArticlesManagerFactory builds from
     * this module.
     */
    public static NextGenLoginViewModel provide(PreLoginModule instance, AuthService authService,
                                                 EnrollmentLoginApi enrollmentLoginApi,
                                                 ContentApi contentApi, IKeyValueStore storage, IRoomKeyValueStore roomStorage, AnalyticsTracker analyticsTracker, FingerprintAuthenticator fingerprintAuthenticator, StorageSession storageSession, FingerprintDBHelper fingerPrintDBHelper, LoginService loginService, SecureStorageManager hydraBrain, EventBus eventBus, Gson gson,
                                                 IxteNexManager ixteNexManager, RulesManager rulesManager, ServiceApi serviceApi, PreLoginQuaviTroHelper sitecat,
                                                 ErrorHandler errorHandler, PartnerAuthService partnerAuthService, AppFlowPerfLogger appFlowPerfLogger, AccountDataSource accountDataSource, ConfigStore configStore, IdentityServiceApi identityServiceApi, IdentityCache identityCache, SecurityManager securityManager, FeatureFlags featureFlagStore, SessionState sessionState, TextFieldMaskUtils textFieldMaskUtils, DeviceDetailsBuilder deviceDetailsBuilder, ServicingEventRepository servicingEventRepository, ArticleSource articleSource, ArticlesViewModel prelOginManager, ArticleRepository articleRepository, IdentityManager identityManager, String clientId, ContentScreen contentScreen, LoginSessionService loginSessionService, MasAuthManager masAuthManager, FeatureRules featureRules, ArticleCache articleCache) {
        // The argument list copies the parameter list in the same sequence, name by name, and
        // forty dependencies go to the module call. The four article arguments shift the tail. For
        // example, clientId is the 31st dependency in LoginFragmentViewModelFactory.provide but
        // the 35th here, and masAuthManager moves from 34th to 38th, so code copied between the
        // two calls must adjust those positions. Whatever provideLoginViewModel returns goes to
        // Preconditions.checkNotNull with a message argument taken from StringIndexer under a
        // fixed key, and callers get that method's return value.
        return Preconditions.checkNotNull(instance.provideLoginViewModel(authService, enrollmentLoginApi, contentApi, storage,roomStorage,analyticsTracker,
                fingerprintAuthenticator, storageSession,fingerPrintDBHelper, loginService, hydraBrain, eventBus, gson, ixteNexManager,
                rulesManager, serviceApi, sitecat, errorHandler, partnerAuthService, appFlowPerfLogger,accountDataSource,configStore,
                identityServiceApi, identityCache,securityManager, featureFlagStore, sessionState, textFieldMaskUtils, deviceDetailsBuilder,servicingEventRepository,articleSource, prelOginManager,articleRepository,identityManager,clientId,contentScreen,loginSessionService,masAuthManager,featureRules,articleCache), StringIndexer._getString("4292"));
    }
}
