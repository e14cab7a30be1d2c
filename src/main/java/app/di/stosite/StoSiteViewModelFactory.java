/*
 * Builds the StoViewModel by delegating to StoSiteModule.provideStoSiteViewModel and checking the
 * result with Preconditions.checkNotNull.
 */
package app.di.stosite;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import app.sto.StoViewModel;
import app.sto.jwt.JwtGenerator;

import app.di8.Preconditions;

import com.google.gson.Gson;

import login.service.LoginService;

public final class StoSiteViewModelFactory implements bo.d_2<StoViewModel>{

    /**
     * The seven dependencies are forwarded in the order provideStoSiteViewModel declares them;
     * contentService here is a StorageSession and service a ContentApi, so the parameter names
     * give no hint of type.
     */
    public static StoViewModel createStoSiteViewModel(StoSiteModule instance,
                                                          StorageSession contentService,
                                                          ContentApi service,
                                                          RulesManager rulesManager,
                                                          JwtGenerator jwtGenerator,
                                                          LoginService loginService,
                                                          Gson gson,
                                                          IdentityServiceApi identityServiceApi) {
        // The message states the rule being enforced: a provider method not marked nullable must
        // not return null.
        return Preconditions.checkNotNull(instance.provideStoSiteViewModel(contentService, service, rulesManager,
                jwtGenerator, loginService, gson, identityServiceApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
