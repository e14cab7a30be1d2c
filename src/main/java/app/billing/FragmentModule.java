/*
 * Builds a CheckDepositViewModel from an AuthService and wraps it in a
 * SingleInstanceViewModelFactory for use with ViewModelProvider.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import auth.api.AuthService;

import javax.inject.Named;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class FragmentModule {

    CheckDepositViewModel createFragment(AuthService authService) {
        return new CheckDepositViewModel(authService);
    }

    /**
     * The "FRAGMENT" qualifier tells this binding apart from other ViewModelProvider.Factory
     * bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createFragmentBuilder(CheckDepositViewModel context) {
        return new SingleInstanceViewModelFactory<>(context);
    }
}
