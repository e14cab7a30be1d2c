package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * The type Analytics event request.
 */
public class AnalyticsEventRequest extends ApiRequest {
    /**
     * Instantiates a new Analytics event request.
     *
     * @param module  the module
     * @param api     the api
     * @param subPath the sub path
     */
    public AnalyticsEventRequest(String module, String api, String subPath) {
        super(module, api, subPath);
    }

    /**
     * Sets additional attributes.
     *
     * @param additionalAttributes the additional attributes
     */
    public void setAdditionalAttributes(List<Map<String, String>> additionalAttributes) {
        // The list is stored as passed, not copied. Later changes by the caller show up in the
        // request.
        this.additionalAttributes = additionalAttributes;
    }

    /**
     * Sets business function id.
     *
     * @param businessFunctionId the business function id
     */
    public void setBusinessFunctionId(String businessFunctionId) {
        this.businessFunctionId = businessFunctionId;
    }

    /**
     * Sets business id.
     *
     * @param businessId the business id
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Sets event id.
     *
     * @param eventId the event id
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Sets event producer.
     *
     * @param eventProducer the event producer
     */
    public void setEventProducer(String eventProducer) {
        this.eventProducer = eventProducer;
    }

    /**
     * Sets event transmitter.
     *
     * @param eventTransmitter the event transmitter
     */
    public void setEventTransmitter(String eventTransmitter) {
        this.eventTransmitter = eventTransmitter;
    }

    /**
     * Sets function id.
     *
     * @param functionId the function id
     */
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * Sets glassbox session url.
     *
     * @param glassboxSessionUrl the glassbox session url
     */
    public void setGlassboxSessionUrl(String glassboxSessionUrl) {
        this.glassboxSessionUrl = glassboxSessionUrl;
    }

    /**
     * Sets sub function id.
     *
     * @param subFunctionId the sub function id
     */
    public void setSubFunctionId(String subFunctionId) {
        this.subFunctionId = subFunctionId;
    }

    /**
     * These fields are public, so they can be set without the setters. Each JSON key matches its
     * field name.
     */
    @SerializedName("additionalAttributes")
    public List<Map<String, String>> additionalAttributes;

    @SerializedName("businessFunctionId")
    public String businessFunctionId;

    @SerializedName("businessId")
    public String businessId;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("eventProducer")
    public String eventProducer;

    @SerializedName("eventTransmitter")
    public String eventTransmitter;

    @SerializedName("functionId")
    public String functionId;

    @SerializedName("glassboxSessionUrl")
    public String glassboxSessionUrl;

    @SerializedName("subFunctionId")
    public String subFunctionId;

}
