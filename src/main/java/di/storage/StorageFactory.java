/*
 * Factory that builds the storage provider from an injected Context by delegating to StorageModule
 * and rejecting a null result. Each get call resolves the context afresh and returns what the
 * module produces for it.
 */
package di.storage;

import android.content.Context;

import valvolix.ValvoLixProvider;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<ValvoLixProvider> {
    private final Provider<Context> contextProvider;

    public StorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ValvoLixProvider get() {
        return provideStorage(contextProvider.get());
    }

    public static StorageFactory create(Provider<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }

    public static ValvoLixProvider provideStorage(Context context) {
        // checkNotNull turns a null from the module into an error with this message instead of
        // handing null to callers.
        return Preconditions.checkNotNull(StorageModule.provideContextStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
