package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.utils.NetworkUtils2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UploadPolicy implements FeatureSource {

    /**
     * Policy names map case-sensitively to levels; load treats an unknown name as 0.
     */
    public final static Map<String, Integer> levels = new HashMap<>();

    static {
        levels.put("All", 0);
        levels.put("WiFi", 1);
        levels.put("RecordAllUploadWiFi", 2);
    }

    public DeviceInfo device;
    public Integer level = 0;


    public UploadPolicy(DeviceInfo device) {
        this.device = device;
    }

    public boolean isAllowedNow() {
        // Only level 1 requires Wi-Fi here, so under RecordAllUploadWiFi (2) this is true off
        // Wi-Fi while isUploadAllowed is false.
        return 1 != level  || isOnWifi();
    }

    /**
     * Checks if session upload is allowed in regard to the application's upload policy and current network connection type.
     *
     * @return	whether uploading is allowed.
     */
    public boolean isUploadAllowed() {
        //Session Uploads are only allowed when on Wifi if policy is 'Wifi' only.
        // or 'Record all, upload wifi'
        return !isWifiOnlyLevel() || isOnWifi();
    }

    public final boolean isOnWifi() {
        return NetworkUtils2.ConnectionType.Wifi == device.getConnectionType();
    }

    public final boolean isWifiOnlyLevel() {
        return 1 == level || 2 == level;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    @Override
    public void load(Configuration2 configuration2) {
        // A missing key reads as "All", level 0.
        String uploadPolicy = configuration2.get("recordAndUploadPolicy", "All");
        final Integer valueIfExist = UploadPolicy.levels.get(uploadPolicy);
        this.level = null!= valueIfExist ? valueIfExist : 0;
    }
}
