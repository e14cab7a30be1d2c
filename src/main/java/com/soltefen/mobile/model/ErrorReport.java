/*
 * The Builder gathers message, errorMessage and previous call-stack frames into one JSONObject.
 * build wraps that same object in an ErrorReport without copying it. Because the builder keeps its
 * reference, builder calls made after build also change reports that were already built.
 */
package com.soltefen.mobile.model;

import android.text.TextUtils;

import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorReport implements JsonSerializable {

    public JSONObject json;

    /**
     * Private, so reports can only be created through Builder.build.
     */
    private ErrorReport(JSONObject json) {
        this.json = json;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {

        public final JSONObject json;

        public Builder() {
            json = new JSONObject();
        }

        /**
         * A null or empty message is skipped, leaving any earlier value in place; errorMessage
         * follows the same rule.
         */
        public Builder message(String message) {
            if (!TextUtils.isEmpty(message)) {
                JsonUtils.safePut(json, "message", message);
            }
            return this;
        }

        /**
         * Each map becomes one frame object, in iteration order. An empty collection writes no
         * prev key, and a null collection throws when the loop iterates it.
         */
        public Builder previous(Collection<Map<String, Object>> previousCallStack) {

            JSONArray previousArray = new JSONArray();
            for (Map<String, Object> stackFrame : previousCallStack) {
                previousArray.put(new JSONObject(stackFrame));
            }

            if (previousArray.length() > 0) {
                JsonUtils.safePut(json, "prev", previousArray);
            }

            return this;
        }

        public ErrorReport build() {
            return new ErrorReport(json);
        }

        public Builder errorMessage(String errorMessage) {
            if (!TextUtils.isEmpty(errorMessage)) {
                JsonUtils.safePut(json, "errorMessage", errorMessage);
            }
            return this;
        }
    }
}
