package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies UserRegisterSuccessViewModel and a FRAGMENT-qualified factory for it (UserRegisterSuccessFragment).
 */
public class UserRegisterSuccessViewModelModule {

    UserRegisterSuccessViewModel provideUserRegisterSuccessViewModel(ContentApi contentApi, IKeyValueStore keyValueStore) {
        return new UserRegisterSuccessViewModel(contentApi, keyValueStore);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(UserRegisterSuccessViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
