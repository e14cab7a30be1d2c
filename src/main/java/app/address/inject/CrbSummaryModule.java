/*
 * Binds the summary screen's CrossBorderPaymentPage, built from four dependencies, and a
 * "FRAGMENT"-qualified ViewModelProvider.Factory that wraps that instance.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import crb.viewmodel.CrossBorderPaymentPage;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CrbSummaryModule {
    /**
     * The arguments reach the constructor in the order they are received; the method is unscoped,
     * so each request builds a new page object.
     */
    @Provides
    CrossBorderPaymentPage createSummaryViewModel(StorageSession session , ContentApi contentApi ,
                                                                      RulesManager rulesManager, Gson gson){
        return new CrossBorderPaymentPage(session,contentApi, rulesManager, gson);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrossBorderPaymentPage viewModel) {
        return new ViewModelFactory<CrossBorderPaymentPage>(viewModel);
    }
}
