/*
 * Static entry point that passes the four services to
 * AppRatingWithCommentDialogModule.provideDialog and returns the AppRatingViewModel2. A null
 * result becomes a NullPointerException with the quoted message.
 */
package apprating.di;

import rules.RulesManager;
import app.apprating2.AppRatingViewModel2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.remote.RemoteDataSource;

public final class AppRatingWithCommentDialogProvideDialogFactory implements bo.d_2<AppRatingViewModel2> {
  public static AppRatingViewModel2 provideDialog(AppRatingWithCommentDialogModule instance,
      RemoteDataSource remoteDataSource, ContentApi contentApi, RulesManager rulesManager,
      StorageSession storageSession) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDialog(remoteDataSource, contentApi, rulesManager, storageSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
