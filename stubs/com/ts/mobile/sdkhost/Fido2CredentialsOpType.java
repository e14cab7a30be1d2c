// Stand-in for the Transmit Security mobile SDK's Fido2CredentialsOpType (com.ts.mobile.sdkhost; no registry serves the SDK).
// Called members only: whether a FIDO2 operation creates a credential or gets an assertion.
package com.ts.mobile.sdkhost;

public enum Fido2CredentialsOpType {
    Create,
    Get
}
