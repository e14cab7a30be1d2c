/*
 * Holds two providers: one constructs a PreloginContentViewModel, the other wraps a given model in
 * a SingleInstanceViewModelFactory. Both contact factory helpers call into it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class ContactViewModelModule2 {
    /**
     * The FRAGMENT name qualifies this binding so it can be told apart from other
     * ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideContactFragmentViewModel(PreloginContentViewModel preloginContentViewModel) {
        return new SingleInstanceViewModelFactory<>(preloginContentViewModel);
    }

    PreloginContentViewModel provideContactViewModel(ContentApi contentApi, RulesManager rulesManager) {
        return new PreloginContentViewModel(contentApi,rulesManager);
    }
}
