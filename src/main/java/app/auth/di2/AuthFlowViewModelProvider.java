package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import kdkj.strings.StringIndexer;

/**
 * Static entry point, so callers need no provider instance to get an ActivateNowViewModel.
 */
public final class AuthFlowViewModelProvider implements bo.d_2<ActivateNowViewModel> {
  public static ActivateNowViewModel provideViewModel(ProfileViewModelModule instance,
      AuthService authService, StorageSession storageSession, ContentApi contentApi,
      IKeyValueStore keyValueStore) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull, and its return value is
    // what callers get.
    return dagger.internal.Preconditions.checkNotNull(instance.provideViewModel(authService, storageSession, contentApi, keyValueStore), StringIndexer._getString("3966"));
  }
}
