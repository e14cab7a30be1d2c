/*
 * Holds an RSA key as three byte arrays (private exponent, modulus, public exponent) and runs
 * server-side proxy operations on it in two phases. A create step (signDigest, getProxyRequest,
 * createProxyRequest, createProxy) sends or builds a secured message and packs what the finish
 * step needs, blinder state and refresh data, into RequestParams. The matching finish step (sign,
 * sendRequest, sendSecured, sendRequestWithContext) passes the server reply through
 * handleServerResponse. Each step blocks on a one-count CountDownLatch until its callback fires. A
 * finished sign or refresh replaces the private exponent and saves the token through the factory,
 * and the "operation_status" flag it sets drives canProcess, isCallbackPending and isValidFor.
 */
package com.evderex.mobile.tokens.sign;

import android.util.Pair;

import app.crypto.RsaBlinder;
import app.crypto.RsaBlindingKey;
import app.crypto.RsaSignatureBlinder;
import app.crypto.RsaSignatureUtil;
import app.security.keystore.KeystoreCrypto;
import app.signing.BaseRequestSigner;
import app.signing.DefaultRequestSigner;
import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;
import token.request.ProxyRequest;
import token.request.RequestParams;
import token.request.SecureServerRequest;
import token.request.ServerResponse;
import response.ResponseHandler;

import com.evderex.mobile.DYMobileUtils;
import com.evderex.mobile.SdkManager;
import com.evderex.mobile.crypto.BufferCodec;
import com.evderex.mobile.crypto.DigestKdf;
import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.tokens.DYTokenFactory;

