/*
 * Supplies the STO site view model and a FRAGMENT-named ViewModelProvider.Factory that hands back
 * that one view model.
 */
package app.di.stosite;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import app.sto.StoViewModel;
import app.sto.jwt.JwtGenerator;

import com.google.gson.Gson;

import javax.inject.Named;

import login.service.LoginService;

public class StoSiteModule {

    /**
     * Wraps the given StoViewModel so the fragment's ViewModelProvider receives this exact object
     * rather than a newly built one.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(StoViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * Passes all seven dependencies to the StoViewModel constructor in the same order.
     */
    StoViewModel provideStoSiteViewModel(StorageSession contentService, ContentApi service, RulesManager rulesManager, JwtGenerator jwtGenerator, LoginService loginService, Gson gson, IdentityServiceApi identityServiceApi) {
        return new StoViewModel(contentService, service, rulesManager, jwtGenerator, loginService, gson, identityServiceApi);
    }
}
