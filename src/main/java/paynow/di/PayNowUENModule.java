/*
 * Supplies a PayNowBaseViewModel for the PayNowUENPaymentDetails screen, plus a @Named("FRAGMENT")
 * ViewModelProvider.Factory wrapping a given instance.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import paynow.viewmodel.PayNowBaseViewModel;

public class PayNowUENModule {

    PayNowBaseViewModel providePayNowUENViewModel(Gson gson, StorageSession session,
                                                  ContentApi contentApi,
                                                  RulesManager rulesManager) {
        // The four collaborators are forwarded in declaration order, gson first.
        return new PayNowBaseViewModel(gson, session, contentApi, rulesManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayNowBaseViewModel viewModel) {
        // The factory holds the received instance and does not create a new view model.
        return new ViewModelFactory<>(viewModel);
    }

}
