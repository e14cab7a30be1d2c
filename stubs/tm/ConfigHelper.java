// Stand-in for the Transmit Security mobile SDK's implementation class tm.ConfigHelper (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.SecurityQuestionInputResponse.createSecurityQuestionAnswersInputResponse. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionInputResponse;

import java.util.List;

public final class ConfigHelper {

    private ConfigHelper() {
    }

    public static SecurityQuestionInputResponse createSecurityQuestionAnswersInputResponse(final List<SecurityQuestionAndAnswer> answers) {
        return new SecurityQuestionInputResponse() {
            /** The answers given, for the SDK's own use. */
            public List<SecurityQuestionAndAnswer> getAnswers() {
                return answers;
            }
        };
    }
}
