/*
 * Login modalities, each carrying a JWT name and a policy name; for each constant the two are
 * currently the same string. AuthRequest copies both at construction, and CustomerProfile looks up
 * its modality map by the JWT name.
 */
package com.renvetro.mobile.pt3.services.identity.model;

public enum Modality {
    FINGERPRINT("fingerprint", "fingerprint"),
    USER_PASS("USERPASS", "USERPASS"),
    NONE("pld", "pld");

    private final String mJwtName;
    private final String mPolicyName;

    /**
     * The JWT name later becomes AuthRequest.modalityName, and the policy name is sent under the
     * JSON key "Modality".
     */
    Modality(String jwtName, String policyName) {
        mJwtName = jwtName;
        mPolicyName = policyName;
    }

    public String getJwtName() {
        return mJwtName;
    }

    public String getPolicyName() {
        return mPolicyName;
    }
}
