/*
 * Base request shared by the identity flows. The modality given at construction fixes a JWT name
 * and a policy name. Subclasses then fill in the request id, flow type, readiness and extra JSON
 * fields. Flags and ids are set through setters or directly by subclasses through protected
 * fields. getRequestType returns NONE here, and each request subclass overrides it to pick its own
 * type.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.api.ServiceApi;

import app.auth.ui.TransmitRequestType;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {
    protected String requestId;
    @SerializedName("uuid")
    private String mUuid;
    @SerializedName("clientDetails")
    private String mClientDetails;
    @SerializedName("passedBy")
    private String passedBy;
    @SerializedName("Auth_Token")
    private String mJwtToken;
    @SerializedName("consentFlag")
    protected boolean mConsentFlag;
    @SerializedName("oblavoFlow")
    protected boolean mOblavoFlow = false;
    @SerializedName("eStatementEnrollmentFlag")
    protected boolean mEStatementEnrollmentFlag;
    /**
     * Defaults to true, but every ModalityRequest constructor resets it to false before a subclass
     * may set it again.
     */
    boolean ready = true;
    @SerializedName("controlFlowId")
    protected String mControlFlowId;

    /**
     * Stays null until a subclass constructor or setFlowType sets it.
     */
    protected String flowType = null;

    /**
     * Takes the modality's JWT name. Only mPolicyModalityName has an annotated JSON key,
     * "Modality".
     */
    private String modalityName;

    @SerializedName("Modality")
    private String mPolicyModalityName;

    /**
     * Package-private, so only classes in this package can extend it. A null modality throws
     * NullPointerException on getJwtName.
     */
    AuthRequest(final Modality modality) {
        modalityName = modality.getJwtName();
        mPolicyModalityName = modality.getPolicyName();
    }

    public String getControlFlowId() {
        return mControlFlowId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFlowType() {
        return flowType;
    }

    public String getModalityName() {
        return modalityName;
    }

    public String getJwtToken() {
        return mJwtToken;
    }

    public String getPassedBy() {
        return passedBy;
    }

    /**
     * Subclasses override this. EnrollmentConsentRequest does not, so it keeps NONE.
     */
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.NONE;
    }

    public String getPolicyModalityName() {
        return mPolicyModalityName;
    }

    public boolean isOblavoFlow() {
        return mOblavoFlow;
    }

    public boolean isReady() {
        return ready;
    }

    public void setControlFlowId(String controlFlowId) {
        mControlFlowId = controlFlowId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setJwtToken(String jwtToken) {
        mJwtToken = jwtToken;
    }

    public void setPassedBy(String passedBy) {
        this.passedBy = passedBy;
    }

    public void setOblavoFlow(boolean oblavoFlow) {
        this.mOblavoFlow = oblavoFlow;
    }

    // Takes the client details and uuid from the given source
    public void copyClientDetails(ServiceApi argPreviousAuthRequest) {
        // The source's device id becomes clientDetails and its session key becomes uuid. A null
        // source throws NullPointerException.
        mClientDetails = argPreviousAuthRequest.getDeviceId();
        mUuid = argPreviousAuthRequest.getSessionKey();
    }
}
