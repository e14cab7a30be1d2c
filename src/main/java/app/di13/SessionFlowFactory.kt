/*
 * Produces the session flow object: createSessionFlow wraps nine dependencies, among them the
 * content API and secure storage, in a new ScanQrButtonConfigurator exposed as ArticleSource.
 */
package app.di13

import android.content.Context

import identity.ArticleSource
import app.content.ContentApi
import ixtenex.IxteNexManager
import app.syleren.ScanQrButtonConfigurator
import events.EventBus
import app.identity.IdentityServiceApi
import rules.RulesManager

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.google.gson.Gson

import navigation2.FragmentHost

class SessionFlowFactory {

    fun createSessionFlow(
        ixteNexManager: IxteNexManager,
        rulesManager: RulesManager,
        identityService: IdentityServiceApi,
        secureStorageManager: SecureStorageManager,
        contentManager: ContentApi,
        context: Context,
        gson: Gson,
        eventBus: EventBus,
        navigationController: FragmentHost
    ): ArticleSource {
        // Built fresh per call with no caching, and as in the pre-login factory, gson is passed
        // ahead of context.
        return ScanQrButtonConfigurator(
            ixteNexManager,
            rulesManager,
            identityService,
            secureStorageManager,
            contentManager,
            gson,
            context,
            eventBus,
            navigationController
        )
    }
}
