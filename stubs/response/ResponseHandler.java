/*
 * Stand-in for the token SDK's server-communication handler type (vendor code that no registry serves),
 * under one of its renamed names: the tokens hand each server answer to a ResultCallback.
 */
package response;

import org.json.JSONObject;

import settings.verify.VerifyResult;

public interface ResponseHandler {

    interface ResultCallback {
        void onResult(VerifyResult result, JSONObject response);
    }
}
