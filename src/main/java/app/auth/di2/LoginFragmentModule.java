/*
 * Puts together the login fragment's view model from thirty-four injected services, exposes a
 * given instance through a FRAGMENT-qualified ViewModelProvider.Factory, and adapts the identity
 * package's ArticleRepository into the app.article one that the login screen calls. The first two
 * methods form a chain when the injector passes the built view model into the factory method. The
 * adapter stands apart and holds only the servicing object it is given.
 */
package app.auth.di2;

import accounts.AccountDataSource;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.config4.ConfigStore;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.servicing.ServicingEventRepository;
import app.session3.LoginSessionService;
import app.view.ContentScreen;
import auth.api.AuthService;
import auth.api.SessionState;
import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import events.EventBus;
import features.FeatureFlags;
import ixtenex.IxteNexManager;
import login.service.LoginService;
import rules.RulesManager;

import javax.inject.Named;

/**
 * Builds the LoginFragmentViewModel and a fragment factory around it.
 */
public class LoginFragmentModule {

    /**
     * Every dependency goes to the LoginFragmentViewModel constructor unchanged, in this order.
     */
    LoginFragmentViewModel provideLoginViewModel(AuthService authService, EnrollmentLoginApi enrollmentLoginApi,
            ContentApi contentApi, IKeyValueStore storage, IRoomKeyValueStore roomStorage, AnalyticsTracker analyticsTracker,
            FingerprintAuthenticator fingerprintAuthenticator, StorageSession storageSession, FingerprintDBHelper fingerPrintDBHelper,
            LoginService loginService, SecureStorageManager secureStorage, EventBus eventBus, Gson gson, IxteNexManager ixteNexManager,
            RulesManager rulesManager, ServiceApi serviceApi, PreLoginQuaviTroHelper preLoginQuaviTroHelper, ErrorHandler errorHandler,
            PartnerAuthService partnerAuthService, AppFlowPerfLogger appFlowPerfLogger, AccountDataSource accountDataSource,
            ConfigStore configStore, IdentityServiceApi identityServiceApi, IdentityCache identityCache, SecurityManager securityManager,
            FeatureFlags featureFlags, SessionState sessionState, TextFieldMaskUtils textFieldMaskUtils,
            DeviceDetailsBuilder deviceDetailsBuilder, ServicingEventRepository servicingEventRepository,
            @Named("DYNAMIC_DRUPAL_QUERY_PARAMS") String clientId, ContentScreen contentScreen,
            LoginSessionService loginSessionService, MasAuthManager masAuthManager) {
        // Because the call is positional, adding or moving a dependency means editing the
        // signature and this argument list together. The only plain String, clientId, is the 31st
        // argument. It is resolved by its qualifier name, because the bare String type alone would
        // not single out one binding.
        return new LoginFragmentViewModel(authService, enrollmentLoginApi, contentApi, storage, roomStorage, analyticsTracker,
                fingerprintAuthenticator, storageSession, fingerPrintDBHelper, loginService, secureStorage, eventBus, gson,
                ixteNexManager, rulesManager, serviceApi, preLoginQuaviTroHelper, errorHandler, partnerAuthService,
                appFlowPerfLogger, accountDataSource, configStore, identityServiceApi, identityCache, securityManager,
                featureFlags, sessionState, textFieldMaskUtils, deviceDetailsBuilder, servicingEventRepository, clientId,
                contentScreen, loginSessionService, masAuthManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(LoginFragmentViewModel viewModel) {
        // The factory wraps the instance passed in, so the fragment obtains that view model rather
        // than one the factory creates itself.
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * The report-lost start of the login screen, for a customer who signs in with an existing
     * account: the pre-login servicing action that sets up the report-lost deep drop.
     */
    app.article.ArticleRepository provideArticleRepository(identity.ArticleRepository servicingManager) {
        // Two types share the simple name ArticleRepository, so both are written with their
        // packages. The returned app.article one has the single start(Activity) method, and this
        // lambda implements it by calling handleReportLostCard on the identity one. start accepts
        // any Activity, but the cast needs a FragmentActivity: a plain Activity throws
        // ClassCastException when start runs, not when the repository is provided.
        return activity -> servicingManager.handleReportLostCard((FragmentActivity) activity);
    }
}
