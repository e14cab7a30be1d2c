// Stand-in for the Transmit Security mobile SDK's AnonymousPolicyInvocationOptions (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Options for one kind of policy invocation; no member is called here. */
public abstract class AnonymousPolicyInvocationOptions extends PolicyInvocationOptions {
}
