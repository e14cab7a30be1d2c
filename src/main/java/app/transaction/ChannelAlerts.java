/*
 * Gson model that maps "pushChannel" to per-channel cancellation policies and "alertCode" to a
 * list of codes; only the channel map has a getter.
 */
package app.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ChannelAlerts {

    @SerializedName("pushChannel")
    private Map<String,DisableCancellationPolicy> channels;

    @SerializedName("alertCode")
    private List<String> alertCodes ;

    public Map<String, DisableCancellationPolicy> getChannels() {
        return channels;
    }
}
