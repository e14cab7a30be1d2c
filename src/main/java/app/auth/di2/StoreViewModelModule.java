/*
 * Creates SignonErrorViewModel and exposes a given instance to fragments through a wrapping
 * ViewModelProvider.Factory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SignonErrorViewModel;

import javax.inject.Named;

/**
 * View Model Module
 */
public class StoreViewModelModule {
    SignonErrorViewModel provideViewModel(ContentApi api, IKeyValueStore iKeyValueStore) {
        return new SignonErrorViewModel(api);
    }

    /**
     * Qualified FRAGMENT, so injection points must request this name to get the wrapping factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(SignonErrorViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }


}
