/*
 * Builds ProfileContentViewModel from the content API and a key-value store, and wraps a
 * ProfileContentViewModel as a ViewModelProvider.Factory qualified by FRAGMENT.
 */
package app.dashboard.inject;

import app.dashboard.ProfileContentViewModel;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Named;

public class CardModule {


    /**
     * Each call creates a new instance; the module holds no fields and caches nothing.
     */
    ProfileContentViewModel provideCardInteractor(ContentApi contentRepository, IKeyValueStore cryptoStore){
        return new ProfileContentViewModel(contentRepository,cryptoStore);
    }

    /**
     * Only injection points that ask for the FRAGMENT name are matched to this binding.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideCardViewModel(ProfileContentViewModel interactor){
        return new SingleInstanceViewModelFactory<>(interactor);
    }
}
