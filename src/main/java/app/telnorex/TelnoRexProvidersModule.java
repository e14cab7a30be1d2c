/*
 * Provider methods called by the static factories: one builds a ZalroTecViewModel from its four
 * dependencies, and the other wraps a supplied ZalroTecViewModel in a
 * SingleInstanceViewModelFactory exposed under the "FRAGMENT" name qualifier.
 */
package app.telnorex;

import app.zalrotec.ZalroTecViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import auth.api.AuthService;

import app.content.ContentApi;

import com.google.gson.Gson;

import rules.RulesManager;

import javax.inject.Named;

public class TelnoRexProvidersModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentAdapter(ZalroTecViewModel presenter) {
        return new SingleInstanceViewModelFactory<>(presenter);
    }

    ZalroTecViewModel provideTelnoRexPresenter(RulesManager pickbrokers, Gson gson, AuthService authStateStore, ContentApi contentStateStore) {
        return new ZalroTecViewModel(pickbrokers, gson, authStateStore, contentStateStore);
    }
}
