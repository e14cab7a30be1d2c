// Stand-in for the Transmit Security mobile SDK's UIMultiInputAuthenticationSession (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** A multi-step authenticator session (one input per step description); no member is called here. */
public interface UIMultiInputAuthenticationSession<ResponseType extends InputResponseType, StepDescription> {
}
