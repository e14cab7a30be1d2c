/*
 * Assembles a JSON event record through a fluent builder and wraps the result for reading. Setters
 * either write top-level keys of the builder's JSONObject (action, touch data, view content,
 * flags) or write into a nested control object obtained from getOrCreateControl. build() attaches
 * that nested object under "control" only when the JSON lacks one, then hands the same JSONObject
 * to the model. Readers on the model go through getControl, which falls back to a shared empty
 * object when "control" is missing or not an object.
 */
package com.soltefen.mobile.model;

import android.graphics.Point;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.EventJsonObject;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder for creating ControlEvent Json object.
 */
public class ControlModel implements JsonSerializable {

    /**
     * Shared fallback returned by getControl, so every model without a usable control object gets
     * this one instance.
     */
    public static final JSONObject EMPTY_JSON = new JSONObject();

    /**
     * The private constructor stores the builder's object by reference, so later writes through a
     * builder over the same object show up here.
     */
    public JSONObject json;

    private ControlModel(JSONObject json) {
        this.json = json;
    }

    public static ControlModelBuilder builder() {
        return new ControlModelBuilder();
    }

    /**
     * Starts a builder with the action and the page keys set; setParentPage writes the page name
     * under both "parent" and "applicationPage".
     */
    public static ControlModelBuilder builderForAction(EventType action, String parentPage) {
        return new ControlModelBuilder().setAction(action).setParentPage(parentPage);
    }

    /**
     * The new builder wraps this model's own JSONObject, not a copy, so setters called on it also
     * change the source model.
     */
    public static ControlModelBuilder copyBuilder(ControlModel controlModel) {
        return new ControlModelBuilder(controlModel.json);
    }

    /**
     * Passes CONTROL_KEYS, just "control", to EventJsonObject.filter and wraps whatever it
     * returns; a JSONException from filter propagates to the caller.
     */
    public static ControlModelBuilder filteredBuilder(ControlModel controlModel) throws JSONException {
        return new ControlModelBuilder(EventJsonObject.filter(controlModel.json, ControlModelBuilder
                .CONTROL_KEYS));
    }

    public final JSONObject getControl() {
        try {
            // getJSONObject throws when the key is absent or holds a non-object, and both cases
            // map to EMPTY_JSON.
            return json.getJSONObject("control");
        } catch (JSONException e) {
            return EMPTY_JSON;
        }
    }

    public String getInput() {
        return JsonUtils.optString(getControl(), "input");
    }

    public String getVisualName() {
        return JsonUtils.optString(getControl(), "visualName");
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public String getDescription() {
        return JsonUtils.optString(getControl(), "description");
    }

    public static class ControlModelBuilder {

        public static final Collection<String> CONTROL_KEYS = Collections.singletonList("control");

        public final JSONObject json;
        /**
         * Nested control object being filled; it stays detached from json until build(), unless
         * json already held a "control" object, in which case getOrCreateControl points this at
         * that object and writes land in place.
         */
        public JSONObject control;

        private ControlModelBuilder() {
            this.json = new JSONObject();
        }

        private ControlModelBuilder(JSONObject json) {
            this.json = json;
        }

        public ControlModelBuilder setVisualName(String visualName) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "visualName", visualName);
            return this;
        }

        public ControlModelBuilder setLocation(Point point) {
            // INVALID_POINT is compared by reference, so only that exact sentinel is skipped; a
            // null point also leaves the location unset.
            if (point != null && point != EventInfo.INVALID_POINT) {
                JsonUtils.putFieldSafely(getOrCreateControl(), "location", JsonUtils.pointToJson(point));
            }
            return this;
        }

        public ControlModelBuilder setAction(EventType action) {
            JsonUtils.putFieldSafely(this.json, "action", action != null ? action.label : null);
            return this;
        }

        /**
         * A non-null touch point wins and becomes a one-element coordinates array; without a
         * point, all points of the target touch are used; with neither, or with the INVALID_POINT
         * sentinel, the builder returns untouched and no touchEnd key is written.
         */
        public ControlModelBuilder setTouchEnd(EventInfo info) {
            TouchEvent touchEvent = info.getTargetTouch();
            Point point = info.getTouchPoint();
            JSONObject touchEnd = new JSONObject();
            if (point != null) {
                if (point == EventInfo.INVALID_POINT) {
                    return this;
                }
                JSONArray points = new JSONArray();
                points.put(JsonUtils.pointToJson(point));
                JsonUtils.putFieldSafely(touchEnd, "coordinates", points);
            } else if (touchEvent == null) {
                return this;
            } else {
                JsonUtils.putFieldSafely(touchEnd, "coordinates", coordinatesArray(touchEvent));
            }
            JsonUtils.putFieldSafely(this.json, "touchEnd", touchEnd);
            return this;
        }

