// Stand-in for the device-profiling SDK's status codes (no registry serves the SDK): the result
// of a profiling run, each with its description.
package com.tortazo.dalsalio;

public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_ConfigurationError("Configuration error"),
    TMX_NotYet("Not yet"),
    TMX_PartialProfile("Partial profile"),
    TMX_Blocked("Blocked"),
    TMX_EndNotifier_NotFound("End notifier not found"),
    TMX_In_Quiet_Period("In quiet period"),
    TMX_ProfileTimeout_Error("Profile timeout"),
    TMX_Connection_Error("Connection error"),
    TMX_Certificate_Mismatch("Certificate mismatch"),
    TMX_CertificateError("Certificate error"),
    TMX_HostNotFound_Error("Host not found"),
    TMX_NetworkTimeout_Error("Network timeout"),
    TMX_Internal_Error("Internal error"),
    TMX_HostVerification_Error("Host verification error"),
    TMX_Interrupted_Error("Interrupted"),
    TMX_CertificateEncodingError("Certificate encoding error"),
    TMX_CertificateExpired("Certificate expired"),
    TMX_CertificateNotYetValid("Certificate not yet valid"),
    TMX_CertificateParsingError("Certificate parsing error"),
    TMX_CertPathBuilderError("Cert path builder error"),
    TMX_CertPathValidatorError("Cert path validator error"),
    TMX_CertStoreError("Cert store error"),
    TMX_CRLError("CRL error"),
    TMX_StrongAuth_Failed("Strong auth failed"),
    TMX_StrongAuth_Cancelled("Strong auth cancelled"),
    TMX_StrongAuth_Unsupported("Strong auth unsupported"),
    TMX_StrongAuth_UserNotFound("Strong auth user not found"),
    TMX_StrongAuth_AlreadyRegistered("Strong auth already registered");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
