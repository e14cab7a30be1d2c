/*
 * Provides the summary screen's A2aReturnViewModel from storage, Gson, rules and content, and
 * wraps it in a ViewModelFactory named FRAGMENT.
 */
package fps.di;

import app.payment.a2a.A2aReturnViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class FPSSummaryModule {

    /**
     * Needs the fewest inputs of the FPS modules: four services and no PayNow200ViewModel, so it
     * does not depend on the other providers.
     */
    A2aReturnViewModel provideSummaryViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager,
                                                ContentApi contentApi) {
        return new A2aReturnViewModel(storageSession, gson, rulesManager, contentApi);
    }

    /**
     * The factory named FRAGMENT here wraps the A2aReturnViewModel it is given.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSummaryFragmentFactory(A2aReturnViewModel a2AReturnViewModel) {
        return new ViewModelFactory<>(a2AReturnViewModel);
    }
}
