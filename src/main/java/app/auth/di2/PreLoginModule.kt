/*
 * Assembles the pre-login object graph. A tiles use case and an invest repository feed the tile
 * manager, the tile manager feeds the next-gen login view model, and that view model is wrapped in
 * a FRAGMENT-qualified factory. No method holds state; the order of creation follows only from
 * which method's return type another takes as a parameter. Several collaborators, including
 * ContentApi, AnalyticsTracker, PreLoginQuaviTroHelper, AppFlowPerfLogger, ArticleCache and
 * FeatureRules, are requested by more than one method.
 */
package app.auth.di2

import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenLoginViewModel
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.preloginarticles.data.mapper.ArticleDataToDomainMapper
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.ArticlesUseCase
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.GetPreLoginTilesUseCaseImpl
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticlesViewModel
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginArticlesRepository
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginRepository
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginTileManagerImpl
import com.renvetro.mobile.pt3.starter.dormevik.data.service.PreLoginInvestService
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.google.gson.Gson
import app.api.ServiceApi
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import app.bridge.StorageSession
import app.biometric.api.EnrollmentLoginApi
import app.auth.fingerprint.FingerprintAuthenticator
import app.auth.api.MasAuthManager
import app.content.ContentApi
import app.config4.ConfigStore
import ixtenex.IxteNexManager
import events.EventBus
import app.identity.IdentityServiceApi
import app.identity2.IdentityCache
import app.interdiction.ApiService2
import app.lifecycle.instance.SingleInstanceViewModelFactory
import login.service.LoginService
import identity.ArticleRepository
import identity.ArticleSource
import identity.IdentityManager
import features.FeatureFlags
import app.prelogin.store.CustomerPrefs
import app.prelogin.store.FeatureRules
import accounts.AccountDataSource
import rules.RulesManager
import app.session3.LoginSessionService
import app.servicing.ServicingEventRepository
import app.view.ContentScreen
import repository.PreLoginViewModelFactory
import auth.api.AuthService
import auth.api.SessionState
import javax.inject.Named

/**
 * Holds no fields; every method builds a new object from its arguments alone.
 */
class PreLoginModule {

    /**
     * Takes forty collaborators and forwards them unchanged, including the ArticlesViewModel from
     * providePreLoginTileManager as preLoginTileManager. dynamicContentQueryParams is the only
     * plain String among them, and its DYNAMIC_DRUPAL_QUERY_PARAMS qualifier is what separates it
     * from any other String binding.
     */
    fun provideLoginViewModel(
        authenticationRepository: AuthService,
        biometricManager: EnrollmentLoginApi,
        contentManager: ContentApi,
        sharedPrefKeyValueStore: IKeyValueStore,
        roomKeyValueStore: IRoomKeyValueStore,
        quaviTroManager: AnalyticsTracker,
        deviceCapabilityManager: FingerprintAuthenticator,
        sessionManager: StorageSession,
        fingerprintDBHelper: FingerprintDBHelper,
        obnezaManager: LoginService,
        secureStorageManager: SecureStorageManager,
        eventBus: EventBus,
        gson: Gson,
        ixteNexManager: IxteNexManager,
        rulesManager: RulesManager,
        e2EManager: ServiceApi,
        preLoginQuaviTroHelper: PreLoginQuaviTroHelper,
        errorHandler: ErrorHandler,
        partnerAuthService: PartnerAuthService,
        appFlowPerfLogger: AppFlowPerfLogger,
        productServiceAvailabilityManager: AccountDataSource,
        iotaManager: ConfigStore,
        identityService: IdentityServiceApi,
        identityServiceStorage: IdentityCache,
        securityManager: SecurityManager,
        odysseyManaer: FeatureFlags,
        loginEligibilityManager: SessionState,
        textFieldMaskUtils: TextFieldMaskUtils,
        deviceDetails: DeviceDetailsBuilder,
        moEngageManager: ServicingEventRepository,
        paymentManager: ArticleSource,
        preLoginTileManager: ArticlesViewModel,
        servicingManager: ArticleRepository,
        identityManager: IdentityManager,
        @Named("DYNAMIC_DRUPAL_QUERY_PARAMS")
        dynamicContentQueryParams: String,
        tmxManager: ContentScreen,
        loginManager: LoginSessionService,
        masManager: MasAuthManager,
        appRulesProvider: FeatureRules,
        investStorageProvider: ArticleCache
    ): NextGenLoginViewModel {
        // Arguments are positional, so their order must track the NextGenLoginViewModel
        // constructor exactly. Adding, removing or reordering a constructor parameter means
        // editing both the parameter list above and this call.
        return NextGenLoginViewModel(
            authenticationRepository,
            biometricManager,
            contentManager,
            sharedPrefKeyValueStore,
            roomKeyValueStore,
            quaviTroManager,
            deviceCapabilityManager,
            sessionManager,
            fingerprintDBHelper,
            obnezaManager,
            secureStorageManager,
            eventBus,
            gson,
            ixteNexManager,
            rulesManager,
            e2EManager,
            preLoginQuaviTroHelper,
            errorHandler,
            partnerAuthService,
            appFlowPerfLogger,
            productServiceAvailabilityManager,
            iotaManager,
            identityService,
            identityServiceStorage,
            securityManager,
            odysseyManaer,
            loginEligibilityManager,
            textFieldMaskUtils,
            deviceDetails,
            moEngageManager,
            paymentManager,
            preLoginTileManager,
            servicingManager,
            identityManager,
            dynamicContentQueryParams,
            tmxManager,
            loginManager,
            masManager,
            appRulesProvider,
            investStorageProvider
        )
    }

