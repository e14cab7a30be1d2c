// Stand-in for the Transmit Security mobile SDK's implementation class tm.FieldElementHolder (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.RedirectInput.create. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.RedirectInput;
import com.ts.mobile.sdk.RedirectResponseType;

public final class FieldElementHolder {

    private FieldElementHolder() {
    }

    public static RedirectInput create(RedirectResponseType redirectResponse) {
        RedirectInput input = new RedirectInput() {
        };
        input.setRedirectResponse(redirectResponse);
        return input;
    }
}
