/*
 * Assembles the pre-login flow by constructing an OdysseyCvvPresenter from eleven injected
 * dependencies and returning it as an ArticleRepository. The factory holds no state and performs
 * no checks, and whatever the caller passes, including the Android Context, is handed on
 * unchanged.
 */
package app.di13

import android.content.Context

import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import identity.ArticleRepository
import ixtenex.IxteNexManager
import app.syleren.OdysseyCvvPresenter
import events.EventBus
import app.identity.IdentityServiceApi
import rules.RulesManager

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.google.gson.Gson

import navigation2.FragmentHost

class PreLoginFlowFactory {

    fun createPreLoginFlow(
        ixteNexManager: IxteNexManager,
        rulesManager: RulesManager,
        identityService: IdentityServiceApi,
        secureStorageManager: SecureStorageManager,
        context: Context,
        gson: Gson,
        eventBus: EventBus,
        navigationController: FragmentHost,
        quaviTroManager: AnalyticsTracker,
        keyValueStore: IKeyValueStore,
        preLoginQuaviTroHelper: PreLoginQuaviTroHelper
    ): ArticleRepository {
        // Each call yields a fresh presenter, and the constructor takes gson before context, the
        // reverse of this method's parameter order, so keep that order when editing.
        return OdysseyCvvPresenter(
            ixteNexManager,
            rulesManager,
            identityService,
            secureStorageManager,
            gson,
            context,
            eventBus,
            navigationController,
            quaviTroManager,
            keyValueStore,
            preLoginQuaviTroHelper
        )
    }
}
