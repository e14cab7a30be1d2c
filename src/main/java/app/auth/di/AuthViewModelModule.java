package app.auth.di;

import androidx.lifecycle.ViewModel;

import app.prelogin3.AuthenticationViewModel;

/**
 * Binds the AuthenticationViewModel as a plain ViewModel (the same instance, no wrapping).
 */
public class AuthViewModelModule {

    ViewModel provideViewModelFactory(AuthenticationViewModel viewModel) {
        return viewModel;
    }
}
