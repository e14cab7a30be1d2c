// Stand-in for the Transmit Security mobile SDK's implementation class tm.FlowOption (obfuscated package; no registry serves the
// SDK): the factory behind com.ts.mobile.sdk.TotpInputCodeSubmission.createTotpCodeSubmission. A plain instance holding the code.
package tm;

import com.ts.mobile.sdk.TotpInputCodeSubmission;

public final class FlowOption {

    private FlowOption() {
    }

    public static TotpInputCodeSubmission createTotpCodeSubmission(String code) {
        TotpInputCodeSubmission submission = new TotpInputCodeSubmission() {
        };
        submission.setCode(code);
        return submission;
    }
}