import logging.AppLog;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class RsaSignToken extends SecureServerRequest implements IDYSignToken {


    /**
     * Tag passed to every AppLog call in this class.
     */
    private static final String logTag2 = "b";

    /**
     * Encoded key parts, turned into BigIntegers by DyadicBigIntHolder in buildKey and
     * getPublicKey. They are stored as "d", "n" and "e" by getExtraData and verifyResponse. All
     * three must be set before any key operation, which is what canRetry checks.
     */
    private byte[] privateExponent, modulus, publicExponent;


    /**
     * Class constructor
     *
     * @param tokenFactory Factory the token belongs to
     */
    RsaSignToken(String secret, String identifier, String csppAddress, Map<String, String> extraData, int requestingId,
                 DYTokenFactory tokenFactory) {

        // The fixed type string "dyrsasigntoken" is handed to the superclass along with the
        // caller's values.
        super(secret, identifier, csppAddress, "dyrsasigntoken", extraData, requestingId, tokenFactory);
    }


    /**
     * Sets {@link #privateExponent}
     */
    void setPrivateExponent(byte[] privateExponent) {
        this.privateExponent = privateExponent;
    }

    /**
     * Sets {@link #modulus}
     */
    void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    /**
     * Sets {@link #publicExponent}
     */
    void setPublicExponent(byte[] publicExponent) {
        this.publicExponent = publicExponent;
    }



    /**
     * Builds a new RsaBlindingKey on every call from the fields as they are now, so each operation
     * starts from the latest saved private exponent. setKey takes modulus, public exponent, then
     * private exponent. A decode failure surfaces as ErrorException.
     */
    private RsaBlindingKey buildKey() throws ErrorException {

        RsaBlindingKey rsaKey = new RsaBlindingKey();
        KeystoreCrypto.DyadicBigIntHolder bigIntHolder = new KeystoreCrypto.DyadicBigIntHolder();
        BigInteger d = bigIntHolder.decodeBytes(this.privateExponent);
        rsaKey.setKey(bigIntHolder.decodeBytes(this.modulus), bigIntHolder.decodeBytes(this.publicExponent), d);
        return rsaKey;
    }


    /**
     * Called after a blinding or signature response has been applied to the key. It re-encodes the
     * key's signed value and compares it with the stored private exponent. If the bytes are equal,
     * it returns false without saving, and callers treat that as a failure. Otherwise it replaces
     * the field first and then returns whatever tokenFactory.updateToken reports, so the in-memory
     * value changes even when saving fails.
     */
    private boolean updateKey(RsaBlindingKey key) throws ErrorException {

        BigInteger signedValue = key.getSignedValue();
        byte[] keyBytes = new KeystoreCrypto.DyadicBigIntHolder().encodeValue(signedValue);

        if (!Arrays.equals(privateExponent, keyBytes)) {
            this.privateExponent = keyBytes;
        }
        else {
            System.err.println("Key did not changed");
            return false;
        }

        return tokenFactory.updateToken(this);
    }


    /**
     * Create step of a proxy signature. After the input checks, it blinds the digest with a key
     * built from the stored parts and sends it to "rsa/proxysign". It waits for the reply. The
     * returned data holds requestPayload.hashAlg and the server's requestData. The params hold
     * "state" and "refresh_data", both of which sign requires.
     */
    @Override
    public ProxyRequest signDigest(byte[] digest, BaseRequestSigner signer, HASH_ALGORITHM algorithm) {

        AppLog.debug(logTag2, "creating proxy RSA sign request");

        if (signer == null) {
            return new ProxyRequest(null, null,
                    new VerifyResult(27, "DYCredentials object cannot be null"));
        }

        else if (signer.getRequestCode() != this.getType()) {
            return new ProxyRequest(null, null,
                    new VerifyResult(27, "the DYCredentials received does not match the DYCredentials that were used to create this token"));
        }

        else if (DYMobileUtils.isNullOrEmpty(digest)) {
            return new ProxyRequest(null, null, new VerifyResult(2, "data to sign is null or has zero size"));
        }

        else if (algorithm == null) {
            AppLog.error(logTag2, "hash alg cannot be null");
            return new ProxyRequest(null, null, VerifyResultFactory.success());
        }


        else if (!DigestKdf.isSupportedDigest(algorithm.toString())) {
            String errMsg = String.format("Hash algorithm - %s not supported", algorithm);
            AppLog.error(logTag2, errMsg);
            return new ProxyRequest(null, null, VerifyResultFactory.successWithMessage(errMsg));
        }


        try {

            RsaBlindingKey key = buildKey();
            RsaSignatureBlinder blinder = new RsaSignatureBlinder(key);

            // The blinder keeps the state needed to finish the signature later. That state is
            // serialized below so sign can rebuild it.
            byte[] sig = RsaSignatureUtil.blindDigest(digest, algorithm.toString(), blinder);

            JSONObject requestData = new JSONObject();
            requestData.put("request", DYMobileUtils.encode(sig));

            // The list carries the result out of the anonymous callback. Locals captured there
            // must be effectively final, so a list is used instead of a plain variable. The
            // callback adds only on code 0, so an empty list after the wait means the server call
            // failed.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            LinkedList<Pair<JSONObject, byte[]>> l = new LinkedList<>();


            sendSecuredMessage("rsa/proxysign", requestData, signer, new ResponseCallback() {
                @Override
                public void onResult(VerifyResult verifyResult, JSONObject jsonObject, byte[] refreshData) {

                    if (verifyResult.getCode() == 0) {
                        l.add(new Pair<>(jsonObject, refreshData));
                    }

                    countDownLatch.countDown();

                }
            });
            // Waits with no timeout, so if the callback never runs, this thread waits forever.
            countDownLatch.await();

            if (l.isEmpty()) {
                return new ProxyRequest(null, null, VerifyResultFactory.successWithMessage("failed to create sign request"));
            }

            Pair<JSONObject, byte[]> res = l.get(0);

            if (res == null) {
                return new ProxyRequest(null, null, new VerifyResult(1, "failed to store new token"));
            }

            HashMap<String, Object> refreshData = new HashMap<>();
            // Serialized after blindDigest has run, so the saved state matches the request just
            // sent.
            refreshData.put("state", BufferCodec.encodeToBytes(blinder));
            refreshData.put("refresh_data", res.second);

            RequestParams requestParams = new RequestParams(refreshData);

            JSONObject data = new JSONObject();
            JSONObject payload = new JSONObject();

            payload.put("hashAlg", algorithm.toString());
            data.put("requestPayload", payload);
            data.put("requestData", res.first);

            AppLog.debug(logTag2, "successfully created proxy rsa sign request");
            return new ProxyRequest(data, requestParams, VerifyResultFactory.failure());

        } catch (Throwable e) {
            AppLog.logException(logTag2, "failed to generate proxy sign data", e);
            return new ProxyRequest(null, null, VerifyResultFactory.fromException(e));
        }
    }


    /**
     * Finish step for signDigest. On code 0 it decodes the "response" string and rebuilds the key.
     * It creates a new blinder and gives it the saved "state" bytes, then applies the server's
     * signature response to it. Finally updateKey saves the changed private exponent. Both params
     * keys from signDigest must be present, or code 1 is returned without any server handling.
     */
    @Override
    public ServerResponse sign(JSONObject requestData, BaseRequestSigner signer, RequestParams requestParams) {

        AppLog.debug(logTag2, "updating proxy RSA sign request");

        if (requestParams.getValues().containsKey("state") && requestParams.getValues().containsKey("refresh_data")) {

            CountDownLatch countDownLatch = new CountDownLatch(1);
            LinkedList<VerifyResult> l = new LinkedList<>();

            try {

                handleServerResponse(VerifyResultFactory.failure(), requestData, (byte[]) requestParams.getValues().get("refresh_data"), signer,
                        new ResponseHandler.ResultCallback() {

                            @Override
                            public void onResult(VerifyResult verifyResult, JSONObject jsonObject) {

                                try {

                                    if (verifyResult.getCode() == 0) {

                                        String response = jsonObject.getString("response");

                                        byte[] sigBytes = DYMobileUtils.decode(response);
                                        RsaBlindingKey key = buildKey();
                                        RsaSignatureBlinder blinder = new RsaSignatureBlinder(key);
                                        // This must run before applySignatureResponse so the
                                        // blinder carries the state from the request that the
                                        // server answered.
                                        BufferCodec.encodeInto(blinder, (byte[]) requestParams.getValues().get("state"));
                                        RsaSignatureUtil.applySignatureResponse(blinder, sigBytes);

                                        if (updateKey(key)) {
                                            AppLog.debug(logTag2, "successfully updated proxy RSA sign request");
                                            l.add(VerifyResultFactory.failure());
                                            // This flag is read later by canProcess,
                                            // isCallbackPending and isValidFor.
                                            requestParams.getValues().put("operation_status", true);
                                        }

                                        else {
                                            AppLog.error(logTag2, "failed to update token after proxy RSA sign operation");
                                            l.add(new VerifyResult(1, "failed to update token after proxy RSA sign operation"));
                                        }
                                    }

                                    else {
                                        // A non-zero server result is passed back to the caller
                                        // unchanged.
                                        l.add(verifyResult);
                                    }
                                }

                                catch (Throwable e) {

                                    AppLog.logException(logTag2, "could not finalize smart proxy RSA sign", e);
                                    l.add(VerifyResultFactory.successWithMessage("could not finalize smart proxy RSA sign"));
                                }

                                finally {
                                    // In finally so that the wait below returns even if decoding
                                    // or key handling throws.
                                    countDownLatch.countDown();
                                }
                            }
                        });

                countDownLatch.await();
            }

            catch (Exception e) {
                AppLog.logException(logTag2, "InterruptedException in RSA sign updateSignRequest", e);
                l.clear();
                l.add(VerifyResultFactory.fromException(e));
            }

            // Every callback branch adds exactly one entry, and the catch replaces the list with
            // one, so get(0) reads that single result.
            return new ServerResponse(l.get(0), null);
        }

        else {
            AppLog.error(logTag2, "DYContext is missing needed data. make sure the correct instance on DYContext is provided");
            return new ServerResponse(new VerifyResult(1,
                    "DYContext is missing needed data. make sure the correct instance on DYContext is provided"), null);
        }
    }


    /**
     * Finish step for the refresh started by getProxyRequest. It has the same shape as sign, but
     * it uses RsaBlinder and applyBlindingResponse and passes no signer. A failed updateKey yields
     * code 13.
     */
    @Override
    public ServerResponse sendRequest(JSONObject requestData, RequestParams requestParams) {

        AppLog.debug(logTag2, "updating RSA proxy refresh request");
        CountDownLatch countDownLatch = new CountDownLatch(1);
        LinkedList<VerifyResult> l = new LinkedList<>();
        try {

            handleServerResponse(VerifyResultFactory.failure(), requestData, (byte[]) requestParams.getValues().get("refresh_data"), null,
                    new ResponseHandler.ResultCallback() {
                        @Override
                        public void onResult(VerifyResult verifyResult, JSONObject jsonObject) {

                            try {

                                if (verifyResult.getCode() == 0) {

                                    String response = jsonObject.getString("response");

                                    byte[] sigBytes = DYMobileUtils.decode(response);
                                    RsaBlindingKey key = buildKey();
                                    RsaBlinder blinder = new RsaBlinder(key);
                                    // The saved "state" must be loaded before the blinding
                                    // response is applied, as in sign.
                                    BufferCodec.encodeInto(blinder, (byte[]) requestParams.getValues().get("state"));
                                    RsaSignatureUtil.applyBlindingResponse(blinder, sigBytes);

                                    if (updateKey(key)) {
                                        AppLog.debug(logTag2, "successfully updated proxy RSA refresh request");
                                        l.add(VerifyResultFactory.failure());
                                        requestParams.getValues().put("operation_status", true);
                                    }

                                    else {
                                        AppLog.error(logTag2, "failed in refresh: " + verifyResult.getMessage());
                                        l.add(new VerifyResult(13, "Key sync error"));
                                    }

                                }

                                else {
                                    AppLog.error(logTag2, "failed in rsa proxy refresh refresh: " + verifyResult.getMessage());
                                    l.add(verifyResult);
                                }

                            }

                            catch (Throwable e) {
                                AppLog.logException(logTag2, "could not finalize smart proxy RSA sign", e);
                                l.add(VerifyResultFactory.successWithMessage("could not finalize smart proxy RSA sign"));
                            }

                            finally {
                                countDownLatch.countDown();
                            }
                        }
                    });


            countDownLatch.await();
        }


        catch (Exception e) {

            AppLog.logException(logTag2, "InterruptedException in RSA sign updateSignRequest", e);
            l.clear();
            l.add(VerifyResultFactory.fromException(e));
        }

        return new ServerResponse(l.get(0), null);
    }


    /**
     * Create step of a key refresh. It serializes a new RsaBlinder over the current key and sends
     * it to "rsa/proxyrefresh" using a new DefaultRequestSigner. It returns "state" and
     * "refresh_data" for sendRequest. Unlike signDigest, the data has no requestPayload.
     */
    @Override
    public ProxyRequest getProxyRequest() {
        try {

            AppLog.debug(logTag2, "creating proxy rsa refresh request");

            RsaBlindingKey key = buildKey();
            RsaBlinder blinder = new RsaBlinder(key);
            byte[] sig = RsaSignatureUtil.serializeBlinding(blinder);

            JSONObject requestData = new JSONObject();
            requestData.put("request", DYMobileUtils.encode(sig));

            new DefaultRequestSigner().disable();

            CountDownLatch countDownLatch = new CountDownLatch(1);
            LinkedList<Pair<JSONObject, byte[]>> l = new LinkedList<>();


            sendSecuredMessage("rsa/proxyrefresh", requestData, new DefaultRequestSigner(), new ResponseCallback() {
                @Override
                public void onResult(VerifyResult verifyResult, JSONObject jsonObject, byte[] refreshData) {

                    if (verifyResult.getCode() == 0) {
                        l.add(new Pair<>(jsonObject, refreshData));
                    }

                    countDownLatch.countDown();

                }
            });
            countDownLatch.await();

            if (l.isEmpty()) {
                return new ProxyRequest(null, null, VerifyResultFactory.successWithMessage("failed to create sign request"));
            }

            Pair<JSONObject, byte[]> res = l.get(0);

            if (res == null) {
                return new ProxyRequest(null, null, new VerifyResult(1, "failed to store new token"));
            }

            // The blinder state must be saved here, because sendRequest rebuilds the blinder from
            // it rather than from this object.
            HashMap<String, Object> refreshData = new HashMap<>();
            refreshData.put("state", BufferCodec.encodeToBytes(blinder));
            refreshData.put("refresh_data", res.second);

            RequestParams requestParams = new RequestParams(refreshData);

            JSONObject data = new JSONObject();
            data.put("requestData", res.first);

            AppLog.debug(logTag2, "successfully created proxy rsa refresh request");
            return new ProxyRequest(data, requestParams, VerifyResultFactory.failure());

        } catch (Throwable e) {
            AppLog.logException(logTag2, "Exception in create rsa token delete request", e);
            return new ProxyRequest(null, null, VerifyResultFactory.fromException(e));
        }
    }


    /**
     * Create step of token deletion. It sends an empty "request" to "rsa/proxydelete". The params
     * hold only "refresh_data", because sendSecured does no key math and needs no blinder state.
     */
    @Override
    public ProxyRequest createProxyRequest() {

        String logTag = logTag2;

        AppLog.debug(logTag, "creating proxy rsa sign token delete request");

        try {

            JSONObject requestData = new JSONObject();
            requestData.put("request", "");

            new DefaultRequestSigner().disable();

            CountDownLatch countDownLatch = new CountDownLatch(1);
            LinkedList<Pair<JSONObject, byte[]>> l = new LinkedList<>();


            sendSecuredMessage("rsa/proxydelete", requestData, new DefaultRequestSigner(), new ResponseCallback() {
                @Override
                public void onResult(VerifyResult verifyResult, JSONObject jsonObject, byte[] refreshData) {

                    if (verifyResult.getCode() == 0) {
                        l.add(new Pair<>(jsonObject, refreshData));
                    }

                    countDownLatch.countDown();

                }
            });
            countDownLatch.await();

            if (l.isEmpty()) {
                return new ProxyRequest(null, null, VerifyResultFactory.successWithMessage("failed to create sign request"));
            }

            Pair<JSONObject, byte[]> res = l.get(0);

            if (res == null) {
                return new ProxyRequest(null, null, new VerifyResult(1, "failed to store new token"));
            }

            HashMap<String, Object> refreshData = new HashMap<>();
            refreshData.put("refresh_data", res.second);

            RequestParams requestParams = new RequestParams(refreshData);

            JSONObject data = new JSONObject();
            data.put("requestData", res.first);

            AppLog.debug(logTag, "successfully created proxy delete request");
            return new ProxyRequest(data, requestParams, VerifyResultFactory.failure());

        } catch (Throwable e) {
            AppLog.logException(logTag2, "Exception in create rsa token delete request", e);
            return new ProxyRequest(null, null, VerifyResultFactory.fromException(e));
        }
    }


    /**
     * Finish step for deletion. On code 0 it sets "operation_status", and isValidFor then removes
     * the token locally. It never touches the key fields.
     */
    @Override
    public ServerResponse sendSecured(JSONObject requestData, RequestParams requestParams) {

        AppLog.debug(logTag2, "updating proxy RSA delete request");
        CountDownLatch countDownLatch = new CountDownLatch(1);
        LinkedList<VerifyResult> l = new LinkedList<>();

        try {

            handleServerResponse(VerifyResultFactory.failure(), requestData, (byte[]) requestParams.getValues().get("refresh_data"), null,
                    new ResponseHandler.ResultCallback() {
                        @Override
                        public void onResult(VerifyResult verifyResult, JSONObject jsonObject) {

                            try {

                                if (verifyResult.getCode() == 0) {
                                    AppLog.debug(logTag2, "successfully updated proxy RSA delete request");
                                    l.add(VerifyResultFactory.failure());
                                    requestParams.getValues().put("operation_status", true);
                                }

                                else {
                                    AppLog.debug(logTag2, "failed to delete token on server ");
                                    l.add(verifyResult);
                                }

                            }

                            catch (Throwable e) {
                                AppLog.logException(logTag2, "could not finalize smart proxy RSA sign", e);
                                l.add(VerifyResultFactory.successWithMessage("could not finalize smart proxy RSA sign"));
                            }

                            finally {
                                countDownLatch.countDown();
                            }
                        }
                    });


            countDownLatch.await();
        }


        catch (Exception e) {

            AppLog.logException(logTag2, "InterruptedException in RSA sign updateSignRequest", e);
            l.clear();
            l.add(VerifyResultFactory.fromException(e));
        }

        return new ServerResponse(l.get(0), null);
    }


    /**
     * True only when all three key parts are present, which buildKey and getPublicKey both need.
     */
    @Override
    public boolean canRetry(RequestParams requestParams) {
        return privateExponent != null &&  modulus != null && publicExponent != null;
    }


    @Override
    public boolean canProcess(RequestParams requestParams) {

        if (requestParams.getValues().containsKey("operation_status")) {
            // The cast assumes the value stored under this key is a Boolean, as every put in this
            // class stores.
            return (Boolean) requestParams.getValues().get("operation_status");
        }

        return false;
    }


    /**
     * Returns true only when the flag exists and is true. It returns false when the flag is
     * missing or false.
     */
    @Override
    public boolean isCallbackPending(RequestParams requestParams) {

        if (requestParams.getValues().containsKey("operation_status") && (Boolean) requestParams.getValues().get("operation_status")) {
            return (Boolean) requestParams.getValues().get("operation_status");
        }

        return false;
    }


    /**
     * Returns false when the flag is missing or false, with no side effect. When the flag is true,
     * it deletes this token's stored entry for getUserId() and returns the factory's answer.
     */
    @Override
    public boolean isValidFor(RequestParams requestParams) {

        if (requestParams.getValues().containsKey("operation_status") && (Boolean) requestParams.getValues().get("operation_status")) {
            return getTokenFactory().deleteToken(getUserId());
        }

        return false;
    }


    /**
     * Writes each key part that is set under "d", "n" or "e" using encodeForStorage, and leaves
     * unset parts out. verifyResponse reads the same names back. Returns null if the JSON cannot
     * be built.
     */
    @Override
    protected JSONObject getExtraData() {

        JSONObject resp = new JSONObject();

        try {

            if (privateExponent != null)
                resp.put("d", DYMobileUtils.encodeForStorage(privateExponent));

            if (modulus != null)
                resp.put("n", DYMobileUtils.encodeForStorage(modulus));

            if (publicExponent != null)
                resp.put("e", DYMobileUtils.encodeForStorage(publicExponent));

            return resp;
        }

        catch (JSONException e) {
            AppLog.logException(logTag2, "error in getSpecificData", e);
            return null;
        }
    }


    /**
     * Reverse of getExtraData. A missing name leaves that field as it was. Null input returns
     * false. A parse error returns false, but any fields set before the error stay set.
     */
    @Override
    protected boolean verifyResponse(String data) {

        try {

            if (data != null) {

                JSONObject jsonObject = new JSONObject(data);

                if (jsonObject.has("d")) {
                    privateExponent = DYMobileUtils.decodeFromStorage(jsonObject.getString("d"));
                }

                if (jsonObject.has("n")) {
                    modulus = DYMobileUtils.decodeFromStorage(jsonObject.getString("n"));
                }

                if (jsonObject.has("e")) {
                    publicExponent = DYMobileUtils.decodeFromStorage(jsonObject.getString("e"));
                }

                return true;
            }
        }

        catch (JSONException e) {
            AppLog.logException(logTag2, "error in getSpecificData", e);
        }

        return false;
    }


    /**
     * Finish step for the enrollment built by createProxy. It requires "refresh_data". On code 0
     * it reads "d1", "n" and "e" from the reply using DYMobileUtils.decode, not decodeFromStorage.
     * It sets the fields and then stores the token through validateWithFactory.
     */
    @Override
    public ServerResponse sendRequestWithContext(JSONObject requestData, BaseRequestSigner signer, RequestParams requestParams) {

        String logTag = logTag2;

        AppLog.debug(logTag, "updating proxy RSA enroll token");

        if (!requestParams.getValues().containsKey("refresh_data")) {
            AppLog.debug(logTag, "enrollment context does contain refresh data");
            return new ServerResponse(VerifyResultFactory.successWithMessage("enrollment context does contain refresh data"), null);
        }

        LinkedList<VerifyResult> vResult = new LinkedList<>();
        CountDownLatch countDownLatch = new CountDownLatch(1);


        ResponseHandler.ResultCallback callback = new ResponseHandler.ResultCallback() {

            @Override
            public void onResult(VerifyResult verifyResult, JSONObject json) {

                try {

                    if (verifyResult.getCode() == 0) {

                        // updating token
                        setPrivateExponent(DYMobileUtils.decode(json.getString("d1")));
                        // The fields are set before storage is tried, so if storing fails this
                        // object still holds the new key.
                        setModulus(DYMobileUtils.decode(json.getString("n")));
                        setPublicExponent(DYMobileUtils.decode(json.getString("e")));

                        // update data in storage
                        if (validateWithFactory()) {
                            AppLog.debug(logTag2, "successfully enrolled RSA token with proxy");
                            vResult.add(VerifyResultFactory.failure());

                        } else {
                            AppLog.error(logTag2, "failed to store updated token");
                            vResult.add(new VerifyResult(1, "failed to update token after proxy RSA sign operation"));
                        }
                    }

                    else {
                        AppLog.error(logTag2, "failed to proxy enroll the rsa sign token " + verifyResult.getMessage());
                        vResult.add(verifyResult);
                    }

                } catch (JSONException e) {
                    AppLog.logException(logTag2, "JSONException in enroll RSA token", e);
                    vResult.add(VerifyResultFactory.fromException(e));
                } finally {
                    countDownLatch.countDown();
                }
            }
        };


        // Called outside any try, so a runtime exception here reaches the caller directly and the
        // latch is never awaited.
        handleServerResponse(VerifyResultFactory.failure(), requestData, (byte[]) requestParams.getValues().get("refresh_data"), signer, callback);


        try {
            // Only interruption of the wait is caught. The list is then reset to hold the
            // exception's result alone.
            countDownLatch.await();
        } catch (InterruptedException e) {
            AppLog.warn(logTag2, "InterruptedException", e);
            vResult.clear();
            vResult.add(VerifyResultFactory.fromException(e));
        }

        return new ServerResponse(vResult.get(0), null);
    }


    /**
     * Needs only the modulus and public exponent, and builds a standard RSAPublicKeySpec through
     * KeyFactory. It returns null if decoding or key creation fails, including when either part is
     * missing.
     */
    @Override
    public PublicKey getPublicKey() {

        try {
            KeystoreCrypto.DyadicBigIntHolder bigIntHolder = new KeystoreCrypto.DyadicBigIntHolder();
            BigInteger modulus = bigIntHolder.decodeBytes(this.modulus);
            BigInteger exponent = bigIntHolder.decodeBytes(this.publicExponent);

            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePublic(new RSAPublicKeySpec(modulus, exponent));
        }

        catch (NoSuchAlgorithmException | ErrorException | InvalidKeySpecException e) {
            AppLog.logException(logTag2, "failed to get public key", e);
            return null;
        }
    }


    /**
     * Creates proxy enrollment request for an RSA sign token
     * @param signer           - The signer used to sign the request
     * @param extraData       - Extra data that will be added to the request
     *
     * @return a ProxyRequest object containing the request data and a result
     */
    @Override
    public ProxyRequest createProxy(BaseRequestSigner signer, Map<String, String> extraData) {

        try {

            // With no signer, it returns at once with no request data or params.
            if (signer == null) {
                return new ProxyRequest(null, null, VerifyResultFactory.success());
            }

            // Only the presence of "pow_required" is checked, not its value. When it is present,
            // extraData must hold both "challenge" and "complexity", or code 31 is returned.
            JSONObject settings = SdkManager.jsonObjects.get("SERVER_INFO_CLIENT_SETTINGS");
            if (settings != null) {
                boolean requiredPowChallenge = settings.has("pow_required");

                if (requiredPowChallenge && (extraData == null || !extraData.containsKey("challenge") || !extraData.containsKey("complexity"))) {
                    return new ProxyRequest(null, null, new VerifyResult(31, "please provide PoW challenge and complexity"));
                }
            }

            AppLog.debug(logTag2, "started enrolling RSA sign token for smart proxy");
            JSONObject data = new JSONObject();
            // An empty JSON body is sent with the device id. The first element becomes
            // requestData, and the second is kept as "refresh_data" for sendRequestWithContext.
            Pair<JSONObject, byte[]> result = buildSecuredRequest(signer, getTokenFactory().getDeviceId(), data, extraData);

            if (result == null) {
                return new ProxyRequest(null, null, new VerifyResult(1, "failed to store new token"));
            }

            HashMap<String, Object> refreshData = new HashMap<>();
            refreshData.put("refresh_data", result.second);

            RequestParams requestParams = new RequestParams(refreshData);

            JSONObject requestData = new JSONObject();
            requestData.put("requestData", result.first);

            return new ProxyRequest(requestData, requestParams, VerifyResultFactory.failure());
        }

        catch (Throwable e) {
            AppLog.warn(logTag2, "failed to create enrollment request", e);
            return new ProxyRequest(null, null, VerifyResultFactory.fromException(e));
        }
    }

}
