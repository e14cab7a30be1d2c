/*
 * Assigns SecuredSharedPrefKeyValueStore's two store fields directly through one static method per
 * field. Neither method checks its argument, so whatever is passed, null included, is stored as
 * given.
 */
package com.renvetro.mobile.framework.storage.services.impl;

import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

/**
 * Fills the two injected stores of SecuredSharedPrefKeyValueStore.
 */
public final class SecuredSharedPrefKeyValueStore_MembersInjector {

    /**
     * Has only static methods, so it is never instantiated.
     */
    private SecuredSharedPrefKeyValueStore_MembersInjector() {
    }

    public static void injectIRoomKeyValueStore(SecuredSharedPrefKeyValueStore instance, IRoomKeyValueStore iRoomKeyValueStore) {
        instance.iRoomKeyValueStore = iRoomKeyValueStore;
    }

    public static void injectEncryptedPreference(SecuredSharedPrefKeyValueStore instance, ISecuredPreference encryptedPreference) {
        instance.encryptedPreference = encryptedPreference;
    }
}
