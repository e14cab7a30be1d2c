/*
 * Dagger module that binds FingerprintAuthenticator as a singleton built from a key-value store
 * and the StorageSession.
 */
package app.storage.di;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StorageModule {

    @Provides
    @Singleton
    FingerprintAuthenticator provideStorage(IRoomKeyValueStore store, StorageSession storageSession) {
        // The object built is auth.fingerprint.FingerprintAuthenticator, named by its full
        // package, while the return type is the imported app.auth.fingerprint class.
        return new auth.fingerprint.FingerprintAuthenticator(store, storageSession);
    }
}
