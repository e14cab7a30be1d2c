/*
 * Builds the JSON body of a crash report entirely in the constructor and returns that same
 * JSONObject from toJson and toString. Scalar fields are written first. The optional thread
 * snapshots then pass through threadsToJson into an array. A nested anr object is added only for a
 * positive sequence. Because putNonEmpty writes into the same object, fields added after
 * construction appear in every later toJson result.
 */
package com.soltefen.mobile.model;

import android.text.TextUtils;

import com.soltefen.mobile.event.process.handlers.CrashHandler;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashEvent implements JsonSerializable {

    public final JSONObject json = new JSONObject();

    public CrashEvent(String type, String detail, String stackTrace, String name, Collection<CrashHandler.ThreadSnapshot> threadSnapshots, long crashDuration, int anrSequence, boolean isFatal) {
        JsonUtils.safePut(json, "type", type);
        JsonUtils.safePut(json, "detail", detail);
        JsonUtils.safePut(json, "stackTrace", stackTrace);
        JsonUtils.safePut(json, "name", name);
        JsonUtils.safePut(json, "crashDuration", crashDuration);
        JsonUtils.safePut(json, "isFatalException", isFatal);
        // A null or empty snapshot collection leaves the otherThreads key out altogether instead
        // of writing an empty array.
        if(threadSnapshots != null && !threadSnapshots.isEmpty()) {
            JsonUtils.safePut(json, "otherThreads", new JSONArray(threadsToJson(threadSnapshots)));
        }
        // Only a positive sequence adds the nested object: 3 yields anr {"sequenceCounter":3},
        // while 0 or -1 adds nothing.
        if(anrSequence > 0) {
            JSONObject anr = new JSONObject();
            JsonUtils.safePut(anr, "sequenceCounter", anrSequence);
            JsonUtils.safePut(json, "anr", anr);
        }
    }


    /**
     * Turns each snapshot, in the collection's iteration order, into an object with name, state
     * and stackTrace keys. An empty collection gives an empty list.
     */
    public final List<JSONObject> threadsToJson(Collection<CrashHandler.ThreadSnapshot> threadSnapshots) {
        ArrayList<JSONObject> threads = new ArrayList<>();
        for(CrashHandler.ThreadSnapshot thread : threadSnapshots) {
            JSONObject entry = new JSONObject();
            JsonUtils.safePut(entry, "name", thread.getThreadName());
            JsonUtils.safePut(entry, "state", thread.getThreadState());
            JsonUtils.safePut(entry, "stackTrace", thread.getStackTrace());
            threads.add(entry);
        }
        return threads;
    }

    /**
     * Skips the write when the key or the value is null or empty, so an earlier entry is never
     * overwritten with an empty string.
     */
    public void putNonEmpty(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            JsonUtils.safePut(json, key, value);
        }
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
