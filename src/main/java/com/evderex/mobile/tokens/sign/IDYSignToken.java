package com.evderex.mobile.tokens.sign;

import token.request.ProxyRequest;
import token.request.RequestParams;
import token.request.ServerResponse;
import token.request.TokenRequest;

import app.signing.BaseRequestSigner;

import java.security.PublicKey;

import org.json.JSONObject;

/**
 * A public interface for sign tokens
 * @see com.evderex.mobile.tokens.DYTokenFactory
 *
 */

public interface IDYSignToken extends TokenRequest 
{
	/**
	 * Enumeration of cryptographic hash algorithms
	 * 
	 */
	public enum HASH_ALGORITHM 
	{
		/**
		 * toString gives the standard algorithm name, so the value can go straight to
		 * MessageDigest.getInstance.
		 */
		SHA1 { 
			public String toString() { return "SHA-1"; }
		},
		SHA256 { 
			public String toString() { return "SHA-256"; }
		},
		SHA384 { 
			public String toString() { return "SHA-384"; }
		},
		SHA512 { 
			public String toString() { return "SHA-512"; }
		},
		/**
		 * Default hash algorithm 
		 */
		DEFAULT_HASH_ALGORITHM { 
			// Prints the same name as SHA256, so toString cannot tell the two apart; compare the
			// enum constants when the default must be detected.
			public String toString() { return "SHA-256"; }
		};
	}
    /**
     * Enumeration of token types
     * 
     */
	public enum SignTokenType  
	{
		/**
		 * RSA or ECDSA, the kind of key the token signs with.
		 */
		RSA,
    	ECDSA
    }
	
    /**
     * Creates a proxy request for signing the given data.
     * @param requestData the data to be signed
     * @param signer the {@link BaseRequestSigner} for the request
     * @param hashAlg cryptographic hash algorithm
     * @return a {@link ProxyRequest}
     */
    ProxyRequest signDigest(byte[] requestData, BaseRequestSigner signer, HASH_ALGORITHM hashAlg);
    /**
     * Signs arbitrary data of the form {@link JSONObject}.
     * @param requestData arbitrary data of type {@link JSONObject} to be signed
     * @param signer the {@link BaseRequestSigner} for the request
     * @param extraData additional request properties
     * @return a {@link ServerResponse}
     */
    ServerResponse sign(JSONObject requestData, BaseRequestSigner signer, RequestParams extraData);
    /**
     * Returns the token's public key.
     * @return public key or null
     */
    PublicKey getPublicKey();
    
	/**
	 * Checks whether the given request parameters are valid for this token
	 * @param extraData request parameters
	 * @return true in case request type is valid otherwise returns false
	 */
	boolean isValidFor(RequestParams extraData);

}
