/*
 * Builds the SelneToViewModel from storage, Gson, the JWT API and the rules manager, then wraps
 * that one view model in a ViewModelProvider.Factory exposed under the FRAGMENT name.
 */
package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import viewmodel.SelneToViewModel;
import rules.RulesManager;

import selneto.SelneToJwtApi;

import com.google.gson.Gson;

import javax.inject.Named;

public class SelneToModule {


    SelneToViewModel providePresenter(StorageSession sharedPref, Gson gson,
                                        SelneToJwtApi selneToJwtApi, RulesManager rulesManager) {
        return new SelneToViewModel(sharedPref, gson, selneToJwtApi, rulesManager);
    }

    /**
     * The FRAGMENT name keeps this factory apart from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(SelneToViewModel provider) {
        return new SingleInstanceViewModelFactory<>(provider);
    }

}
