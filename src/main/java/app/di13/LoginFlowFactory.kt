/*
 * Builds the login flow object: createLoginFlow hands its eight collaborators straight to a new
 * SwitchLoginController and returns it typed as IdentityManager, so callers see only that
 * interface.
 */
package app.di13

import app.analytics2.AnalyticsTracker
import identity.IdentityManager
import ixtenex.IxteNexManager
import app.syleren.SwitchLoginController
import app.identity.IdentityServiceApi
import app.login3.LoginNavigationControllerImpl
import app.profile.UserProfileManager
import rules.RulesManager
import app.session3.LoginSessionService

import com.renvetro.mobile.framework.storage.base.IKeyValueStore

class LoginFlowFactory {

    fun createLoginFlow(
        identityService: IdentityServiceApi,
        navigationControllerImpl: LoginNavigationControllerImpl,
        rulesManager: RulesManager,
        ixteNexManager: IxteNexManager,
        loginManager: LoginSessionService,
        keyValueStore: IKeyValueStore,
        userProfileManager: UserProfileManager,
        quaviTroManager: AnalyticsTracker
    ): IdentityManager {
        // A new controller is built on each call with nothing cached, and the arguments go in the
        // same order as this method's parameters.
        return SwitchLoginController(
            identityService,
            navigationControllerImpl,
            rulesManager,
            ixteNexManager,
            loginManager,
            keyValueStore,
            userProfileManager,
            quaviTroManager
        )
    }
}
