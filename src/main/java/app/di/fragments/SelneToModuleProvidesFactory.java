/*
 * Static entry point that forwards storage, Gson, the JWT API and the rules manager to
 * SelneToModule.providePresenter and returns the built view model after a
 * Preconditions.checkNotNull check with an indexed message.
 */
package app.di.fragments;

import app.bridge.StorageSession;

import app.di8.Preconditions;

import viewmodel.SelneToViewModel;
import rules.RulesManager;

import selneto.SelneToJwtApi;

import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class SelneToModuleProvidesFactory implements bo.d_2<SelneToViewModel> {

    /**
     * Arguments are passed in the same order that providePresenter declares them.
     */
    public static SelneToViewModel provideSelneToPresenter(SelneToModule module, StorageSession sharedPref,
                                                               Gson gson, SelneToJwtApi selneToJwtApi,
                                                               RulesManager rulesManager) {
        return Preconditions.checkNotNull(module.providePresenter(sharedPref, gson, selneToJwtApi, rulesManager),
                StringIndexer._getString("6356"));
    }
}
