/*
 * Gson model for an event object with an optional list of key/value params. Every field carries
 * @Expose, so it is also read by a Gson instance set to exclude fields without that annotation.
 */
package sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SsoEvent {
    @SerializedName("event") @Expose private String event;
    /**
     * Null when the JSON has no params key; getParams returns this list itself, so a caller's
     * changes show up here.
     */
    @SerializedName("params") @Expose private ArrayList<SsoEventParam> params;
    @SerializedName("eventKey") @Expose private String eventKey;
    @SerializedName("eventTarget") @Expose private String eventTarget;
    @SerializedName("relayState") @Expose private String relayState;
    @SerializedName("url") @Expose private String url;
    @SerializedName("appCode") @Expose private String appCode;

    public String getUrl() { return url;}

    public String getAppCode() { return appCode;}

    public String getEvent() { return event;}

    public String getEventKey() { return eventKey;}

    public String getEventTarget() {return eventTarget;}

    public ArrayList<SsoEventParam> getParams() {
        return params;
    }

    public String getRelayState() { return relayState;}

    /**
     * One params entry, mapped from the paramKey and paramValue keys.
     */
    public static class SsoEventParam  {
        @SerializedName("paramKey") @Expose  private  String paramKey;
        @SerializedName("paramValue") @Expose  private  String paramValue;

        public String getParamKey() {
            return paramKey;
        }

        public String getParamValue() {
            return paramValue;
        }
    }
}
