// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.IdpInvocationResultFactory (no registry serves
// the SDK): the factory behind com.ts.mobile.tarsusplugin.IdpInvocationResult.create. A plain instance holding the payload.
package pluginimpl;

import com.ts.mobile.tarsusplugin.IdpInvocationResult;

import org.json.JSONObject;

public final class IdpInvocationResultFactory {

    private IdpInvocationResultFactory() {
    }

    public static IdpInvocationResult create(final JSONObject resultPayload) {
        return new IdpInvocationResult() {
            {
                setResultPayload(resultPayload);
            }
        };
    }
}
