package kdkj.analytics;

import org.json.JSONObject;

/**
 * MixpanelTracker ignores the returned object, so a modifier must edit the passed eventJson in
 * place for its changes to count.
 */
public interface EventModifier {
    /**
     * Modifies the given event object before it is tracked.
     * This is already called in try/catch and any exception in this call
     * will be caught and logged anyway but ideally implementors of this
     * interface should make sure not to run into exceptions as it'll
     * mean that valid calls to modify it are not being done.
     *
     * @param eventJson JSONObject containing event attribute data as key-value pairs
     * @return the modified event object
     */
    JSONObject modifyEvent( JSONObject eventJson );
}
