// Stand-in for the Transmit Security mobile SDK's InputResponseType (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The common type of the inputs an authenticator session hands back to the SDK. */
public abstract class InputResponseType {
}
