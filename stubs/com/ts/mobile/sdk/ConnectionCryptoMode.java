// Stand-in for the Transmit Security mobile SDK's ConnectionCryptoMode (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** How the SDK encrypts its connection. No caller names a value. */
public enum ConnectionCryptoMode {
}
