/*
 * Answers the identity SDK's authenticator promotion prompts by declining them: both prompt
 * methods ignore their inputs and return a promise that has already been rejected, while starting
 * and ending the session keep no state.
 */
package session;

import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.PromotionInput;
import com.ts.mobile.sdk.UIPromotionSession;

import java.util.List;
import java.util.Map;

import promise.Promise;

/** The app shows no authenticator promotion: each prompt is rejected, so the SDK goes on without one. */
public class RegistrationPromotionSession implements UIPromotionSession {

    @Override
    public void endSession() {
    }

    @Override
    public Promise<PromotionInput, Void> promptIntroduction(String prompt, String type, String approveButtonTitle, String denyButtonTitle) {
        Promise<PromotionInput, Void> promise = new Promise<>();
        // The promise is rejected with null before it is returned, so whatever waits on it gets
        // the rejection with no error value.
        promise.reject(null);
        return promise;
    }

    @Override
    public Promise<PromotionInput, Void> setPromotedAuthenticators(List<AuthenticatorDescription> authenticatorPromotionDescriptions) {
        Promise<PromotionInput, Void> promise = new Promise<>();
        promise.reject(null);
        return promise;
    }

    @Override
    public void startSession(Map<String, Object> parameters, PolicyAction policyAction) {
    }
}
