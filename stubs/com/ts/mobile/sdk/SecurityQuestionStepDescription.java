// Stand-in for the Transmit Security mobile SDK's SecurityQuestionStepDescription (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Handed to the app's UI by the SDK; no member is called on it here. */
public abstract class SecurityQuestionStepDescription {
}
