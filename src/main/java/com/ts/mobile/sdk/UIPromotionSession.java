package com.ts.mobile.sdk;

import java.util.List;
import java.util.Map;

import promise.Promise;

/**
 * A session for CPI.
 */

public interface UIPromotionSession {

    /**
     * Call startSession first. promptIntroduction is optional; without it, the system goes
     * straight to setPromotedAuthenticators. Both resolve with PromotionInput, which may be a
     * cancellation that ends the process. Call endSession when the user dismisses the UI. The SDK
     * cancels by resolving pending results with cannotComplete, not by rejecting them.
     */
    String __tarsusInterfaceName = "UIPromotionSession";

    /**
     * End the promotion session. This should be done when a user has requested to dismiss your user interface. If/when the SDK
     * wishes to cancel any or all promotion types, it will resolve the pending result with cannotComplete.
     */
    void endSession();

    /**
     * Prompts the user, asking whether they would like to proceed with creating one or more authenticators.
     * If you do not invoke this, then the system will proceed directly to {@link #setPromotedAuthenticators(List)}.
     *
     * @param prompt The prompt for creating authenticators. You may use this to confirm whether the user wishes to proceed
     *               with promotions.
     * @param approveButtonTitle The approval button title.
     * @param denyButtonTitle The denial button title.
     */
    Promise<PromotionInput, Void> promptIntroduction(String prompt, String type, String approveButtonTitle, String denyButtonTitle);

    /**
     * Informs the SDK about the promoted authenticators. You may either return a PromotionCancellationRequest which causes the process to end,
     * or return the selected authenticator promotion description.
     * <p>
     * Note: the promotion descriptions are what the system has already chosen to promote, as per server configuration.
     * By existing here, the pending observable is also acting as a user's feedback that the authenticators were promoted.
     *
     * @param authenticatorPromotionDescriptions The authenticator promotion descriptions describing the authenticators that the server
     *                                           wishes to promote right now.
     */
    Promise<PromotionInput, Void> setPromotedAuthenticators(List<AuthenticatorDescription> authenticatorPromotionDescriptions);


    /**
     * Start a new promotions session.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     * @param policyAction The policy action.
     */
    void startSession(Map<String, Object> parameters, PolicyAction policyAction);
}
