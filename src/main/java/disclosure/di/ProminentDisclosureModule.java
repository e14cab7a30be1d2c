/*
 * Builds a PreloginViewModel from ContentApi and RulesManager, then wraps that view model in a
 * SingleInstanceViewModelFactory bound under the "FRAGMENT" qualifier; injection points must ask
 * for that name to get it.
 */
package disclosure.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.prelogin2.PreloginViewModel;
import rules.RulesManager;

import javax.inject.Named;

public class ProminentDisclosureModule {

    PreloginViewModel providePresenter(ContentApi contentApi, RulesManager rulesManager) {
        return new PreloginViewModel(contentApi, rulesManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PreloginViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
