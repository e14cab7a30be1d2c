/*
 * Creates SaveUserIdViewModel from its collaborators and wraps it in a ViewModelProvider.Factory
 * for fragments; AccountViewModelFactory and AccountFragmentFactoryProvider call these two
 * methods.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.api.ServiceApi;
import app.biometric.api.EnrollmentLoginApi;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel;
import com.google.gson.Gson;
import rules.RulesManager;

import javax.inject.Named;

/**
 * View Model Module
 */
public class AccountViewModelModule2 {
    /**
     * The FRAGMENT qualifier keeps this binding apart from other ViewModelProvider.Factory
     * bindings, so injection points must ask for the same name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(SaveUserIdViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    SaveUserIdViewModel provideViewModel(ContentApi api, IKeyValueStore iKeyValueStore, EnrollmentLoginApi enrollmentLoginApi,
                                         RulesManager rulesManager, Gson gson, ServiceApi serviceApi) {
        return new SaveUserIdViewModel(api,iKeyValueStore,enrollmentLoginApi,rulesManager,gson,serviceApi);
    }
}
