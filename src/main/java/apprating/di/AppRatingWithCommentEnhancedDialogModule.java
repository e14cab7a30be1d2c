/*
 * Provides the view model for the enhanced comment dialog: provideDialog builds an
 * AppRatingNpsViewModel from four services, with no ContentStore. provideFragmentFactory wraps the
 * view model it is given in a ViewModelFactory, which is bound under the name FRAGMENT.
 */
package apprating.di;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import app.apprating2.AppRatingNpsViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.remote.RemoteDataSource;

@Module
public class AppRatingWithCommentEnhancedDialogModule {
    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(AppRatingNpsViewModel dialog) {
        return new ViewModelFactory<AppRatingNpsViewModel>(dialog);
    }

    @Provides
    AppRatingNpsViewModel provideDialog(RemoteDataSource remoteDataSource, ContentApi contentApi,RulesManager rulesManager, StorageSession storageSession) {
        return new AppRatingNpsViewModel(remoteDataSource,contentApi,rulesManager, storageSession);
    }
}
