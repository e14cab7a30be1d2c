// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.TotpProvisionResultFactory (no registry serves
// the SDK): the factory behind com.ts.mobile.tarsusplugin.TotpProvisionResult.createEscapeRequest. A plain instance holding the request.
package pluginimpl;

import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.tarsusplugin.TotpProvisionResult;

public final class TotpProvisionResultFactory {

    private TotpProvisionResultFactory() {
    }

    public static TotpProvisionResult create(final ActionEscapeRequest escapeRequest) {
        return new EscapeRequestResult(escapeRequest);
    }

    /** The escape-request form of the result; it carries the request the user chose. */
    public static final class EscapeRequestResult extends TotpProvisionResult {
        private final ActionEscapeRequest escapeRequest;

        EscapeRequestResult(ActionEscapeRequest escapeRequest) {
            this.escapeRequest = escapeRequest;
        }

        public ActionEscapeRequest getEscapeRequest() {
            return escapeRequest;
        }
    }
}
