// Stand-in for the Transmit Security mobile SDK's SymmetricKey (com.ts.mobile.sdkhost; no registry serves the SDK).
// A host symmetric key; no member is called here.
package com.ts.mobile.sdkhost;

public interface SymmetricKey {
}
