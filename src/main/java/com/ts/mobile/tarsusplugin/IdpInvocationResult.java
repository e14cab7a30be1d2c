package com.ts.mobile.tarsusplugin;

import org.json.JSONObject;

import pluginimpl.IdpInvocationResultFactory;

/**
 * Returned by IdpAuthSession function invokeIdp and IdpProviderExtensionPoint function
 * resumeFromContinuation
 */
public abstract class IdpInvocationResult {

    /**
     * This name is not final, so any code can reassign it at run time.
     */
    public static  String __tarsusInterfaceName = "IdpInvocationResult";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static IdpInvocationResult create(JSONObject resultPayload) {
        // Instances come only from IdpInvocationResultFactory.create.
        return IdpInvocationResultFactory.create(resultPayload);
    }


    private JSONObject mResultPayload;
    public JSONObject getResultPayload() { return mResultPayload; }
    /**
     * The setter is protected, so only subclasses set the payload.
     */
    protected void setResultPayload(JSONObject resultPayload) {this.mResultPayload = resultPayload;}

}