        public ControlModelBuilder setAccId(String accId) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "accId", accId);
            return this;
        }

        /**
         * Unlike setVisualName, this goes through putControlField and its EventJsonObject check.
         */
        public ControlModelBuilder setVisualNameChecked(String visualName) {
            return putControlField("visualName", visualName);
        }

        public ControlModelBuilder setInputChecked(String input) {
            return putControlField("input", input);
        }

        public ControlModelBuilder setViewContent(Collection<String> viewContent) {
            // A collection that CollectionUtils.isEmpty reports empty writes nothing, so any
            // earlier viewContent stays.
            if (!CollectionUtils.isEmpty(viewContent)) {
                JsonUtils.putFieldSafely(this.json, "viewContent", new JSONArray(viewContent));
            }
            return this;
        }

        public ControlModelBuilder setFirstTap(boolean isFirstTap) {
            // Only true is written; passing false leaves the key absent or at its earlier value.
            if (isFirstTap) {
                JsonUtils.putFieldSafely(this.json, "isFirstTap", Boolean.TRUE);
            }
            return this;
        }

        /**
         * Same selection as setTouchEnd but reading getTouchEvent instead of getTargetTouch, and
         * also writing a top-level "coordinate": the touch point itself, or the touch event's
         * first point when the coordinates came from the event.
         */
        public ControlModelBuilder setTouchStart(EventInfo info) {
            Point point = info.getTouchPoint();
            JSONArray array;
            if (point != null) {
                if (point == EventInfo.INVALID_POINT) {
                    return this;
                }
                array = new JSONArray();
                array.put(JsonUtils.pointToJson(point));
            } else {
                TouchEvent touchEvent = info.getTouchEvent();
                if (touchEvent == null) {
                    return this;
                }
                array = coordinatesArray(touchEvent);
                // Fills point so the top-level coordinate below has a value when no touch point
                // was given.
                point = touchEvent.getFirstPoint();
            }

            JSONObject touchStart = new JSONObject();
            JsonUtils.putFieldSafely(this.json, "coordinate", JsonUtils.pointToJson(point));
            JsonUtils.putFieldSafely(touchStart, "coordinates", array);
            JsonUtils.putFieldSafely(this.json, "touchStart", touchStart);
            return this;
        }

        public ControlModelBuilder setAccLabel(String accessibilityLabel) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "accLabel", accessibilityLabel);
            return this;
        }

        public ControlModelBuilder setSegment(boolean segment) {
            JsonUtils.putFieldSafely(this.json, "isSegment", segment);
            return this;
        }

        public ControlModel build() {
            // Attach the detached control only when json has none; if json already had one,
            // getOrCreateControl returned that object and edits are already in it. With no control
            // setter called, control stays null and no key is added.
            if (!this.json.has("control") && control != null) {
                JsonUtils.putFieldSafely(this.json, "control", control);
            }
            return new ControlModel(json);
        }

        public ControlModelBuilder setNativeScreen(String nativeScreen) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "nativeScreen", nativeScreen);
            return this;
        }

        public ControlModelBuilder setSensitive(boolean sensitive) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "isSensitive", sensitive);
            return this;
        }

        /**
         * Re-reads "control" from json on each call so a builder over existing JSON edits that
         * object; if the key holds a non-object, the exception is ignored and the previously held
         * or a new object is used.
         */
        public final JSONObject getOrCreateControl() {
            if (this.json.has("control")) {
                try {
                    control = this.json.getJSONObject("control");
                } catch (JSONException ignored) {
                }
            }
            if (control == null) {
                control = new JSONObject();
            }
            return control;
        }

        /**
         * One pointToJson entry per index from 0 to getPointCount() - 1, in index order; a zero
         * count yields an empty array.
         */
        public static JSONArray coordinatesArray(TouchEvent touchEvent) {
            JSONArray points = new JSONArray();
            for (int i = 0; i < touchEvent.getPointCount(); i++) {
                points.put(JsonUtils.pointToJson(touchEvent.getPoint(i)));
            }
            return points;
        }

        public ControlModelBuilder setBeaconValue(String beaconValue) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "beaconValue", beaconValue);
            return this;
        }

        public ControlModelBuilder setClassName(String className) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "className", className);
            return this;
        }

        public ControlModelBuilder setDescription(String description) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "description", description);
            return this;
        }

        public ControlModelBuilder setInput(String input) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "input", input);
            return this;
        }

        public ControlModelBuilder setNativeClassName(String nativeClassName) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "nativeClassName", nativeClassName);
            return this;
        }

        /**
         * getOrCreateControl returns the same object on both calls, so both keys end up in one
         * control object.
         */
        public ControlModelBuilder setParentPage(String pageName) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "parent", pageName);
            JsonUtils.putFieldSafely(getOrCreateControl(), "applicationPage", pageName);
            return this;
        }

        public ControlModelBuilder setPrevApplicationPage(String prevApplicationPage) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "prevApplicationPage", prevApplicationPage);
            return this;
        }

        public ControlModelBuilder setSelector(String selector) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "selector", selector);
            return this;
        }

        public ControlModelBuilder setViewId(String viewId) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "viewId", viewId);
            return this;
        }

        public ControlModelBuilder setComponentId(String compId) {
            JsonUtils.putFieldSafely(getOrCreateControl(), "componentId", compId);
            return this;
        }

        /**
         * Writes only when the control object is an EventJsonObject; for any other JSONObject the
         * value is not stored and the builder is returned unchanged.
         */
        public final ControlModelBuilder putControlField(String key, String value) {
            final JSONObject control = getOrCreateControl();
            if (control instanceof EventJsonObject) {
                JsonUtils.putSafely((EventJsonObject) control, key, value);
            }
            return this;
        }
    }

}
