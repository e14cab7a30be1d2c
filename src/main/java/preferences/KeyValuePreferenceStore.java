package preferences;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

/** The {@link PreferenceStore} kept in the app's key-value store. */
public class KeyValuePreferenceStore implements PreferenceStore {

    private final IKeyValueStore keyValueStore;

    public KeyValuePreferenceStore(IKeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }
}
