/*
 * Binds the PayID enter-amount screen's PayIdEnterAmountViewModel, built from six dependencies,
 * and a "FRAGMENT"-qualified ViewModelProvider.Factory that wraps it. Dagger resolves the view
 * model first and then passes it to the factory method.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import core.ApiConfig;
import rules.RulesManager;
import payid.PayIdEnterAmountViewModel;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PayIDEnterAmountModule {

    /**
     * Unscoped, so every injection gets a new PayIdEnterAmountViewModel. Unlike the contact-list
     * screen, it also needs IxteNexManager.
     */
    @Provides
    PayIdEnterAmountViewModel createViewModel(StorageSession session , ContentApi contentApi ,
                                              ApiConfig apiConfig , Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager){
        return new PayIdEnterAmountViewModel(session,contentApi,apiConfig,gson,rulesManager,ixteNexManager);
    }

    /**
     * The qualifier must match the one on the fragment's injection point.
     */
    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayIdEnterAmountViewModel viewModel) {
        return new ViewModelFactory<PayIdEnterAmountViewModel>(viewModel);
    }
}
