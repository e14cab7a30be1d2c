/*
 * Static entry point that forwards the five services to NpsFragmentModule.provideDialog and
 * returns the AppRatingViewModel. If the module returns null, checkNotNull throws a
 * NullPointerException with the quoted message.
 */
package apprating.di;

import rules.RulesManager;
import app.apprating2.AppRatingViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.content.ContentStore;
import app.remote.RemoteDataSource;

public final class NpsFragmentProvideDialogFactory implements bo.d_2<AppRatingViewModel> {
  public static AppRatingViewModel provideDialog(NpsFragmentModule instance,
      RemoteDataSource remoteDataSource, ContentApi contentApi, ContentStore contentStore,
      RulesManager rulesManager, StorageSession storageSession) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDialog(remoteDataSource, contentApi, contentStore, rulesManager, storageSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
