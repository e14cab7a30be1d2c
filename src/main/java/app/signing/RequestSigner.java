/*
 * Base for signers that prepare and sign JSON requests with a keystore EC key tied to the user id.
 * addSignature creates a signing key pair and puts its public key into the request. signAndRespond
 * then builds the bytes to sign from the request code, user id, session counter and a challenge
 * read from the request, signs them, and passes the outcome to a SignCallback. The disabled flag,
 * set by disable, makes both steps skip their key work.
 */
package app.signing;

import android.annotation.SuppressLint;

import com.evderex.mobile.DYMobileUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;

import logging.AppLog;

import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;

import token.request.SecureServerRequest;
import token.request.TokenRequest;

import app.security.keystore.KeystoreCrypto;

public abstract class RequestSigner {

    private static final String logTag = StringIndexer._getString("4763");

    /**
     * Within this code, only disable sets this, and only to true, so an instance cannot be
     * switched back to signing.
     */
    boolean disabled = false;

    public abstract String getName();

    public abstract int getRequestCode();

    public abstract VerifyResult execute(JSONObject jsonRequest, TokenRequest tokenRequest) throws Throwable;

    public abstract void cleanUp(JSONObject jsonRequest);

    public abstract void handle(JSONObject jsonRequest, SecureServerRequest secureServerRequest, String requestCode, SignCallback callback) throws Throwable;

    public abstract void finish(JSONObject jsonRequest, TokenRequest tokenRequest);

    protected void addSignature(JSONObject jsonRequest, TokenRequest TokenRequest) throws Throwable {

        if (disabled) {
            return;
        }

        // A new key pair is created for the user id with the token factory's key options. A null
        // result means no public key came back; that is logged as a warning, and the request is
        // left without the key.
        byte[] epub = KeystoreCrypto.createEcSigningKeyPair(TokenRequest.getUserId(), TokenRequest.getTokenFactory().getKeyOptions());

        if (epub == null) {
            AppLog.warn(logTag, StringIndexer._getString("4764"));
            return;
        }

        jsonRequest.put(StringIndexer._getString("4765"), DYMobileUtils.b(epub));
    }

    @SuppressLint("NewApi")
    protected void signAndRespond(JSONObject jsonRequest, SecureServerRequest secureServerRequest, String requestCode,
                                  SignCallback callback) throws Throwable {

        try {

            if (disabled) {

                AppLog.debug(logTag, "this request will not be signed");
                callback.onResult(VerifyResultFactory.failure(), jsonRequest);
                return;
            }

            // Any throwable from building or signing the data is caught below and reported as code
            // 32 with a null request rather than rethrown. A null signature instead reports code
            // 14, with the request left unsigned.
            byte[] data = computeSignatureBytes(requestCode, secureServerRequest, jsonRequest);
            byte[] sgn = KeystoreCrypto.signEcdsa(secureServerRequest.getUserId(), data);

            if (sgn == null) {

                callback.onResult(new VerifyResult(14, "failed to sign the request. this might happen because screen lock was disabled"), jsonRequest);
                return;
            }

            jsonRequest.put("signature", DYMobileUtils.b(sgn));
            callback.onResult(VerifyResultFactory.failure(), jsonRequest);

        } catch (Throwable t) {

            AppLog.error(logTag, t.getMessage(), t);
            callback.onResult(new VerifyResult(32, t.getMessage()), null);
        }
    }

    protected byte[] computeSignatureBytes(String requestCode, SecureServerRequest secureServerRequest, JSONObject jsonRequest) throws Throwable {

        byte[][] data = new byte[4][];
        String charset = StringIndexer._getString("4766");

        try {

            data[0] = requestCode.getBytes(charset);
            data[1] = secureServerRequest.getUserId().getBytes(charset);
            byte[] sessionChallenge = DYMobileUtils.a(jsonRequest.getString(StringIndexer._getString("4767")));
            // The session counter is written as 4 big-endian bytes, ByteBuffer's default order;
            // for example, a counter of 5 gives 00 00 00 05.
            data[2] = ByteBuffer.allocate(4).putInt(secureServerRequest.sessionState.counter).array();
            data[3] = sessionChallenge;
            return DYMobileUtils.f(data);

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
            AppLog.debug(logTag, StringIndexer._getString("4768") + e.getMessage());
        }

        return null;
    }

    public void disable() {
        disabled = true;
    }

    public interface SignCallback {

        void onResult(VerifyResult result, JSONObject request);
    }
}
