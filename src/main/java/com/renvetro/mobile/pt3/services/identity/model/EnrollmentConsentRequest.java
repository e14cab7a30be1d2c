/*
 * Consent request for enrollment. It extends AuthRequest directly, so ready keeps its default of
 * true and the request type stays NONE. The constructors differ in which of request id, flow type,
 * control flow id and consent flags they fill. Flags that are not given stay false.
 */
package com.renvetro.mobile.pt3.services.identity.model;

public class EnrollmentConsentRequest extends AuthRequest {

    public EnrollmentConsentRequest(String requestId, Modality modality) {
        // Defaults the flow type to BIND_ENROLL.
        this(requestId, modality, "BIND_ENROLL");
    }

    public EnrollmentConsentRequest(String requestId, Modality modality, String flowType) {
        super(modality);
        this.requestId = requestId;
        this.flowType = flowType;
    }

    public EnrollmentConsentRequest(String requestId, Modality modality, String flowType, String controFlowId) {
        super(modality);
        this.requestId = requestId;
        this.flowType = flowType;
        mControlFlowId = controFlowId;
    }

    /**
     * Leaves requestId null and fixes the flow type to FED_ENROLL. This is the only constructor
     * that sets the consent and e-statement flags.
     */
    public EnrollmentConsentRequest( Modality modality, String controFlowId, boolean eStatementEnrollmentFlag, boolean consentFlag) {
        super(modality);
        flowType = "FED_ENROLL";
        mControlFlowId = controFlowId;
        mEStatementEnrollmentFlag= eStatementEnrollmentFlag;
        mConsentFlag = consentFlag;
    }
}
