/*
 * Supplies the summary screen's PayNow700ViewModel from four collaborators, plus a
 * @Named("FRAGMENT") ViewModelProvider.Factory that wraps a given instance of it.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import paynow.viewmodel.PayNow700ViewModel;

public class PayNowSummaryModule {

    PayNow700ViewModel providePayNowSummaryViewModel(StorageSession session,
                                                     ContentApi contentApi, RulesManager rulesManager,
                                                     Gson gson) {
        // Arguments are passed in the order session, contentApi, rulesManager, gson, the same
        // order the method declares them.
        return new PayNow700ViewModel(session, contentApi,
                rulesManager, gson);

    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayNow700ViewModel viewModel) {
        // The factory is built around the received view model rather than creating one.
        return new ViewModelFactory<>(viewModel);
    }
}
