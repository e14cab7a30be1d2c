/*
 * Records one network exchange as JSON at construction. It stores the event's url, method, status
 * code, duration and source, plus a response section and, when present, a request section.
 * bodyToJson shapes both sections the same way: it Base64-encodes any body and notes the
 * truncation limit only when that side reports truncation.
 */
package com.soltefen.mobile.model;

import android.util.Base64;

import com.soltefen.mobile.event.network.NetworkEvent;
import com.soltefen.mobile.event.network.PayloadData;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.JsonUtils;

import org.json.JSONObject;

public class NetworkCall implements JsonSerializable {

    public final JSONObject json;

    public NetworkCall(NetworkEvent networkEvent, int truncateLimit) {

        json = new JSONObject();

        JsonUtils.safePut(json, "url", networkEvent.getUrl());
        JsonUtils.safePut(json, "method", networkEvent.getMethod());
        JsonUtils.safePut(json, "statusCode", networkEvent.getStatusCode());
        JsonUtils.safePut(json, "duration", networkEvent.getDuration());
        JsonUtils.safePut(json, "source", networkEvent.getLibraryType());

        // The response section is written unconditionally, while the request section below is
        // added only when the event has one.
        JsonUtils.safePut(json, "response", bodyToJson(networkEvent.getResponse(), truncateLimit));

        if (networkEvent.getRequest() != null) {
            JsonUtils.safePut(json, "request", bodyToJson(networkEvent.getRequest(), truncateLimit));
        }
    }

    public final JSONObject bodyToJson(PayloadData payload, int truncateLimit) {
        JSONObject json = new JSONObject();

        if (payload.getHeaders() != null) {
            JsonUtils.safePut(json, "headers", new JSONObject(payload.getHeaders()));
        }
        if (payload.getBody() != null) {
            // NO_WRAP keeps the Base64 text on one line with no inserted newlines. payloadSize is
            // taken from the reported content length rather than measured from the bytes.
            JsonUtils.safePut(json, "payload", Base64.encodeToString(payload.getBody(), Base64.NO_WRAP));
            JsonUtils.safePut(json, "payloadSize", payload.getContentLength());
        }
        // Only a positive status code on the payload itself is copied, under the debug key.
        if (payload.getStatusCode() > 0) {
            JsonUtils.safePut(json, "debug", payload.getStatusCode());
        }
        if (payload.isTruncated()) {
            // Records the caller's limit only when this side reports truncation, so a reader knows
            // the body was cut.
            JsonUtils.safePut(json, "truncatedAfter", truncateLimit);
        }

        return json;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
