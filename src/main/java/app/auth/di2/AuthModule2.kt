/*
 * Builds the login terms view model from thirteen collaborators and wraps that one instance in a
 * ViewModelProvider.Factory qualified as FRAGMENT. The factory method takes the view model as its
 * argument, so the view model must be built before the factory can be. Neither method keeps state;
 * each simply constructs a new object from what it is given.
 */
package app.auth.di2

import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginTncViewModel
import com.google.gson.Gson
import javax.inject.Named
import com.renvetro.mobile.framework.security.base.SecurityManager
import app.bridge.StorageSession
import app.auth.fingerprint.FingerprintAuthenticator
import app.content.ContentApi
import app.identity.IdentityServiceApi
import app.identity2.IdentityCache
import login.service.LoginService
import rules.RulesManager
import app.servicing.ServicingEventRepository
import auth.api.AuthService
import app.lifecycle.instance.SingleInstanceViewModelFactory

class AuthModule2 {

    fun provideAuthViewModel(
        sharedPrefKeyValueStore: IKeyValueStore,
        sessionManager: StorageSession,
        authenticationManager: AuthService,
        contentManager: ContentApi,
        deviceCapabilityManager: FingerprintAuthenticator,
        fingerprintDBHelper: FingerprintDBHelper,
        obnezaManager: LoginService,
        rulesManager: RulesManager,
        gson: Gson,
        identityService: IdentityServiceApi,
        identityServiceStorage: IdentityCache,
        moEngageManager: ServicingEventRepository,
        securityManager: SecurityManager
    ): LoginTncViewModel {
        // Arguments are positional, so their order must follow the LoginTncViewModel constructor;
        // the parameter names here do not bind them.
        return LoginTncViewModel(
            sharedPrefKeyValueStore,
            sessionManager,
            authenticationManager,
            contentManager,
            deviceCapabilityManager,
            fingerprintDBHelper,
            obnezaManager,
            rulesManager,
            gson,
            identityService,
            identityServiceStorage,
            moEngageManager,
            securityManager
        )
    }

    /**
     * The FRAGMENT qualifier keeps this factory apart from any unqualified
     * ViewModelProvider.Factory, so only requests carrying the same qualifier receive it.
     */
    @Named("FRAGMENT")
    fun provideAuthFragmentFactory(viewModel: LoginTncViewModel): ViewModelProvider.Factory {
        return SingleInstanceViewModelFactory(viewModel)
    }
}
