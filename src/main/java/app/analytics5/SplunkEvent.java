/*
 * Envelope that Gson serializes around one AnalyticsEvent, with the JSON keys event, sourcetype,
 * time and source given by @SerializedName; it has setters only.
 */
package app.analytics5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplunkEvent {

    @SerializedName("event")
    @Expose
    private AnalyticsEvent event;

    @SerializedName("sourcetype")
    @Expose
    private String sourcetype;

    /**
     * Boxed so it can stay null; Gson omits null fields unless it is configured to serialize
     * nulls.
     */
    @SerializedName("time")
    @Expose
    private Long time;

    @SerializedName("source")
    @Expose
    private String source;

    public void setEvent(AnalyticsEvent event) {
        this.event = event;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
