// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.KycDataCollectionResultFactory (no registry
// serves the SDK): the factory behind com.ts.mobile.tarsusplugin.KycDataCollectionResult.create. A plain instance holding the payload.
package pluginimpl;

import com.ts.mobile.tarsusplugin.KycDataCollectionResult;

import org.json.JSONObject;

public final class KycDataCollectionResultFactory {

    private KycDataCollectionResultFactory() {
    }

    public static KycDataCollectionResult create(final JSONObject payload) {
        return new KycDataCollectionResult() {
            {
                setPayload(payload);
            }
        };
    }
}
