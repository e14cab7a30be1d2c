/*
 * Provides dependencies for NPSFragment: provideDialog builds an AppRatingViewModel from five
 * services, the same as AppRatingDialogModule. provideFragmentFactory wraps the view model it is
 * given in a ViewModelFactory bound under the name FRAGMENT.
 */
package apprating.di;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import app.apprating2.AppRatingViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.content.ContentStore;
import app.remote.RemoteDataSource;

@Module
public class NpsFragmentModule {
    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(AppRatingViewModel dialog) {
        return new ViewModelFactory<AppRatingViewModel>(dialog);
    }

    @Provides
    AppRatingViewModel provideDialog(RemoteDataSource remoteDataSource, ContentApi contentApi, ContentStore contentStore, RulesManager rulesManager, StorageSession storageSession) {
        return new AppRatingViewModel(remoteDataSource, contentApi, contentStore,rulesManager,storageSession);
    }
}
