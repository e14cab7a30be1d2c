/*
 * Supplies the storage provider as a new ValvoLixFetcher bound to the given Context.
 */
package di.storage;

import android.content.Context;

import valvolix.ValvoLixProvider;
import app.valvolix.ValvoLixFetcher;

import javax.inject.Singleton;

public class StorageModule {
    @Singleton
    static ValvoLixProvider provideContextStore(Context context) {
        return new ValvoLixFetcher(context);
    }
}
