/*
 * Builds the device fingerprint from Build.SERIAL alone, hashed with the salt.
 */
package binding;

import android.content.Context;

import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBinding;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;

/**
 * Device-bound fingerprint from the device's serial number.
 */
public class SerialDeviceBinding implements DeviceBinding {
    private final Context context;

    public SerialDeviceBinding(Context context) {
        this.context = context;
    }

    @Override
    public String fingerprint(String salt) throws DeviceBindingSDKException {
        // The serial is read on each call and hashed with the salt through DeviceFingerprint.of.
        return DeviceFingerprint.of(salt, android.os.Build.SERIAL);
    }
}
