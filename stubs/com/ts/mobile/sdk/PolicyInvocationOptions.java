// Stand-in for the Transmit Security mobile SDK's PolicyInvocationOptions (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Options for a policy invocation; no member is called here. */
public abstract class PolicyInvocationOptions {
}
