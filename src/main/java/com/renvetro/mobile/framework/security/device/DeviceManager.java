package com.renvetro.mobile.framework.security.device;

import rules.RulesManager;

import android.app.Activity;
import android.content.Context;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Entry point for device identity, attribute collection, push registration and root checks; the
 * single implementation is DeviceManagerImpl.
 */
public interface DeviceManager {

    /**
     * Always returns the one shared DeviceManagerImpl, so every caller shares its state, including
     * the key-value store it caches.
     */
    static DeviceManager getInstance() {
        return DeviceManagerImpl.getInstance();
    }

    /**
     * Returns a status string rather than a boolean; its values come from the helper the
     * implementation delegates to.
     */
    String checkPlayServicesAvailable(Context context);

    /**
     * @return Observable of Device Attributes
     */
    Observable<Map<String, String>> getDeviceAttributes(Activity activity, boolean useContacts, boolean useLocations, CertConfig certConfig);

    /**
     * return fingerprint
     *
     * @return The generated fingerprint string
     * @throws DeviceBindingSDKException
     */
    String getFingerprint(String guid, Context context) throws DeviceBindingSDKException;

    /**
     * return platform finger print
     *
     * @return The generated fingerprint string
     * @throws DeviceBindingSDKException
     */
    String getPlatformFingerprint(String multiRegionId, Context context) throws DeviceBindingSDKException;

    /**
     * register push notification id
     */
    Single<String> registerPushNotification(String senderId, Context context);

    /**
     * return the root status of device
     *
     * @return True if device is rooted and vice versa
     */
    boolean isDeviceRooted(Context context);

    /**
     * set the rules manager used by the device helper
     */
    void setRulesManager(RulesManager rulesManager);

}
