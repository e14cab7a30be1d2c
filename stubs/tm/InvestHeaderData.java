// Stand-in for the Transmit Security mobile SDK's implementation class tm.InvestHeaderData (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.SecurityQuestionAnswer.createWithText. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.SecurityQuestionAnswer;

public final class InvestHeaderData {

    private InvestHeaderData() {
    }

    public static SecurityQuestionAnswer createWithText(final String answer) {
        return new SecurityQuestionAnswer() {
            {
                setAnswerText(answer);
            }
        };
    }
}
