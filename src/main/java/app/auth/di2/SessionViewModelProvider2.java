/*
 * Static entry point that gets a StoreBackedViewModel from
 * SessionViewModelModule2.provideSessionViewModel, forwarding both key-value stores and the
 * storage session in order.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.StoreBackedViewModel;
import app.bridge.StorageSession;
import kdkj.strings.StringIndexer;

public final class SessionViewModelProvider2 implements bo.d_2<StoreBackedViewModel> {
  /**
   * A null view model raises NullPointerException with the StringIndexer message, which is looked
   * up on every call. A non-null one is returned unchanged.
   */
  public static StoreBackedViewModel provideViewModel(SessionViewModelModule2 instance,
      IKeyValueStore keyValueStore, IRoomKeyValueStore roomKeyValueStore,
      StorageSession storageSession) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideSessionViewModel(keyValueStore, roomKeyValueStore, storageSession), StringIndexer._getString("3790"));
  }
}
