/*
 * Holds a struggle type together with an optional sequence flag and counter, and serialises them
 * to a JSON object for toJson callers and toString.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StruggleInfo implements JsonSerializable {
    public static final Logger2 LOG = LoggerFactory.getLogger(StruggleInfo.class);

    public final StruggleType type;
    public final Boolean sequenceStarted;
    public final Integer sequenceCounter;

    public StruggleInfo(StruggleType type, Boolean sequenceStarted, Integer sequenceCounter) {
        this.type = type;
        this.sequenceStarted = sequenceStarted;
        this.sequenceCounter = sequenceCounter;
    }

    public StruggleType getType() {
        return type;
    }


    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null sequence field is
            // left out of the JSON.
            json.put("type", type);
            json.put("sequenceStarted", sequenceStarted);
            json.put("sequenceCounter", sequenceCounter);
        } catch (JSONException e) {
            // A JSONException is logged and the partly filled object is still returned.
            LOG.logException('e', "field to parse to JSONObject", e);
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
