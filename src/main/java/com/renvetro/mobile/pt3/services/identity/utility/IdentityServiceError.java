/*
 * Wraps an ObdeVikError with the TransmitRequestType it was raised under, so one throwable gives
 * access to the error's JSON, code and message plus the policy code. The constructor is
 * package-private, so instances are built only from this package.
 */
package com.renvetro.mobile.pt3.services.identity.utility;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;

import org.json.JSONObject;

import app.auth.ui.TransmitRequestType;

public class IdentityServiceError extends Throwable {

    private final ObdeVikError mError;
    private final TransmitRequestType mPolicy;

    IdentityServiceError(ObdeVikError error, TransmitRequestType mode) {
        mError = error;
        mPolicy = mode;
    }

    public JSONObject getErrorJson() {
        return mError.toJson();
    }

    public ObdeVikErrorCode getErrorCode() {
        return mError.getErrorCode();
    }

    public String getPolicyName() {
        return mPolicy.getCode();
    }

    /**
     * The message comes from the wrapped error, because no message is passed to the Throwable
     * constructor.
     */
    @Override
    public String getMessage() {
        return mError.getMessage();
    }
}
