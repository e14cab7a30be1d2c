/*
 * Static entry point that forwards the four services to
 * AppRatingWithCommentEnhancedDialogModule.provideDialog and returns the AppRatingNpsViewModel.
 * checkNotNull turns a null result into a NullPointerException carrying the quoted message.
 */
package apprating.di;

import rules.RulesManager;
import app.apprating2.AppRatingNpsViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.remote.RemoteDataSource;

public final class AppRatingWithCommentEnhancedDialogProvideDialogFactory implements bo.d_2<AppRatingNpsViewModel> {
  public static AppRatingNpsViewModel provideDialog(
          AppRatingWithCommentEnhancedDialogModule instance,
          RemoteDataSource remoteDataSource, ContentApi contentApi, RulesManager rulesManager,
          StorageSession storageSession) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDialog(remoteDataSource, contentApi, rulesManager, storageSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
