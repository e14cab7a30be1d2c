// Stand-in for the Transmit Security mobile SDK's ApprovalPolicyInvocationOptions (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Options for one kind of policy invocation; no member is called here. */
public abstract class ApprovalPolicyInvocationOptions extends PolicyInvocationOptions {
}
