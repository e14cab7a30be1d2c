/*
 * Submits a TOTP code as a TotpInput subtype. createTotpCodeSubmission hands construction to
 * FlowOption, and setCode can replace the code afterwards.
 */
package com.ts.mobile.sdk;

import tm.FlowOption;

public abstract class TotpInputCodeSubmission extends TotpInput {

    public static String __tarsusInterfaceName = "TotpInputCodeSubmission";

    private String mCode;


    public static TotpInputCodeSubmission createTotpCodeSubmission(String code) {
        return FlowOption.createTotpCodeSubmission(code);
    }

	
    public String getCode() {
        return mCode;
    }


    public void setCode(String code) {
        this.mCode = code;
    }
}
