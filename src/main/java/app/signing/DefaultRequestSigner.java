/*
 * Concrete signer with request code 0 and a null name. execute stamps the code into the request
 * and attaches a fresh public key, and handle passes straight to the base class's signAndRespond.
 * finish and cleanUp do nothing.
 */
package app.signing;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;

import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;

import token.request.SecureServerRequest;
import token.request.TokenRequest;

public class DefaultRequestSigner extends BaseRequestSigner {

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public VerifyResult execute(JSONObject jsonObject, TokenRequest TokenRequest) throws Throwable {

        // The code is written first, so the request carries it even when addSignature returns
        // early because the signer is disabled or no key was made.
        jsonObject.put(StringIndexer._getString("5674"), getRequestCode());
        addSignature(jsonObject, TokenRequest);

        return VerifyResultFactory.failure();
    }

    @Override
    public void finish(JSONObject jsonObject, TokenRequest TokenRequest) {

    }

    @Override
    public void cleanUp(JSONObject jsonObject) {

    }

    @Override
    public void handle(JSONObject jsonRequest, SecureServerRequest secureServerRequest, String requestCode, SignCallback callback) throws Throwable {

        signAndRespond(jsonRequest, secureServerRequest, requestCode, callback);
    }
}
