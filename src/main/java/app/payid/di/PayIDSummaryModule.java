/*
 * Binds the PayID summary screen's PayIdTransferCompleteViewModel, built from four dependencies,
 * and a "FRAGMENT"-qualified ViewModelProvider.Factory that wraps that instance.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import payid.PayIdTransferCompleteViewModel;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PayIDSummaryModule {

    /**
     * Unscoped, so each request builds a new view model.
     */
    @Provides
    PayIdTransferCompleteViewModel createViewModel(StorageSession session , ContentApi contentApi ,
                                                   RulesManager rulesManager, Gson gson){
        return new PayIdTransferCompleteViewModel(session,contentApi,rulesManager,gson);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayIdTransferCompleteViewModel viewModel) {
        return new ViewModelFactory<PayIdTransferCompleteViewModel>(viewModel);
    }
}
