// Stand-in for the Transmit Security mobile SDK's QrCodeFormat (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The format of a scanned QR code. No caller names a value. */
public enum QrCodeFormat {
}
