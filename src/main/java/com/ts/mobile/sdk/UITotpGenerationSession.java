/*
 * UI-side contract for a TOTP generation session. It is started with services, a policy action and
 * client context. It shows codes with their time step and expiry, and shows messages. It asks for
 * challenge input through a promise and is closed by endSession.
 */
package com.ts.mobile.sdk;

import java.util.Map;

import promise.Promise;

public interface UITotpGenerationSession
{
	static final String __tarsusInterfaceName = "UITotpGenerationSession";
	void endSession();
	public Promise<InputOrControlResponse<TotpChallengeInput>, Void> promiseChallengeInput();
	public void setMessage(String message);
	public void setTotpCode(String code, Integer timeStep, Integer expiresIn);
	public void startSession(TotpGenerationSessionServices services, PolicyAction policyAction, Map<String,Object> clientContext);
}
