/*
 * Provides an ImportantNoticeViewModel built from ContentApi, IKeyValueStore and Gson, and a
 * FRAGMENT-named ViewModelProvider.Factory that wraps such a model. ProfileEditViewModelFactory
 * and ProfileEditFragmentViewModelFactory delegate here.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class ProfileEditViewModelModule {
    /**
     * FRAGMENT sets this factory binding apart from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideProfileEditFragmentViewModel(ImportantNoticeViewModel importantNoticeViewModel) {
        return new SingleInstanceViewModelFactory<>(importantNoticeViewModel);
    }

    /**
     * The constructor arguments follow this order exactly, so both lists must change together.
     */
    ImportantNoticeViewModel provideProfileEditViewModel(
            ContentApi contentApi,
            IKeyValueStore keyValueStorage,
            Gson gson) {
        return new ImportantNoticeViewModel(contentApi, keyValueStorage, gson);
    }

}
