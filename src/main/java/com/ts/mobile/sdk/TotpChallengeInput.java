/*
 * Carries the challenge string that answers a TOTP input request, as an InputResponseType. create
 * hands construction to FlowStrategy, and the public setter lets a caller replace the challenge
 * afterwards.
 */
package com.ts.mobile.sdk;

import tm.FlowStrategy;

/**
 * Response to a challenge to a TOTP input request.
 */

public abstract class TotpChallengeInput extends InputResponseType {

public static String __tarsusInterfaceName = "TotpChallengeInput";

    private String mChallenge;


    public static TotpChallengeInput create(String challenge) {
        return FlowStrategy.create(challenge);
    }

	
    public String getChallenge() {
        return mChallenge;
    }

    public void setChallenge(String challenge) {
        this.mChallenge = challenge;
    }
}
