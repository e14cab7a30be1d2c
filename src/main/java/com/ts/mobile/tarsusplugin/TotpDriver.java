package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIHandler;

import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * Basic interface to a TOTP type
 */
public interface TotpDriver {

    /**
     * Interface constant, implicitly final. deprovision is synchronous and returns nothing, unlike
     * the two promise-based methods.
     */
    public static final String __tarsusInterfaceName = "TotpDriver";

    /**
     * Supply a TOTP code generator
     */
    Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer timeStep,
            JSONObject params, Map<String, Object> context, UIHandler uiHandler);

    /**
     * Return the provisioning output
     */
    Promise<TotpProvisionResult, AuthenticationError> promiseProvisionOutput(JSONObject params,
            PolicyAction policyAction, Map<String, Object> context, UIHandler uiHandler);

    /**
     * Delete provisioned data
     */
    void deprovision();
}
