package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.ActionEscapeRequest;

import pluginimpl.TotpProvisionResultFactory;

/**
 * Provision result of TotpDriver function promiseProvisionOutput
 */
public abstract class TotpProvisionResult {

    /**
     * This name is not final, so any code can reassign it at run time.
     */
    public static  String __tarsusInterfaceName = "TotpProvisionResult";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static TotpProvisionResult createEscapeRequest(ActionEscapeRequest escapeRequest) {
        // Only escape-request results can be created here, through
        // TotpProvisionResultFactory.create.
        return TotpProvisionResultFactory.create(escapeRequest);
    }

}
