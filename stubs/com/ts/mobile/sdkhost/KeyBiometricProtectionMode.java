// Stand-in for the Transmit Security mobile SDK's KeyBiometricProtectionMode (com.ts.mobile.sdkhost; no registry serves the SDK).
// How a host key is bound to biometrics; no constant is named by the code here.
package com.ts.mobile.sdkhost;

public enum KeyBiometricProtectionMode {
}
