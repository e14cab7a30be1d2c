/*
 * Declares the Retrofit calls for the onboarding steps, each posting a form-encoded field map to
 * the same flow action and parsing the reply into a model for that step. Because every method
 * shares one path, only the fields the caller puts in the map and the response type Retrofit
 * parses into set the calls apart.
 */
package com.ralvirio.mobile.domain_common.obneza.service;

import app.obneza.model.ObneZaActivateData;
import app.obneza.model.ObneZaActivateInstance;
import app.obneza.model.ObneZaActivateLicense;
import app.obneza.model.ObneZaInit;
import app.obneza.model.ObneZaRegister;
import app.obneza.model.ObneZaStatus;
import app.obneza.model.ObneZaOtpResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ObnezaService {

    @FormUrlEncoded
    @POST("/GMP/MFA/obneza/flow.action")
    Call<ObneZaActivateData> activateDataOnboardingObneZa(@FieldMap Map<String, String> fieldMap);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the slash-led paths resolve from the host root. The two reach the same address only when the
     * base URL has no path.
     */
    @FormUrlEncoded
    @POST("GMP/MFA/obneza/flow.action")
    Call<ObneZaActivateInstance> activateInstanceOnboardingObneZa(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/GMP/MFA/obneza/flow.action")
    Call<ObneZaActivateLicense> activateLicenseOnboardingObneZa(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/GMP/MFA/obneza/flow.action")
    Call<ObneZaInit> initOnboardingObneZa(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("/GMP/MFA/obneza/flow.action")
    Call<ObneZaRegister> registerOnboardingObneZa(@FieldMap Map<String, String> fieldMap);

    /**
     * Unregistering parses into the shared ObneZaStatus model rather than a type of its own.
     */
    @FormUrlEncoded
    @POST("/GMP/MFA/obneza/flow.action")
    Call<ObneZaStatus> unregisterOnboardingObneZa(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("GMP/MFA/obneza/flow.action")
    Call<ObneZaOtpResponse> verifyTokenOnboardingObneZa(@FieldMap Map<String, String> fieldMap);
}
