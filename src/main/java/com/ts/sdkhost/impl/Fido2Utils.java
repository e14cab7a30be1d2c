/*
 * Translates WebAuthn-style JSON requests into Google Play services FIDO2 calls and translates
 * their results back into JSON. beginFido2Operation reads the "publicKey" object, parses it into
 * creation or request options, and resolves with a PendingIntent that the caller launches. The
 * Intent returned from that launch is then checked with errorFromIntent and, if no error is found,
 * turned into a credential JSON by buildResponseJson, with Base64url fields.
 * isUserVerifyingAvailable separately asks whether a platform authenticator exists. All members
 * are static and share nothing but the log tag.
 */
package com.ts.sdkhost.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.tasks.Task;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.impl.AuthenticationErrorImpl;
import com.ts.mobile.sdkhost.Fido2CredentialsOpType;

import com.google.android.gms.fido.Fido;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import promise.Promise;

public class Fido2Utils {

    private static final String logTag = AppLog.tagOf(Fido2Utils.class);

    /**
     * Lets the anonymous Task listeners log under the class tag.
     */
    static String getLogTag() {
        return logTag;
    }

    /**
     * Parsing happens synchronously, so a missing required field, an unknown attestation
     * preference or an unknown attachment rejects the promise before any FIDO2 call is made. After
     * that, the Task listeners settle the promise: a null intent or a failure gives Internal, and
     * a cancellation gives UserCanceled.
     */
    public static Promise<PendingIntent, AuthenticationError> beginFido2Operation(
            final Context context, final Fido2CredentialsOpType opType, JSONObject request) {
        final Promise<PendingIntent, AuthenticationError> promise = new Promise<>();

        try {
            request = request.getJSONObject("publicKey");
            Task<PendingIntent> task;
            // Any op type other than Create is handled as an assertion (sign) request.
            if (opType == Fido2CredentialsOpType.Create) {
                PublicKeyCredentialCreationOptions opt = parseCreationOptions(request);
                task = Fido.getFido2ApiClient(context)
                        .getRegisterPendingIntent(opt);
            }
            else {
                PublicKeyCredentialRequestOptions opt = parseRequestOptions(request);
                task = Fido.getFido2ApiClient(context)
                        .getSignPendingIntent(opt);
            }

            task.addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                @Override
                public void onSuccess(PendingIntent intent) {
                    // Got result, or there was a failure
                    if (intent != null) {
                        // There was a success
                        AppLog.debug(getLogTag(),
                                "FIDO2 Intent created successfully, launching.");
                        promise.resolve(intent);
                    } else {
                        AppLog.error(getLogTag(), "Failed to create FIDO2 Intent");
                        promise.reject(new AuthenticationErrorImpl(
                                AuthenticationErrorCode.Internal,
                                "Failed to create FIDO2 Intent"));
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // There was a failure
                            AppLog.exception(getLogTag(),
                                    "Failed to create FIDO2 Intent", e);
                            promise.reject(new AuthenticationErrorImpl(
                                    AuthenticationErrorCode.Internal,
                                    "Failed to create FIDO2 Intent: " + e.getMessage()));
                        }
                    })
                    .addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            AppLog.info(getLogTag(),
                                    "FIDO2 Intent cancelled");
                            promise.reject(new AuthenticationErrorImpl(
                                    AuthenticationErrorCode.UserCanceled,
                                    "FIDO2 Intent cancelled"));
                        }
                    });

        } catch (JSONException jex) {
            AppLog.exception(logTag, "failed to parse FIDO2 credentials op", jex);
            promise.reject(new AuthenticationErrorImpl(
                    AuthenticationErrorCode.Internal, String.format(
                    "failed to parse FIDO2 credentials op: %s", jex.getMessage())));
        } catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException ex) {
            AppLog.exception(logTag, "Unsupported FIDO2 attestation pref", ex);
            promise.reject(new AuthenticationErrorImpl(
                    AuthenticationErrorCode.Internal,
                    "Unsupported FIDO2 attestation pref: " + ex.getMessage()));
        } catch (Attachment.UnsupportedAttachmentException ex) {
            AppLog.exception(logTag, "Unsupported FIDO2 attachment pref", ex);
            promise.reject(new AuthenticationErrorImpl(
                    AuthenticationErrorCode.Internal,
                    "Unsupported FIDO2 attachment pref: " + ex.getMessage()));
        }

        return promise;
    }

    /**
     * Returns null when the Intent has no FIDO2_ERROR_EXTRA, so callers treat null as "no error
     * reported". Otherwise it returns an Internal error whose message joins the authenticator's
     * error code and message.
     */
    public static AuthenticationError errorFromIntent(Intent data) {
        AuthenticationError error = null;
        byte[] responseData = data.getByteArrayExtra("FIDO2_ERROR_EXTRA");
        if (responseData != null) {
            // There was a failure
            AuthenticatorErrorResponse errorResponse = AuthenticatorErrorResponse
                    .deserializeFromBytes(responseData);

            error = new AuthenticationErrorImpl(AuthenticationErrorCode.Internal,
                    String.format("FIDO2 operation failed: %s - %s",
                            errorResponse.getErrorCode(),
                            errorResponse.getErrorMessage()));
        }

        return error;
    }

    /**
     * A failed query resolves with false instead of rejecting, so this code never rejects the
     * promise.
     */
    public static Promise<Boolean, AuthenticationError> isUserVerifyingAvailable(final Context context) {
        final Promise<Boolean, AuthenticationError> promise = new Promise<>();

        Fido.getFido2ApiClient(context)
                .isUserVerifyingPlatformAuthenticatorAvailable().addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                promise.resolve(aBoolean);
            }
        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        AppLog.warning(getLogTag(),
                                "Failed to query user verifying authenticator availability", e);
                        promise.resolve(Boolean.FALSE);
                    }
                });

        return promise;
    }

    /**
     * Returns null when the Intent carries no FIDO2_RESPONSE_EXTRA. Otherwise it returns {id,
     * type: "public-key", response}, where id is the key handle in unpadded Base64url. For
     * example, the bytes 0xFB 0xFF become "-_8" instead of the standard "+/8=".
     */
    public static JSONObject buildResponseJson(
            Fido2CredentialsOpType opType, Intent data) throws JSONException {
        byte[] responseData = data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA");
        JSONObject respJson = null;
        if (responseData != null) {
            byte[] rawId = null;
            JSONObject resp = new JSONObject();
            // Create responses are attestations and Get responses are assertions; each fill method
            // writes its fields into resp and returns the key handle used as the id.
            switch (opType) {
                case Create:
                    AuthenticatorAttestationResponse attResp =
                            AuthenticatorAttestationResponse.deserializeFromBytes(responseData);
                    rawId = fillAttestationJson(resp, attResp);
                    break;
                case Get:
                    AuthenticatorAssertionResponse assertResp =
                            AuthenticatorAssertionResponse.deserializeFromBytes(responseData);
                    rawId = fillAssertionJson(resp, assertResp);
                    break;
                default:
                    break;
            }

            respJson = new JSONObject();
            respJson.put("id", Base64.encodeToString(rawId, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            respJson.put("type", "public-key");
            respJson.put("response", resp);
        }

        return respJson;
    }

    /**
     * Only authenticatorAttachment is read. optString yields an empty string when the key is
     * absent, and then no selection criteria are set at all. An unrecognised value throws
     * UnsupportedAttachmentException from Attachment.fromString.
     */
    private static AuthenticatorSelectionCriteria parseAuthenticatorSelection(
            JSONObject jsonObject) throws Attachment.UnsupportedAttachmentException {

        AuthenticatorSelectionCriteria selection = null;
        String attachment = jsonObject.optString("authenticatorAttachment");
        if (!attachment.isEmpty()) {
            AuthenticatorSelectionCriteria.Builder builder = new AuthenticatorSelectionCriteria.Builder();
            builder.setAttachment(com.google.android.gms.fido.fido2.api.common.Attachment.fromString(attachment));

            selection = builder.build();
        }

        return selection;
    }

    /**
     * Each entry needs "id" and "type". The id is decoded as URL-safe Base64 and transports are
     * left null. An empty array gives an empty list.
     */
    private static List<PublicKeyCredentialDescriptor> parseCredentialDescriptors(JSONArray descriptors)
            throws JSONException {
        List<PublicKeyCredentialDescriptor> out = new ArrayList<>(descriptors.length());

        for (int i = 0; i < descriptors.length(); i++) {
            final JSONObject rawDescriptor = descriptors.getJSONObject(i);

            final byte[] credId = Base64.decode(rawDescriptor.getString("id"),
                    Base64.URL_SAFE);

            PublicKeyCredentialDescriptor desc = new PublicKeyCredentialDescriptor(
                    rawDescriptor.getString("type"), credId, null);
            out.add(desc);
        }
        return out;
    }

    /**
     * An entry missing "type" or "alg" aborts with JSONException. An entry the library constructor
     * rejects is only logged and skipped, so the list can be shorter than the input.
     */
    private static List<PublicKeyCredentialParameters> parseCredentialParameters(JSONArray parameters)
            throws JSONException {
        List<PublicKeyCredentialParameters> out = new ArrayList<>(parameters.length());

        for (int i = 0; i < parameters.length(); i++) {
            final JSONObject rawParameter = parameters.getJSONObject(i);

            final String credType = rawParameter.getString("type");
            final int credAlgorithm = rawParameter.getInt("alg");

            try {
                PublicKeyCredentialParameters param = new PublicKeyCredentialParameters(
                        credType, credAlgorithm);
                out.add(param);
            } catch (IllegalArgumentException ex) {
                // Log and skip parameters that the library rejects
                AppLog.warning(logTag,
                        String.format("Failed to create credential param of type %s",
                                credType), ex);
            }

        }
        return out;
    }

    /**
     * Every field read here is required, because the getX calls throw JSONException when a field
     * is absent. The challenge is decoded as standard Base64, while the user id is decoded as
     * URL-safe Base64.
     */
    private static PublicKeyCredentialCreationOptions parseCreationOptions(JSONObject request)
            throws JSONException, AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException,
                   Attachment.UnsupportedAttachmentException {

        PublicKeyCredentialCreationOptions.Builder builder = new PublicKeyCredentialCreationOptions.Builder();

        builder.setChallenge(Base64.decode(request.getString("challenge"),
                Base64.DEFAULT));
        // The request timeout is in milliseconds and the builder takes seconds, so 60000 becomes
        // 60.0.
        builder.setTimeoutSeconds(request.getDouble("timeout") / 1000);

        builder.setRp(parseRpEntity(request.getJSONObject("rp")));
        builder.setUser(parseUserEntity(request.getJSONObject("user")));
        builder.setParameters(parseCredentialParameters(request.getJSONArray("pubKeyCredParams")));
        builder.setExcludeList(parseCredentialDescriptors(request.getJSONArray("excludeCredentials")));
        builder.setAuthenticatorSelection(parseAuthenticatorSelection(request.getJSONObject("authenticatorSelection")));
        builder.setAttestationConveyancePreference(AttestationConveyancePreference.fromString(request.getString("attestation")));

        return builder.build();
    }

    /**
     * Requires challenge, timeout, rpId and allowCredentials; the timeout gets the same
     * millisecond-to-second division as in creation.
     */
    private static PublicKeyCredentialRequestOptions parseRequestOptions(JSONObject request)
            throws JSONException {
        PublicKeyCredentialRequestOptions.Builder builder = new PublicKeyCredentialRequestOptions.Builder();

        builder.setChallenge(Base64.decode(request.getString("challenge"), Base64.DEFAULT));
        builder.setTimeoutSeconds(request.getDouble("timeout") / 1000);
        builder.setRpId(request.getString("rpId"));
        builder.setAllowList(parseCredentialDescriptors(request.getJSONArray("allowCredentials")));

        return builder.build();
    }

    private static PublicKeyCredentialRpEntity parseRpEntity(JSONObject rp) throws JSONException {
        // The relying-party icon is passed as null.
        PublicKeyCredentialRpEntity entity = new PublicKeyCredentialRpEntity(
                rp.getString("id"), rp.getString("name"), null);
        return entity;
    }

    private static PublicKeyCredentialUserEntity parseUserEntity(JSONObject user)
            throws JSONException {
        // The user id is URL-safe Base64; the icon argument is null.
        PublicKeyCredentialUserEntity entity = new PublicKeyCredentialUserEntity(
                Base64.decode(user.getString("id"), Base64.URL_SAFE),
                user.getString("name"),
                null,
                user.getString("displayName"));
        return entity;
    }

    /**
     * Always writes authenticatorData, signature and clientDataJSON, and adds userHandle only when
     * the authenticator returned one. All values are unpadded Base64url.
     */
    private static byte[] fillAssertionJson(JSONObject resp, AuthenticatorAssertionResponse assertResponse)
            throws JSONException {
        resp.put("authenticatorData", Base64.encodeToString(assertResponse.getAuthenticatorData(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        resp.put("signature", Base64.encodeToString(assertResponse.getSignature(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        resp.put("clientDataJSON", Base64.encodeToString(assertResponse.getClientDataJSON(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        if (assertResponse.getUserHandle() != null) {
            resp.put("userHandle", Base64.encodeToString(assertResponse.getUserHandle(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        }

        return assertResponse.getKeyHandle();
    }

    /**
     * Writes attestationObject and clientDataJSON as unpadded Base64url and returns the key handle
     * used as the credential id.
     */
    private static byte[] fillAttestationJson(JSONObject resp, AuthenticatorAttestationResponse attestResponse)
            throws JSONException {

        resp.put("attestationObject", Base64.encodeToString(attestResponse.getAttestationObject(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        resp.put("clientDataJSON", Base64.encodeToString(attestResponse.getClientDataJSON(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));

        return attestResponse.getKeyHandle();
    }
}
