// Stand-in for the Transmit Security mobile SDK's TotpInput (com.ts.mobile.sdk; no registry serves the SDK).
// The input a TOTP session hands back (TotpInputCodeSubmission extends it); no member is called here.
package com.ts.mobile.sdk;

public abstract class TotpInput extends InputResponseType {
}
