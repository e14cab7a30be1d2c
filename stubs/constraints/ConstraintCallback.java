// Stand-in for the Transmit Security mobile SDK's ConstraintCallback (obfuscated package `constraints`; no registry serves the SDK):
// told when an acquisition constraint has evaluated a frame. Called members only.
package constraints;

import java.util.Map;

public interface ConstraintCallback {

    void onResult(Map<String, Object> results);

    void onError(Exception error);
}
