// Stand-in for the Transmit Security mobile SDK's TotpProvisionOutput (com.ts.mobile.tarsusplugin; no registry serves the SDK).
// Called members only: the provisioned form of a TotpProvisionResult.
package com.ts.mobile.tarsusplugin;

public abstract class TotpProvisionOutput extends TotpProvisionResult {
}
