/*
 * Constructs a CardActivatedViewModel from the auth service, storage session and content API, and
 * exposes a FRAGMENT-qualified ViewModelProvider.Factory built around a supplied instance instead
 * of building one itself.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel;

import androidx.lifecycle.ViewModelProvider;

import auth.api.AuthService;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies CardActivatedViewModel and a FRAGMENT-qualified factory for it (CardActivatedFragment).
 */
public class CardActivatedViewModelModule {

    CardActivatedViewModel provideCardActivatedViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi) {
        // Arguments are positional (auth service, storage session, content API), so they must keep
        // the constructor's order.
        return new CardActivatedViewModel(authService, storageSession, contentApi);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(CardActivatedViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
