// Stand-in for the Transmit Security mobile SDK's implementation class tm.DateFormatUtils (obfuscated package; no registry serves
// the SDK): the factory behind com.ts.mobile.sdk.TargetBasedAuthenticatorInput's create methods. Plain instances holding the values.
package tm;

import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;

import java.util.Collections;
import java.util.List;

public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    public static <I extends InputResponseType, T extends AuthenticatorTarget> TargetBasedAuthenticatorInput<I, T> createAuthenticatorInput(
            I authenticatorInput) {
        TargetBasedAuthenticatorInput<I, T> input = new TargetBasedAuthenticatorInput<I, T>() {
        };
        input.setAuthenticatorInput(authenticatorInput);
        return input;
    }

    public static <I extends InputResponseType, T extends AuthenticatorTarget> TargetBasedAuthenticatorInput<I, T> createTargetSelectionRequest(
            T target) {
        return createTargetsSelectionRequest(Collections.singletonList(target));
    }

    public static <I extends InputResponseType, T extends AuthenticatorTarget> TargetBasedAuthenticatorInput<I, T> createTargetsSelectionRequest(
            List<T> targets) {
        TargetBasedAuthenticatorInput<I, T> input = new TargetBasedAuthenticatorInput<I, T>() {
        };
        input.setSelectedTargets(targets);
        return input;
    }
}
