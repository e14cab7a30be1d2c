/*
 * Creates a StoreBackedViewModel from two key-value stores and a storage session, then wraps a
 * built instance in a fragment-qualified SingleInstanceViewModelFactory, so the view model comes
 * first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.StoreBackedViewModel;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class SessionViewModelModule2 {
    /**
     * Each call builds a new instance, because the module has no fields. Both the IKeyValueStore
     * and the IRoomKeyValueStore are passed through.
     */
    StoreBackedViewModel provideSessionViewModel(IKeyValueStore keyValueStore, IRoomKeyValueStore roomKeyValueStore, StorageSession storageSession) {
        return new StoreBackedViewModel(keyValueStore, roomKeyValueStore, storageSession);
    }

    /**
     * Named FRAGMENT to tell this Factory apart from others of its type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSessionFragmentViewModelFactory(StoreBackedViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
