/*
 * Caches a provider-created value behind a weak reference and creates it again when the value has
 * been collected or cleared. If the provider throws a ContextException or returns null, get3
 * throws an IllegalStateException.
 */
package com.soltefen.mobile.context;

import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public class WeakValueHolder<T> {

    public static final Logger2 LOG = LoggerFactory.getLogger(WeakValueHolder.class);

    /**
     * Null until the first successful get3, and null again after clear.
     */
    public WeakReference<T> cachedRef;
    public Provider2<T> provider;

    public WeakValueHolder(Provider2<T> provider) {
        this.provider = provider;
    }

    /**
     * After clearing, the next get3 asks the provider again.
     */
    public void clear() {
        if (cachedRef != null) {
            cachedRef.clear();
            cachedRef = null;
        }
    }

    /**
     * Returns the value the reference holds; if nothing is cached yet or the value was collected,
     * it is loaded again from the provider.
     */
    public T get3() {
        T cachedValue = cachedRef != null ? cachedRef.get() : null;
        if (cachedValue != null) {
            return cachedValue;
        } else {
            cachedValue = load();
            // load turns a ContextException into null, so both provider failures and null results
            // end here.
            if (cachedValue == null) {
                throw new IllegalStateException(String.format("Could not retrieve %s object", this.getClass().getGenericSuperclass().toString()));
            }
            cachedRef = new WeakReference<T>(cachedValue);
        }
        return cachedValue;
    }

    /**
     * Logs a ContextException and returns null instead of throwing it.
     */
    public final T load() {
        try {
            return provider.create();
        } catch (ContextException ex) {
            LOG.log('e',ex.getMessage());
            return null;
        }
    }

    public interface Provider2<T> {
        T create() throws ContextException;
    }
}
