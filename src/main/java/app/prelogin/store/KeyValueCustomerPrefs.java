/*
 * Reads two customer values from the key-value store, each by blocking the calling thread until
 * the store gives its single answer.
 */
package app.prelogin.store;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

/** Reads the customer's preferences from the local key-value store. */
public class KeyValueCustomerPrefs implements CustomerPrefs {

    private final IKeyValueStore keyValueStore;

    public KeyValueCustomerPrefs(IKeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    @Override
    public String getCustomerId() {
        return keyValueStore.retrieveString("CustomerId", "").blockingGet();
    }

    @Override
    public boolean isCardOnly() {
        // Only the text "true", in any letter case, gives true; a missing key reads as "false", so
        // it gives false.
        return Boolean.parseBoolean(keyValueStore.retrieveString("isCardOnly", "false").blockingGet());
    }
}