    /**
     * Feeds providePreLoginTileManager, which takes this ArticlesUseCase as
     * getPreLoginTilesUseCase. The PreLoginViewModelFactory argument is handed to the
     * implementation together with the mapper and RulesManager.
     */
    fun provideGetPreLoginTilesUseCase(
        drupalContentRepository: PreLoginViewModelFactory,
        articleDataToDomainMapper: ArticleDataToDomainMapper,
        rulesManager: RulesManager
    ): ArticlesUseCase {
        // The concrete GetPreLoginTilesUseCaseImpl is returned as the ArticlesUseCase interface,
        // so consumers depend only on that interface.
        return GetPreLoginTilesUseCaseImpl(drupalContentRepository, articleDataToDomainMapper, rulesManager)
    }

    /**
     * Takes the NextGenLoginViewModel from provideLoginViewModel, so the whole chain above is
     * built before this factory exists. AuthModule2's factory method uses the same FRAGMENT
     * qualifier and return type.
     */
    @Named("FRAGMENT")
    fun provideFragmentViewModelFactory(viewModel: NextGenLoginViewModel): ViewModelProvider.Factory {
        return SingleInstanceViewModelFactory(viewModel)
    }

    /**
     * Builds the PreLoginRepository that providePreLoginTileManager receives as investManager,
     * from the session, ApiService2 and PreLoginInvestService.
     */
    fun provideInvestManager(
        iSessionManager: StorageSession,
        serviceController: ApiService2,
        preLoginInvestService: PreLoginInvestService
    ): PreLoginRepository {
        return PreLoginArticlesRepository(
            iSessionManager,
            serviceController,
            preLoginInvestService
        )
    }

    /**
     * Combines the outputs of provideGetPreLoginTilesUseCase and provideInvestManager with
     * storage, rules and analytics collaborators. Its ArticlesViewModel result becomes the
     * preLoginTileManager argument of provideLoginViewModel.
     */
    fun providePreLoginTileManager(
        getPreLoginTilesUseCase: ArticlesUseCase,
        mContentManager: ContentApi,
        investManager: PreLoginRepository,
        appFlowPerfLogger: AppFlowPerfLogger,
        appStorageProvider: CustomerPrefs,
        investStorageProvider: ArticleCache,
        appRulesProvider: FeatureRules,
        quaviTroManager: AnalyticsTracker,
        preLoginQuaviTroHelper: PreLoginQuaviTroHelper
    ): ArticlesViewModel {
        // ArticleCache, FeatureRules, AnalyticsTracker and PreLoginQuaviTroHelper are also
        // parameters of provideLoginViewModel, so these collaborators are handed to both the tile
        // manager and the login view model.
        return PreLoginTileManagerImpl(
            getPreLoginTilesUseCase,
            mContentManager,
            investManager,
            appFlowPerfLogger,
            appStorageProvider,
            investStorageProvider,
            appRulesProvider,
            quaviTroManager,
            preLoginQuaviTroHelper
        )
    }
}
