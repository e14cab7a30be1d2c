// Stand-in for the Transmit Security mobile SDK's KeyClass (com.ts.mobile.sdkhost; no registry serves the SDK).
// Called members only: the kinds of keys the SDK asks its host for.
package com.ts.mobile.sdkhost;

public enum KeyClass {
    StdSigningKey,
    StdEncryptionKey,
    FidoECCSigningKey,
    HardwareProtectedSignAndEncryptKey
}
