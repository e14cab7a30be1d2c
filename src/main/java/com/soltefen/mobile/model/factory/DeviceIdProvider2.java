/*
 * Keeps three identifiers as random UUID strings. The session id is created lazily by getSessionId
 * and replaced by resetIds, and the instance id is created by regenerateInstanceId. The device id
 * is loaded from KeyValueStore2 under "device_id", generated and persisted there when absent, then
 * cached in the field so storage is not read again once it is set.
 */
package com.soltefen.mobile.model.factory;

import android.content.Context;

import com.soltefen.mobile.utils.KeyValueStore2;

import java.util.UUID;

/**
 * Holds the current device id, instance id and session id.
 */
public class DeviceIdProvider2 {
    public String sessionId;
    public String instanceId;
    public String deviceId;

    /**
     * Reads the field without the lock and only calls the synchronized resolveDeviceId, with a
     * fresh KeyValueStore2, while no id is cached.
     */
    public String getDeviceId(Context context) {
        return (deviceId != null) ?
                deviceId
                : resolveDeviceId(new KeyValueStore2(context));
    }

    /**
     * The instance id is renewed only if one already exists, so a provider that never called
     * regenerateInstanceId keeps a null instance id.
     */
    public synchronized void resetIds() {
        setSessionId(UUID.randomUUID().toString());
        if( instanceId != null ) {
            instanceId = UUID.randomUUID().toString();
        }
    }
    public synchronized String regenerateInstanceId() {
        return instanceId = UUID.randomUUID().toString();
    }

    public void setSessionId(String sid) {
        sessionId = sid;
    }


    public synchronized String getInstanceId() {
        return instanceId;
    }


    public synchronized String resolveDeviceId(KeyValueStore2 storage) {
        if (deviceId == null) {
            deviceId = readStoredDeviceId(storage);
        }
        return deviceId;
    }

    public final String readStoredDeviceId(KeyValueStore2 storage) {
        String userId = storage.getString("device_id");
        if (userId == null) {
            // create and store a new user id
            userId = createAndStoreDeviceId(storage);
        }

        return userId;
    }

    public final String createAndStoreDeviceId(KeyValueStore2 storage) {
        deviceId = UUID.randomUUID().toString();
        storage.putString("device_id", deviceId);
        return deviceId;
    }

    public synchronized String getSessionId() {
        if (sessionId == null) {
            setSessionId(UUID.randomUUID().toString());
        }
        return sessionId;
    }
}
