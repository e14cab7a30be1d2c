/*
 * Provides the view model for the comment dialog: provideDialog builds an AppRatingViewModel2 from
 * four services and needs no ContentStore, unlike AppRatingDialogModule. provideFragmentFactory
 * wraps that view model in a ViewModelFactory bound under the name FRAGMENT.
 */
package apprating.di;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import app.apprating2.AppRatingViewModel2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.remote.RemoteDataSource;

@Module
public class AppRatingWithCommentDialogModule {
    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(AppRatingViewModel2 dialog) {
        return new ViewModelFactory<AppRatingViewModel2>(dialog);
    }

    @Provides
    AppRatingViewModel2 provideDialog(RemoteDataSource remoteDataSource, ContentApi contentApi,RulesManager rulesManager, StorageSession storageSession) {
        return new AppRatingViewModel2(remoteDataSource,contentApi,rulesManager, storageSession);
    }
}
