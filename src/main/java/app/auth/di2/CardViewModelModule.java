/*
 * Creates a CardViewModel from five services and wraps a built instance in a fragment-qualified
 * SingleInstanceViewModelFactory, so the view model step comes first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.cookie2.CookieSettings;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class CardViewModelModule {
    /**
     * There is no caching, so each call yields a new CardViewModel with the arguments forwarded in
     * the constructor's order.
     */
    CardViewModel provideCardViewModel(ServiceApi serviceApi, CookieSettings cookieSettings, ContentApi contentApi, RulesManager rulesManager, IdentityServiceApi identityServiceApi) {
        return new CardViewModel(serviceApi, cookieSettings, contentApi, rulesManager, identityServiceApi);
    }

    /**
     * Tagged FRAGMENT to keep it apart from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(CardViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
