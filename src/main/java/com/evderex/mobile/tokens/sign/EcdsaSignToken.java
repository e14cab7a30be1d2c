/*
 * Holds an EC signing key and its public parameters for a server-backed token. verifyResponse
 * fills both byte arrays from the JSON of an authorization response, and getExtraData writes them
 * back out as encoded strings for saving the token. getPublicKey builds a PublicKey from the
 * stored key bytes, so it needs a verified response that carried "key".
 */
package com.evderex.mobile.tokens.sign;

import token.request.ProxyRequest;
import token.request.RequestParams;
import token.request.SecureServerRequest;
import token.request.ServerResponse;

import app.crypto6.NativeEcKeyData;
import app.signing.BaseRequestSigner;

import logging.AppLog;

import com.evderex.mobile.DYMobileUtils;
import com.evderex.mobile.crypto.BufferCodec;
import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.tokens.DYTokenFactory;

import java.security.PublicKey;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class EcdsaSignToken extends SecureServerRequest implements IDYSignToken 
{
    private static final String TAG = "a";
	private Semaphore keyLock = new Semaphore(1, false);
    /**
     * Key bytes decoded from the "key" field of an authorization response. They stay null until
     * such a response is verified, and getPublicKey and getExtraData both read them.
     */
    private byte[] key = null;
    /**
     * Decoded from the "publicParams" response field. In this class it is only written back out by
     * getExtraData.
     */
    private byte[] publicParams = null;

    // ----------------------------------------------------------
    // <<<<<<<<<< Construction >>>>>>>
	// ----------------------------------------------------------    
    EcdsaSignToken(String serverAddress, String userId,
    		       String label, Map<String, String> extraData,
    		       int timeout, DYTokenFactory tf)
    {
        super(serverAddress, userId, label, "dyecdsasigbtoken", extraData, timeout, tf);
    }

	// ----------------------------------------------------------
    // Crypto tokens interface
	// ----------------------------------------------------------
    @Override
	public ProxyRequest signDigest(byte[] digest, BaseRequestSigner signer,
								   HASH_ALGORITHM hashAlg) {
		return null;
	}

	@Override
	public ServerResponse sign(JSONObject requestData, BaseRequestSigner signer,
							   RequestParams extraData) {
		return null;
	}

	@Override
	public PublicKey getPublicKey() {
        // Fills a NativeEcKeyData from the stored key bytes, then converts it. If BufferCodec
        // throws ErrorException, the error is logged at debug level and the caller gets null
        // instead of an exception, as the interface allows.
        NativeEcKeyData publicKey = new NativeEcKeyData();
        try
        {
        	BufferCodec.encodeInto(publicKey, key);
        	return publicKey.toPublicKey();
        }
        catch(ErrorException e)
        {
        	AppLog.d(TAG, "failed to get public key", e);
        	return null;
        }
	}

	@Override
    public boolean isValidFor(RequestParams extraData)
    {
        return false;
    }

    // ----------------------------------------------------------
    // Request interface
	// ----------------------------------------------------------
    @Override
    public ProxyRequest createProxyRequest()
    {
    	return null;
    }

    @Override
    public ProxyRequest createProxy(BaseRequestSigner signer,
									Map<String, String> map) {
        return null;
    }

    @Override
    public ServerResponse sendRequest(JSONObject requestData,
    		                          RequestParams extraData)
    {
        return null;
    }
    
    @Override
    public ServerResponse sendRequestWithContext(JSONObject requestData,
			BaseRequestSigner signer, RequestParams extraData) 
    {
    	return null;
    }
    
    @Override
    public ServerResponse sendSecured(JSONObject requestData, RequestParams extraData)
    {
    	return null;
    }

    @Override
    public boolean canProcess(RequestParams extraData)
    {
        return false;
    }

    @Override
    public boolean isCallbackPending(RequestParams extraData)
    {
        return false;
    }

    @Override
    public ProxyRequest getProxyRequest()
    {
        return null;
    }

    @Override
    public boolean canRetry(RequestParams extraData)
    {
        return false;
    }

    // ----------------------------------------------------------
    // Token data serialization
	// ----------------------------------------------------------
	@Override
	protected JSONObject getExtraData()
	{
        JSONObject result = new JSONObject();
        try
        {
            // Null fields are left out, so a token with no verified response serializes as an
            // empty JSON object rather than with null entries.
            if (key != null)
                result.put("key", DYMobileUtils.encode(key));

            if (publicParams != null)
                result.put("publicParams", DYMobileUtils.encode(publicParams));
        }
        catch(JSONException e)
        {
        	AppLog.d(TAG, "failed to get specific data", e);
            // A JSONException drops the whole result instead of returning a partly filled object,
            // so callers must handle null.
            result = null;
        }
        return result;
	}
	
	@Override
	protected boolean verifyResponse(String authorizeResponse)
	{
        boolean result = false;
        try
        {
            // A null response returns false and leaves both fields unchanged.
            if(authorizeResponse != null)
            {
            	JSONObject jsonObject = new JSONObject(authorizeResponse);
            	// Each field is replaced only when its name is present, so a response with just
            	// "key" keeps the earlier publicParams. Any response that parses as a JSON object
            	// returns true, even one with neither field.
            	if(jsonObject.has("key"))
            		key = DYMobileUtils.decode(jsonObject.getString("key"));
            	
            	if(jsonObject.has("publicParams"))
            		publicParams = DYMobileUtils.decode(jsonObject.getString("publicParams"));

            	result = true;
            }
        }
        catch (JSONException e)
        {
        	AppLog.d(TAG, "failed to get specific data", e);
            result = false;
        }

        return result;
	}
}
