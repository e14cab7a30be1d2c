// Stand-in for the Transmit Security mobile SDK's implementation class sdkimpl.ChallengeResponse (obfuscated package; no registry
// serves the SDK): the camera authenticator's input holding the JSON response built from the acquired sample.
package sdkimpl;

import com.ts.mobile.sdk.CameraInputResponse;

import org.json.JSONObject;

public class ChallengeResponse extends CameraInputResponse {

    private final JSONObject response;

    public ChallengeResponse(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponse() {
        return response;
    }
}
