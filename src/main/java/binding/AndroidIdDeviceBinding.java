/*
 * Produces the device fingerprint from ANDROID_ID alone, salted with the value the SDK passes.
 */
package binding;

import android.content.Context;

import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBinding;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;

/**
 * Device-bound fingerprint from the device's ANDROID_ID.
 */
public class AndroidIdDeviceBinding implements DeviceBinding {
    private final Context context;

    public AndroidIdDeviceBinding(Context context) {
        this.context = context;
    }

    @Override
    public String fingerprint(String salt) throws DeviceBindingSDKException {
        // ANDROID_ID is read through the stored context on every call and hashed with the salt by
        // DeviceFingerprint.of.
        return DeviceFingerprint.of(salt, DeviceFingerprint.androidId(context));
    }
}
