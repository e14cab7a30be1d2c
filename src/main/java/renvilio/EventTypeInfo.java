/*
 * Gson body carrying two set-only strings, serialized under eventType and userDefinedEventType;
 * @Expose includes them when Gson filters on that annotation.
 */
package renvilio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventTypeInfo {

    @SerializedName("eventType")
    @Expose
    private String mEventType;

    @SerializedName("userDefinedEventType")
    @Expose
    private String mUserDefinedEventType;

    public void setEventType(String eventType) {
        this.mEventType = eventType;
    }

    public void setUserDefinedEventType(String userDefinedEventType) {
        this.mUserDefinedEventType = userDefinedEventType;
    }
}
