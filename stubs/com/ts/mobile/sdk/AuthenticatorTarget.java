// Stand-in for the Transmit Security mobile SDK's AuthenticatorTarget (com.ts.mobile.sdk; no registry serves the SDK).
// The target (phone, e-mail...) an authenticator sends to; no member is called here.
package com.ts.mobile.sdk;

public abstract class AuthenticatorTarget {
}
