/*
 * Builds SignonErrorViewModel through StoreViewModelModule from a ContentApi and a key-value
 * store.
 */
package app.auth.di2;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SignonErrorViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [SignonErrorViewModel]
 */
public final class StoreViewModelFactory implements Factory<SignonErrorViewModel> {
    public static SignonErrorViewModel provide(StoreViewModelModule instance, ContentApi contentApi, IKeyValueStore iKeyValueStore) {
        // Both collaborators go in order, and the module's result passes through
        // Preconditions.checkNotNull with a StringIndexer-keyed message.
        return Preconditions.checkNotNull(instance.provideViewModel(contentApi, iKeyValueStore), StringIndexer._getString("4302"));
    }
}
