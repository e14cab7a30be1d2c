package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpCodeGenerator;
import com.ts.mobile.tarsusplugin.TotpDriver;
import com.ts.mobile.tarsusplugin.TotpProvisionResult;

import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * The JS to Java proxy object of {@link TotpDriver}
 */
public class JsToJavaProxyTotpDriver implements TotpDriver, JsMarshallingProxy {

    /**
     * Own twin handle of the wrapped JS object, so it stays valid after the caller releases the
     * object passed to the constructor.
     */
    private V8Object underlyingObject;
    private V8 runtime;

    /**
    * @param jsObject the JS object to wrap
    */
    public JsToJavaProxyTotpDriver(final V8Object jsObject){
        // Keep an own handle to the underlying object
        this.underlyingObject = jsObject.twin();
 		// The runtime comes from the twin, so every array and marshalled value below is created in
 		// the runtime that owns the called object.
 		this.runtime = this.underlyingObject.getRuntime();
    }

    /**
     * Delete provisioned data
     */
    @Override
    public void deprovision() {

        // Empty argument list: the JS deprovision function is called with no parameters.
        V8Array args = new V8Array(this.runtime);

        // Execute the JS function
        Object retVal = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,
                "deprovision", args);
        // The argument array holds a native handle and is closed as soon as the call returns.
        args.close();

        // Only Releasable results hold native handles; primitive and null results need no release.
        if (retVal instanceof Releasable) {
            ((Releasable) retVal).close();
        }
    }

    /**
     * Return the underlying JS object
     */
    @Override
    public V8Object getUnderlyingJsObject() {
        // This is the same handle every call on this proxy uses, so closing it breaks later calls.
        return underlyingObject;
    }

    /**
     * Supply a TOTP code generator
     */
    @Override
    public Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer timeStep,
            JSONObject params, Map<String, Object> context, UIHandler uiHandler) {

				// Marshal arguments into JS objects
        V8Value paramsConverted = MarshallingUtils.jsonToDictionary(params, this.runtime);
				V8Value contextConverted = MarshallingUtils.canonicalMapObjectToJsonValue(context, this.runtime);
				V8Value uiHandlerConverted = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, this.runtime);
        // Argument order must match the JS function: timeStep, params, context, uiHandler.
        V8Array args = new V8Array(this.runtime).push(timeStep).push(paramsConverted).push(contextConverted).push(uiHandlerConverted);

        // Execute the JS function
        Object retVal = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,
                "promiseCodeGenerator", args);
        args.close();

        // Free any object references that don't get freed when the params array is closed
        if (paramsConverted != null) {
            paramsConverted.close();
        }
        // Any converted value may be null, so each one is checked before it is closed.
        if (contextConverted != null) {
            contextConverted.close();
        }
        if (uiHandlerConverted != null) {
            uiHandlerConverted.close();
        }

				// Set up the registration of the promise listener
      	final Promise retPromise = new Promise<TotpCodeGenerator,AuthenticationError>();
      	// Precondition: the JS function returns a promise object, since retVal is cast to
      	// V8Object. The listener settles retPromise when that promise settles.
      	MarshallingUtils.hookPromiseListener((V8Object) retVal, new JsPromiseListener<TotpCodeGenerator,AuthenticationError>() {
				   @Override
				   public void accept(Object v) {
			  		   // Marshal the JS arguments back into Java arguments
               final TotpCodeGenerator resolveArg = (TotpCodeGenerator)MarshallingUtils.marshalJsValueToInterface((V8Object) v, TotpCodeGenerator.class);
		           // v is closed only after it has been marshalled; a null value is not closed.
		           if (v != null) {
		               ((Releasable) v).close();
		           }
                 // retPromise is resolved only after the JS handle is released.
                 retPromise.resolve(resolveArg);
				   }

				   @Override
				   public void reject(Object v) {
		  	       // Marshal the JS arguments back into Java arguments
               final AuthenticationError rejectArg = (AuthenticationError)MarshallingUtils.marshalJsValueToInterface((V8Object) v, AuthenticationError.class);
		           // Same order as accept: marshal first, then close a non-null v.
		           if (v != null) {
		               ((Releasable) v).close();
		           }
                // retPromise is rejected only after the JS handle is released.
                retPromise.reject(rejectArg);
				   }
      	});

				// Return the new promise
        return retPromise;
    }

    /**
     * Return the provisioning output
     */
    @Override
    public Promise<TotpProvisionResult, AuthenticationError> promiseProvisionOutput(
            JSONObject params, PolicyAction policyAction, Map<String, Object> context,
            UIHandler uiHandler) {

				// Marshal arguments into JS objects
        V8Value paramsConverted = MarshallingUtils.jsonToDictionary(params, this.runtime);
				V8Value policyActionConverted = MarshallingUtils.marshalInterfaceToJsValue(policyAction, this.runtime);
				V8Value contextConverted = MarshallingUtils.canonicalMapObjectToJsonValue(context, this.runtime);
				V8Value uiHandlerConverted = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, this.runtime);
        // Argument order must match the JS function: params, policyAction, context, uiHandler.
        // There is no timeStep here.
        V8Array args = new V8Array(this.runtime).push(paramsConverted).push(policyActionConverted).push(contextConverted).push(uiHandlerConverted);

        // Execute the JS function
        Object retVal = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,
                "promiseProvisionOutput", args);
        args.close();

        // Free any object references that don't get freed when the params array is closed
        if (paramsConverted != null) {
            paramsConverted.close();
        }
        // policyAction is converted like uiHandler, so it needs its own close.
        if (policyActionConverted != null) {
            policyActionConverted.close();
        }
        if (contextConverted != null) {
            contextConverted.close();
        }
        if (uiHandlerConverted != null) {
            uiHandlerConverted.close();
        }

				// Set up the registration of the promise listener
      	final Promise retPromise = new Promise<TotpProvisionResult,AuthenticationError>();
      	// Precondition: the JS function returns a promise object, since retVal is cast to
      	// V8Object.
      	MarshallingUtils.hookPromiseListener((V8Object) retVal, new JsPromiseListener<TotpProvisionResult,AuthenticationError>() {
				   @Override
				   public void accept(Object v) {
			  		   // Marshal the JS arguments back into Java arguments
               final TotpProvisionResult resolveArg = (TotpProvisionResult)MarshallingUtils.marshalJsValueToInterface((V8Object) v, TotpProvisionResult.class);
		           // v is closed only after it has been marshalled; a null value is not closed.
		           if (v != null) {
		               ((Releasable) v).close();
		           }
                 // retPromise is resolved only after the JS handle is released.
                 retPromise.resolve(resolveArg);
				   }

				   @Override
				   public void reject(Object v) {
		  	       // Marshal the JS arguments back into Java arguments
               final AuthenticationError rejectArg = (AuthenticationError)MarshallingUtils.marshalJsValueToInterface((V8Object) v, AuthenticationError.class);
		           // Same order as accept: marshal first, then close a non-null v.
		           if (v != null) {
		               ((Releasable) v).close();
		           }
                // retPromise is rejected only after the JS handle is released.
                retPromise.reject(rejectArg);
				   }
		  	});

				// Return the new promise
        return retPromise;
    }
}
