/*
 * A variant of TotpDriver whose code-generator call also takes a bufferToUnlock string, which the
 * JS proxy passes second, right after timeStep, and whose provisioning resolves to
 * VaultBasedTotpProvisionOutput instead of TotpProvisionResult. Unlike TotpDriver, it declares no
 * deprovision method.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIHandler;

import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * Interface to a vault based TOTP type.
 */
public interface VaultBasedTotpDriver {

    public static final String __tarsusInterfaceName = "VaultBasedTotpDriver";

    /**
     * Supply a TOTP code generator
     */
    Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer timeStep,
            String bufferToUnlock, JSONObject params, Map<String, Object> context,
            UIHandler uiHandler);

    /**
     * Return the provisioning output
     */
    Promise<VaultBasedTotpProvisionOutput, AuthenticationError> promiseProvisionOutput(
            JSONObject params, PolicyAction policyAction, Map<String, Object> context,
            UIHandler uiHandler);

}
