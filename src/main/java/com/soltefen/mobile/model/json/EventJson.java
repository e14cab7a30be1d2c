/*
 * Collects the parts of one analytics event through the Builder's chained setters and turns them
 * into a JSON string on demand. build and buildEventJson return an anonymous SessionState that
 * keeps a reference to the Builder, so getTag reads the Builder's fields each time it runs, and
 * setters called after build still change the output. setLevel, setSessionId and setStatus on that
 * SessionState store a correlation id, a correlation UUID and a page id, which getTag adds on its
 * next call. The collection setters empty the collections they are given once these have been
 * converted.
 */
package com.soltefen.mobile.model.json;

import android.text.TextUtils;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.process.StruggleInfo;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.MapPayload;
import com.soltefen.mobile.model.PerformanceStats;
import com.soltefen.mobile.model.SessionState;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EventJsonObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventJson {

    public static final Logger2 LOG = LoggerFactory.getLogger(EventJson.class);

    public static Logger2 getLogger(){
        return LOG;
    }

    /**
     * Wraps the device id as {"deviceId": id}; getTag stores this object under "identifiers".
     */
    public static JSONObject createDeviceIdJson(String deviceId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceId", deviceId);
        return json;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are public and can be assigned directly as well as through the setters; deviceId,
     * device and hybrid have no setter in this class.
     */
    public static class Builder {
        public String deviceId;
        public JSONObject pluginData;
        public JSONArray texts;
        public boolean viewContentCollected;
        public JSONObject device;
        public JSONObject userDefinedProperties;
        public JSONObject metrics;
        public JSONObject extraInfo;
        public JSONArray visibleComponents;
        public EventCategory eventType;
        public String pluginKey;
        public String eventName;
        public long timeStamp;
        public StruggleInfo struggle;
        public boolean restricted;
        public String segment;
        public Boolean hybrid;
        public JSONObject debugInfo;
        public JSONArray viewsMaskingProperties;
        public JSONArray pluginTypes;
        public JSONArray views;
        public JSONObject accessibilityReport;

        private Builder() {
        }

        /**
         * Delegates with an empty string map, so only values and keys feed the base object.
         */
        public SessionState build(Map<String, Object> values, Collection<String> keys) {
            return buildEventJson(values, Collections.EMPTY_MAP, keys);
        }

        /**
         * Nothing is serialized here; values, stringValues and keys are captured by reference and
         * read again on every getTag call.
         */
        public SessionState buildEventJson(final Map<String, Object> values, final Map<String, String> stringValues, final Collection<String> keys) {
            return new SessionState() {
                // 0 and null mean "absent": getTag omits the correlation fields until setLevel
                // gives a non-zero id or setSessionId gives a UUID.
                public UUID correlationUuid = null;
                public int correlationId = 0;
                public int pageId = 0;
                @Override
                public String getTag() {
                    // Only replaces an existing "pageId" entry, with the id from setStatus (0 if
                    // it was never called); this writes into the caller's map.
                    if(values.containsKey("pageId")){
                        values.put("pageId", pageId);
                    }
                    // Any failure, JSONException or runtime error alike, is logged and getTag
                    // returns null instead of throwing.
                    try {
                        EventJsonObject eventJsonObject = new EventJsonObject(values, stringValues, keys);
                        eventJsonObject.put("version", "7.3266.0");
                        // Debug events take a short path: only the base values, version, the
                        // plugin data under "debug" and the timestamp are written, and every
                        // optional field below is skipped.
                        if (eventType == EventCategory.debug) {
                            eventJsonObject.put("debug", pluginData);
                            eventJsonObject.put("timeStamp", timeStamp);

                            return eventJsonObject.toString();
                        }

                        if (struggle != null) {
                            eventJsonObject.put("struggle", struggle.toJson());
                        }

                        if(userDefinedProperties != null && userDefinedProperties.length() > 0) {
                            eventJsonObject.put("userDefinedProperties", userDefinedProperties);
                        }

                        // The first type is always written as "pluginType" and the array only when
                        // there are several: ["a","b"] gives pluginType "a" plus pluginTypes
                        // ["a","b"], while ["a"] gives only pluginType "a". setPluginTypes never
                        // stores an empty array.
                        if(pluginTypes != null) {
                            eventJsonObject.put("pluginType", pluginTypes.get(0));
                            if(pluginTypes.length() > 1) {
                                eventJsonObject.put("pluginTypes", pluginTypes);
                            }
                        }

                        // These four are put without a null check; timeStamp is 0 if setTimeStamp
                        // was never called.
                        eventJsonObject.put("identifiers", createDeviceIdJson(deviceId));
                        eventJsonObject.put("device", device);
                        eventJsonObject.put("metrics", metrics);
                        eventJsonObject.put("timeStamp", timeStamp);

                        if (extraInfo != null) {
                            eventJsonObject.put("extraInfo", extraInfo);
                        }

                        if (visibleComponents != null) {
                            eventJsonObject.put("visibleComponents", visibleComponents);
                        }

                        // A correlation id of 0 is treated as unset, so setLevel(0) leaves the key
                        // out.
                        if(correlationId != 0) {
                            eventJsonObject.put("correlationId", correlationId);
                        }

                        if(correlationUuid != null) {
                            eventJsonObject.put("correlationUUID", correlationUuid);
                        }

                        // Written only when true, so false leaves the key out instead of writing
                        // false.
                        if(restricted) {
                            eventJsonObject.put("restricted", restricted);
                        }

                        if(texts != null) {
                            eventJsonObject.put("texts", texts);
                        }

                        if(viewsMaskingProperties != null) {
                            eventJsonObject.put("viewsMaskingProperties", viewsMaskingProperties);
                        }
                        if(viewContentCollected) {
                            eventJsonObject.put("isViewContentCollected", true);
                        }

                        if(!TextUtils.isEmpty(segment)) {
                            eventJsonObject.put("segment", segment);
                        }

                        if(debugInfo != null) {
                            eventJsonObject.put("debugInfo", debugInfo);
                        }
                        if(views != null) {
                            eventJsonObject.put("views", views);
                        }

                        if (accessibilityReport != null) {
                            eventJsonObject.put("accessibilityReport", accessibilityReport);
                        }

                        // hybrid is a Boolean, so null is left out while an explicit false is
                        // still written.
                        if (hybrid != null) {
                            eventJsonObject.put("isHybrid", hybrid);
                        }

                        // Plugin data goes last so resolveEventName can check its key against
                        // every key already written; the data is dropped when no name can be
                        // resolved.
                        if(pluginData != null) {
                              String eventName = resolveEventName(eventJsonObject);
                              if(eventName != null) {
                                   eventJsonObject.put(eventName, pluginData);
                              }
                        }

                        return eventJsonObject.toString();
                    } catch (Throwable t) {
                        getLogger().log('e',"Json exception %s when build event json format", t.getMessage());
                    }
                    return null;
                }

                @Override
                public void setLevel(int level) {
                    correlationId = level;
                }

                @Override
                public void setSessionId(UUID sessionId) {
                    correlationUuid = sessionId;
                }

                // The plugin key is used unless it clashes with a field already in the event
                public final String resolveEventName(JSONObject eventJsonObject) {
                    if (!TextUtils.isEmpty(pluginKey)) {
                        if (!eventJsonObject.has(pluginKey)) {
                            return pluginKey;
                        }
                        getLogger().log('w', "Plugin event name '%s' collides with an SDK field; using type key instead", pluginKey);
                    }
                    return eventType != null ? eventType.label : null;
                }

                @Override
                public void setStatus(int status) {
                    pageId = status;
                }

            };
        }
        public Builder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setEventType(EventCategory eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setStruggle(StruggleInfo struggle) {
            this.struggle = struggle;
            return this;
        }

        /**
         * The device info lands in extraInfo, which getTag writes as "extraInfo"; a null argument
         * keeps any earlier value.
         */
        public Builder setDeviceInfo(MapPayload deviceInfo) {
            if (deviceInfo != null) {
                extraInfo = deviceInfo.toJson();
            }
            return this;
        }

        public Builder setMetrics(PerformanceStats payload) {
            // Unlike setDeviceInfo, a null argument clears metrics set earlier.
            metrics = (payload != null) ? payload.toJson() : null;

            return this;

        }

        public Builder setPluginData(JsonSerializable data) {
            // A null argument clears plugin data set earlier, so getTag then writes no plugin
            // entry.
            pluginData = (data != null) ? data.toJson() : null;

            return this;
        }

        public Builder setPluginKey(String eventName) {
            pluginKey = eventName;
            return this;
        }

        public Builder setVisibleComponents(Collection<ViewElementInfo> payload) {
            // A null or empty collection keeps earlier components; each element contributes only
            // its location JSON.
            if (payload == null || payload.isEmpty()) {
                return this;
            }
            JSONArray components = new JSONArray();
            for (ViewElementInfo vi : payload) {
                components.put(vi.toLocationJson());
            }

            visibleComponents = components;

            return this;
        }

        public Builder setTexts(Collection<ViewElementInfo> payload, boolean isViewContentCollected) {

            // An empty collection returns before the finally block, so neither the collection nor
            // the flag is touched; otherwise the collection is cleared and the flag set even if an
            // element's toJson throws.
            if(CollectionUtils.isEmpty(payload)){
                return this;
            }
            try {

                JSONArray texts = new JSONArray();
                for (ViewElementInfo vi : payload) {
                    texts.put(vi.toJson());
                }

                this.texts = texts;
            }finally {
                    payload.clear();
                    // setViews writes the same flag, so whichever of the two runs last decides
                    // "isViewContentCollected".
                    viewContentCollected = isViewContentCollected;
                }


            return this;
        }

        public Builder setViewsMaskingProperties(List<ViewElementInfo> viewsMaskingProperties) {
            if(CollectionUtils.isEmpty(viewsMaskingProperties)){
                return this;
            }
            // Each element is reduced to its selector JSON, and the caller's list is cleared
            // afterwards even on failure, so it must not be reused.
            try {
                JSONArray textMasks = new JSONArray();
                for (ViewElementInfo vi : viewsMaskingProperties) {
                    textMasks.put(vi.toSelectorJson());
                }
                this.viewsMaskingProperties = textMasks;
            }finally {
                viewsMaskingProperties.clear();
            }
            return this;
        }

        public Builder setDebugInfo(Map<String, Object> debugInfo) {
            // A null or empty map keeps earlier debug info; otherwise the entries are copied into
            // a new JSONObject.
            if(debugInfo != null && !debugInfo.isEmpty()) {
                this.debugInfo = new JSONObject(debugInfo);
            }
            return this;
        }

        public Builder setAccessibilityReport(JSONObject accessibilityReport) {
            if (accessibilityReport != null){
                this.accessibilityReport = accessibilityReport;
            }
            return this;
        }
        public Builder setRestricted(boolean restricted) {
            this.restricted = restricted;
            return this;
        }

        public Builder setSegment(String segment) {
            this.segment = segment;
            return this;
        }

        public Builder setPluginTypes(Collection<String> payload) {
            // Strings are added in the collection's iteration order, which decides the single
            // "pluginType" that getTag writes.
            if(!CollectionUtils.isEmpty(payload)) {
                JSONArray pluginTypes = new JSONArray();
                for (String p : payload) {
                    pluginTypes.put(p);
                }
                this.pluginTypes = pluginTypes;
            }

            return this;
        }

        public Builder setViews(Collection<ViewElementInfo> payload, boolean isViewContentCollected) {
            // Unlike setTexts, the flag is set before the empty check, so even a null or empty
            // collection updates it.
            viewContentCollected = isViewContentCollected;

            if (CollectionUtils.isEmpty(payload)) {
                return this;
            }
            try {

                JSONArray viewElementInfos = new JSONArray();
                for (ViewElementInfo vi : payload) {
                    viewElementInfos.put(vi.toJson());
                }
                views = viewElementInfos;

            } finally {
                payload.clear();
            }
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

    }

}
