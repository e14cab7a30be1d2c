package com.evderex.mobile.tokens.sign;

import android.content.Context;

import app.signing.RequestSigner;
import storage.TokenStorage;
import response.ResponseHandler;
import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;
import token.request.TokenRequest;

import com.evderex.mobile.tokens.DYTokenFactory;

import logging.AppLog;

import java.security.cert.X509Certificate;
import java.util.Map;

/**
 * The SignTokenFactory handle the creation and storage of tokens
 */
public class SignTokenFactory extends DYTokenFactory {

    private static final String logTag = "d";

    /**
     * Class constructor - used only inside the library
     *
     * @param context          Application's Context
     */
    public SignTokenFactory(Context context, TokenStorage storage, ResponseHandler options, String secret, String csppAddress,
                            X509Certificate serverCertificate) {

        super(context, storage, options, secret, csppAddress, serverCertificate);
    }


    /**
     * Loads the token type from the "SIGN_TOKEN_TYPE" entry of the extra data.
     * If the extra data is null or has no such entry, it defaults to RSA
     *
     * @param extraData The extra data passed on to during the enrollment process
     *
     * @return The type of token to create
     */
    private IDYSignToken.SignTokenType getSignTokenType(Map<String, String> extraData) {

        if (extraData == null) {
            return IDYSignToken.SignTokenType.RSA;
        }

        if (extraData.containsKey("SIGN_TOKEN_TYPE")) {
            return IDYSignToken.SignTokenType.valueOf(extraData.get("SIGN_TOKEN_TYPE"));
        }

        return IDYSignToken.SignTokenType.RSA;
    }


    @Override
    public String getTokenPrefix() {
        return "dysigntoken";
    }


    @Override
    protected TokenRequest createToken(String keyPrefix, String secret, String identifier, String csppAddress,
                                       Map<String, String> extraData, int requestingUserId, String jsonData) {

        TokenRequest token = null;

        // The type is read from extraData the same way as at creation. An unknown name throws here
        // because nothing catches it. ECDSA tokens can be restored here even though
        // createSignToken refuses to create them.
        switch (getSignTokenType(extraData)) {

            case RSA:
                token = new RsaSignToken(secret, identifier, csppAddress, extraData, requestingUserId, this);
                break;

            case ECDSA:
                token = new EcdsaSignToken(secret, identifier, csppAddress, extraData, requestingUserId, this);
                break;

            default:
                break;
        }

        // A token whose stored data cannot be restored yields null rather than a partly loaded
        // token.
        if (token.restoreFromData(jsonData)) {
            return token;
        }

        else {
            AppLog.error(logTag, "failed to load sign toke");
            return null;
        }
    }


    /**
     * Create a new token. This token is not stored.
     *
     * @param csppAddress Proxy address, as found on the DYEnrollmentContext object
     * @param identifier The identifier we wish the token to have
     * @param requestSigner The requestSigner used to protect the client request
     * @param extraData Extra data that will be added to the request
     *
     * @return The created token
     */
    public TokenResult<IDYSignToken> createSignToken(String csppAddress, String identifier, RequestSigner requestSigner, Map<String, String> extraData) {

        IDYSignToken signToken = null;
        IDYSignToken.SignTokenType signTokenType;

        // Only IllegalArgumentException is turned into code 196609; a null entry value throws
        // NullPointerException, which is not caught here.
        try {
            signTokenType = getSignTokenType(extraData);
        } catch (IllegalArgumentException e) {
            AppLog.error(logTag, "The requested signing algorithm is not supported");
            return new TokenResult<>(null, new VerifyResult(196609, "The requested signing algorithm is not supported"));
        }

        // Only RSA tokens are created. ECDSA is refused with the same code 196609 as an unknown
        // name. The signer's request code becomes the token's requesting id.
        switch (signTokenType)
        {
            case RSA:
                signToken = new RsaSignToken(getSecret(), identifier, csppAddress, extraData, requestSigner.getRequestCode(), this);
                break;

            case ECDSA:
                String msg = "The requested ECDSA token is not supported at the moment";
                AppLog.error(logTag, msg);
                return new TokenResult<>(null, new VerifyResult(196609, msg));

            default:
                break;
        }

        return new TokenResult<>(signToken, VerifyResultFactory.failure());
    }
}
