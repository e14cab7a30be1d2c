package com.ts.mobile.sdk;

import java.util.List;
import java.util.Map;

import promise.Promise;

/**
 * A session for an authenticator. This handles communication between the authenticator and the UI.
 * You **must** end the session when finished.
 */

public interface UIAuthenticatorSession<ResponseType extends InputResponseType> {

    /**
     * Call startSession first, then promiseInput or promiseRecoveryForError as needed, and always
     * endSession when finished. Both promises fail with Void, so a rejection carries no error
     * detail. An authenticator may start several sessions over one flow.
     */
    String __tarsusInterfaceName = "UIAuthenticatorSession";

    /**
     * End the authenticator session.
     */
    void endSession();

    /**
     * Listen for input events triggered by the SDK. Depending on authenticator type, you may
     * receive additional types.
     */
    Promise<InputOrControlResponse<ResponseType>, Void> promiseInput();

    /**
     * An error occurred and the SDK may be able to offer a recovery option.
     */
    Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(
            AuthenticationError error,
            List<AuthenticationErrorRecovery> possibleRecoveries,
            AuthenticationErrorRecovery defaultRecovery);

    /**
     * Begin the authenticator session. An authenticator or SDK may start multiple sessions.
     *
     * @param description The description you were provided in {@link UIHandler#createFingerprintAuthSession(String,
     *                    String)} or similar. You can use it to identify the authenticator.
     * @param mode        The mode of the session.
     * @param policyAction The policy action.
     * @param parameters Optional parameters to this operation.
     *                    These provide additional context to policy, and may not be understood by authenticators.
     */
    void startSession(AuthenticatorDescription description,
                      AuthenticatorSessionMode mode,
                      PolicyAction policyAction,
                      Map<String, Object> parameters);

    /**
     * Acts on a session that is already started, changing the mode passed to startSession to
     * registration. A UI that reads the mode at start has to follow this change.
     */
    void changeSessionModeToRegistrationAfterExpiration();
}
