/*
 * Static entry point that obtains a UserSessionViewModel from
 * PasswordViewModelModule2.providePasswordViewModel, forwarding the four services in the same
 * order.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserSessionViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import kdkj.strings.StringIndexer;

public final class PasswordViewModelProvider implements bo.d_2<UserSessionViewModel> {
  /**
   * A null view model from the module becomes a NullPointerException carrying the StringIndexer
   * message, looked up on every call. A non-null one is returned unchanged.
   */
  public static UserSessionViewModel provideViewModel(PasswordViewModelModule2 instance,
      AuthService authService, StorageSession storageSession, ContentApi contentApi,
      IKeyValueStore keyValueStore) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.providePasswordViewModel(authService, storageSession, contentApi, keyValueStore), StringIndexer._getString("3468"));
  }
}
