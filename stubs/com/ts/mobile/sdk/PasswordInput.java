// Stand-in for the Transmit Security mobile SDK's PasswordInput (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** An authenticator input handed back to the SDK; no member is called on it here. */
public abstract class PasswordInput extends InputResponseType {
}
