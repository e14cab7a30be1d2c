/*
 * Component contract for storage injection. A builder that needs a Context creates it, and
 * injectStore fills a SecuredSharedPrefKeyValueStore's dependencies.
 */
package app.di2;

import android.content.Context;

import com.renvetro.mobile.framework.storage.services.impl.SecuredSharedPrefKeyValueStore;

import javax.inject.Singleton;

@Singleton
public interface StorageComponent {
    public interface StorageComponentBuilder {
        public StorageComponentBuilder setContext(Context context);

        public StorageComponent build();
    }

    void injectStore(SecuredSharedPrefKeyValueStore store);
}
