// Stand-in for the Transmit Security mobile SDK's AuthCallback (obfuscated package `callbacks`; no registry serves the SDK).
// Called members only: the outcome of a biometric prompt (cancelled, failed, or succeeded with the decrypted/signed data).
package callbacks;

import authenticators.DeviceAuthenticator;

import com.ts.common.api.core.Error;
import com.ts.common.internal.core.external_authenticators.device.native_bio.BiometricAuthenticator;

public interface AuthCallback {

    void onCancelled(BiometricAuthenticator.CancelReason reason);

    void onError(Error error);

    void onSuccess(String source, DeviceAuthenticator.AuthenticationData cookie);
}
