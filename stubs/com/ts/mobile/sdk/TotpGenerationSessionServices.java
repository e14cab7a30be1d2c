// Stand-in for the Transmit Security mobile SDK's TotpGenerationSessionServices (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Services the SDK hands to a TOTP generation session; no member is called. */
public interface TotpGenerationSessionServices {
}
