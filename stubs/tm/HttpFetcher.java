// Stand-in for the Transmit Security mobile SDK's implementation class tm.HttpFetcher (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.SecurityQuestionAndAnswer. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.SecurityQuestion;
import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionAnswer;

public final class HttpFetcher {

    private HttpFetcher() {
    }

    public static SecurityQuestionAndAnswer createAnswerRemovalRequest(final SecurityQuestion question) {
        return new SecurityQuestionAndAnswer() {
            {
                setQuestion(question);
                setIsRemoved(true);
            }
        };
    }

    public static SecurityQuestionAndAnswer createAnswerToQuestion(final SecurityQuestion question, final SecurityQuestionAnswer answer) {
        return new SecurityQuestionAndAnswer() {
            {
                setQuestion(question);
                setAnswer(answer);
                setIsRemoved(false);
            }
        };
    }
}
