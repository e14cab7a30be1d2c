/*
 * Builds the device fingerprint from seven Build values hashed together with the salt.
 */
package binding;

import android.content.Context;

import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBinding;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;

/**
 * Device-bound fingerprint from the hardware build values.
 */
public class HardwareDeviceBinding implements DeviceBinding {
    private final Context context;

    public HardwareDeviceBinding(Context context) {
        this.context = context;
    }

    @Override
    public String fingerprint(String salt) throws DeviceBindingSDKException {
        // The values are concatenated with no separator in this fixed order. Reordering them
        // changes the hash for the same device.
        return DeviceFingerprint.of(salt, android.os.Build.BOARD, android.os.Build.BRAND, android.os.Build.DEVICE, android.os.Build.HARDWARE, android.os.Build.MANUFACTURER, android.os.Build.MODEL, android.os.Build.PRODUCT);
    }
}
