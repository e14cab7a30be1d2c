// Stand-in for the Transmit Security mobile SDK's implementation class tm.FlowStrategy (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.TotpChallengeInput.create. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.TotpChallengeInput;

public final class FlowStrategy {

    private FlowStrategy() {
    }

    public static TotpChallengeInput create(String challenge) {
        TotpChallengeInput input = new TotpChallengeInput() {
        };
        input.setChallenge(challenge);
        return input;
    }
}
