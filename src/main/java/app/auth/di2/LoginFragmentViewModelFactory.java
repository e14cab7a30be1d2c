package app.auth.di2;

import accounts.AccountDataSource;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.biometric.api.EnrollmentLoginApi;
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
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import ixtenex.IxteNexManager;
import events.EventBus;
import features.FeatureFlags;
import login.service.LoginService;
import rules.RulesManager;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [LoginFragmentViewModel]
 */
public final class LoginFragmentViewModelFactory implements Factory<LoginFragmentViewModel> {
    /**
     * Static entry point that forwards every dependency unchanged to
     * LoginFragmentModule.provideLoginViewModel. The arguments go over in the same order as this
     * parameter list, so a parameter added, removed or moved in provideLoginViewModel must be
     * mirrored both here and in the call below. clientId is the only plain String in the list, and
     * several collaborators share a role but not a type: storage and roomStorage,
     * identityServiceApi and identityCache, analyticsTracker and sitecat. Each must go to its own
     * slot. Names such as hydraBrain and sitecat are kept as they stand and name a
     * SecureStorageManager and a PreLoginQuaviTroHelper.
     */
    public static LoginFragmentViewModel provide(LoginFragmentModule instance, AuthService authService,
                                                 EnrollmentLoginApi enrollmentLoginApi,
                                                 ContentApi contentApi, IKeyValueStore storage, IRoomKeyValueStore roomStorage, AnalyticsTracker analyticsTracker, FingerprintAuthenticator fingerprintAuthenticator, StorageSession storageSession, FingerprintDBHelper fingerPrintDBHelper, LoginService loginService, SecureStorageManager hydraBrain, EventBus eventBus, Gson gson,
                                                 IxteNexManager ixteNexManager, RulesManager rulesManager, ServiceApi serviceApi, PreLoginQuaviTroHelper sitecat,
                                                 ErrorHandler errorHandler, PartnerAuthService partnerAuthService, AppFlowPerfLogger appFlowPerfLogger, AccountDataSource accountDataSource, ConfigStore configStore, IdentityServiceApi identityServiceApi, IdentityCache identityCache, SecurityManager securityManager, FeatureFlags featureFlagStore, SessionState sessionState, TextFieldMaskUtils textFieldMaskUtils, DeviceDetailsBuilder deviceDetailsBuilder, ServicingEventRepository servicingEventRepository, String clientId, ContentScreen contentScreen, LoginSessionService loginSessionService, MasAuthManager masAuthManager) {
        // The module's result passes through Preconditions.checkNotNull with an indexed message
        // before it is returned.
        return Preconditions.checkNotNull(instance.provideLoginViewModel(authService, enrollmentLoginApi, contentApi, storage,roomStorage,analyticsTracker,
                fingerprintAuthenticator, storageSession,fingerPrintDBHelper, loginService, hydraBrain, eventBus, gson, ixteNexManager,
                rulesManager, serviceApi, sitecat, errorHandler, partnerAuthService, appFlowPerfLogger,accountDataSource,configStore,
                identityServiceApi, identityCache,securityManager, featureFlagStore, sessionState, textFieldMaskUtils, deviceDetailsBuilder,servicingEventRepository,clientId,contentScreen,loginSessionService,masAuthManager), StringIndexer._getString("3726"));
    }
}
