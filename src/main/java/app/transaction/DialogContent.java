/*
 * Dialog text, filled either by Gson or by one of two constructors: a header, a description,
 * function and channel labels with their values, proceed and cancel button text, and an event
 * type. The longer constructor chains to the shorter one and then adds contact and extra. Fields
 * are exposed only through getters, so an instance does not change after it is built.
 */
package app.transaction;

import com.google.gson.annotations.SerializedName;

public class DialogContent {

    @SerializedName("header")
    private String header;

    @SerializedName("desc")
    private String desc;

    @SerializedName("contact")
    private String contact;

    @SerializedName("function")
    private String function;
    @SerializedName("channel")
    private String channel;

    @SerializedName("functionVal")
    private String functionVal;
    @SerializedName("channelVal")
    private String channelVal;

    @SerializedName("proceed")
    private String proceed;

    @SerializedName("cancel")
    private String cancel;

    private String extra;

    @SerializedName("eventType")
    private String eventType;

    /**
     * Leaves contact and extra null; in the argument order, eventType comes after the cancel text.
     */
    public DialogContent(String header, String desc, String function,
                         String channel, String functionVal, String channelVal,
                         String proceed, String cancel, String eventType) {
        this.header = header;
        this.desc = desc;
        this.function = function;
        this.channel = channel;
        this.functionVal = functionVal;
        this.channelVal = channelVal;
        this.proceed = proceed;
        this.cancel = cancel;
        this.eventType = eventType;
    }

    public DialogContent(String header, String desc, String function,
                         String channel, String functionVal, String channelVal,
                         String proceed, String cancel, String eventType, String contact,String extra) {
        // Chains first, so the nine shared fields are assigned exactly as in the shorter
        // constructor. Note that contact and extra come after eventType in the argument order.
        this(header, desc, function, channel, functionVal, channelVal, proceed, cancel, eventType);
        this.contact = contact;
        this.extra = extra;
    }

    public String getCancel() {
        return cancel;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelVal() {
        return channelVal;
    }

    public String getExtra() {
        return extra;
    }

    public String getContact() {
        return contact;
    }

    public String getDesc() {
        return desc;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFunction() {
        return function;
    }

    public String getFunctionVal() {
        return functionVal;
    }

    public String getHeader() {
        return header;
    }

    public String getProceed() {
        return proceed;
    }

}
