/*
 * Mutable record describing one captured event, with public fields for the view, touch, crash,
 * page, hybrid, network and custom details that different kinds of event fill in. Apart from the
 * no-argument one, each constructor sets a label plus the category (eventType), the action
 * (eventAction) or both for one kind of event. Callers then attach the rest through setters or
 * directly through the public fields. Collections such as attributes, actions and hash codes stay
 * null until something is first added, and getHashCodes and getExtraActions return empty sets in
 * their place. resetFields drops the view, thread, custom map and hash code references.
 */
package com.soltefen.mobile.event.process;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.handlers.SensitiveViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.model.MapPayload;
import com.soltefen.mobile.model.PerformanceStats;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.monitoring.PageMetricsPair;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.monitoring.anr.AnrMonitor;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.hybrid.HybridEvent;
import com.soltefen.mobile.view.hybrid.HybridInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class EventInfo {
    public static final Logger LOG = LoggerFactory.getLogger(EventInfo.class);
    public static Point INVALID_POINT = new Point(-1,-1);
    public WeakReference<View> viewRef;
    /**
     * -1 until assigned; no setter exists, so it is written through the public field.
     */
    public int screenIndex = -1;
    public boolean crashed;
    public View view;
    public View parentView;
    public Thread thread;
    public boolean interrupted;
    public Throwable throwable;
    /**
     * Action of the event, such as Tap, Activity, Tilt or PageUnload. This is kept separate from
     * the EventCategory held in eventType.
     */
    public EventType eventAction;
    public String message;
    public boolean complete = false;
    /**
     * Set by recordCrash together with throwable, thread and threadStackTraces.
     */
    public long crashTime;
    public String eventKey;
    public com.soltefen.mobile.monitoring.PageMetricsPair monitor;
    public Map<String, com.soltefen.mobile.monitoring.PageMetricsPair> monitors;
    public Map<String, Object> customAttributes;
    public Map<String, Object> customProperties;
    public String customName;
    public int customValue;
    public int count;
    public PerformanceStats metadata;
    public JSONObject json;
    public long startTime;
    /**
     * -1 until a constructor or setEventTime supplies a time.
     */
    public long eventTime = -1;
    public String label;
    public String pageName;
    public Map<String, Object> attributes;
    public StruggleInfo handler;
    public Collection<Rect> dirtyRects;
    public Collection<ViewElementInfo> queuedActions;
    public Collection<ViewElementInfo> pendingActions;
    public boolean finished;
    public String groupName;
    public String subGroupName;
    public int category;
    public Rect bounds;
    public String screenName;
    public JsonSerializable jsonModel;
    public JSONObject extras;
    public DeviceInfo modelDetails;
    public Class<?> sourceClass;
    public Long timestamp;
    public Collection<String> tags;
    public PluginViewManager plugin;
    public HybridEvent hybridEvent;
    public Collection<Map<String, Object>> records;
    public int position;
    public ActivityLifecycle lifecycle;
    public UUID uuid;
    public Collection<ViewElementInfo> extraActions;
    /**
     * -1 until a sequence is given by the (String, int) constructor or by setSequence.
     */
    public int sequence = -1;
    public int getSequence() {return sequence;}
    public Exception exception;
    public Point touchPoint;
    public Point screenPoint;
    /**
     * Written as a side effect of setTouchEvent and setHybridInfo, so it follows whichever of them
     * ran last.
     */
    public Point anchorPoint;
    public boolean processed;
    public String title;
    /**
     * Boxed so that null can mean never set, as distinct from false.
     */
    public Boolean synced;
    public boolean dropped;
    public boolean initialized = false;
    public AnrMonitor.AnrInfo anrInfo;

    public boolean consumed;
    public boolean dispatched;
    public com.soltefen.mobile.model.MapPayload payload;
    /**
     * Category of the event, defaulting to DEFAULT; getEventType returns this field, not
     * eventAction.
     */
    public com.soltefen.mobile.event.EventCategory eventType = com.soltefen.mobile.event.EventCategory.DEFAULT;
    public com.soltefen.mobile.event.network.NetworkEvent networkInfo;
    public ScreenMonitor.ScreenNamesState screenInfo;
    public List<ViewElementInfo> actions;
    public ByteBlob blob;
    public boolean flagged;
    public com.soltefen.mobile.event.touch.TouchEvent touchEvent;
    public com.soltefen.mobile.view.ViewInfo viewInfo;
    public com.soltefen.mobile.view.hybrid.HybridInfo hybridInfo;

    /**
     * System hash codes gathered by addHashCodes; null until the first non-empty add.
     */
    public Collection<Integer> hashCodes;
    public Map<Integer, Integer> viewIdMap;
    public com.soltefen.mobile.service.configuration.CompressionLevel configuration;


    public boolean valid;
    public com.soltefen.mobile.event.touch.TouchEvent targetTouch;

    public void setScreenPoint(Point point) {
        screenPoint = point;
    }

    public void setPosition(int pos) {
        position = pos;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDispatched() {
        return dispatched;
    }

    public void setDispatched(boolean dispatched) {
        this.dispatched = dispatched;
    }

    /**
     * Logs at info level on every call; setting screenInfo and label to null only repeats their
     * defaults.
     */
    public EventInfo() {
        screenInfo = null;
        label = null;
        LOG.log('i', "create empty EventInfo, for unit test only!!!!");

    }

    /**
     * Sets only the category, so eventAction stays null.
     */
    public EventInfo(String label, EventCategory eventType) {
        this.label = label;
        this.eventType = eventType;
    }

    /**
     * Sequenced Tilt event; the category stays DEFAULT.
     */
    public EventInfo(String label, int sequence) {
        this.label = label;
        this.eventAction = EventType.Tilt;
        this.sequence = sequence;
    }

    public EventInfo(String label, Class<?> clazz, PageMetricsPair monitor,
                     Map<String, PageMetricsPair> monitors) {
        // Chains to the (String, EventType) constructor, so the action is PageUnload and the
        // category stays DEFAULT.
        this(label, EventType.PageUnload);
        sourceClass = clazz;
        this.monitor = monitor;
        this.monitors = monitors;
    }

        /**
         * Sets only the action, so the category keeps its DEFAULT value.
         */
        public EventInfo(String label, EventType eventType) {
        this.label = label;
        this.eventAction = eventType;
    }

    public EventInfo(String label, EventType eventType, View view) {
        this.label = label;
        this.eventAction = eventType;
        this.view = view;
    }

    /**
     * Debug record: name is stored as groupName and message as subGroupName, which getGroupName
     * and getSubGroupName read back; the category becomes debug.
     */
    public EventInfo(String eventTag, int category, String name, long eventTime, String message,
                     Collection<Map<String, Object>> records) {
        this.label = eventTag;
        this.eventTime = eventTime;
        this.category = category;
        groupName = name;
        subGroupName = message;
        this.records = records;
        eventType = com.soltefen.mobile.event.EventCategory.debug;
    }

    public Class<?> getSourceClass() {
        return sourceClass;
    }

    public void setJson(JSONObject json) {
        // Stores whatever JsonUtils.copyJson returns rather than the caller's object.
        this.json = JsonUtils.copyJson(json);
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setModelDetails(DeviceInfo modelDetails) {
        this.modelDetails = modelDetails;
    }

    public DeviceInfo getModelDetails() {
        return modelDetails;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public int getCategory() {
        return category;
    }

    public EventInfo(String label, Class<?> clazz, View view, long creationTime) {
        // Activity event whose eventTime is the given creation time instead of the -1 default.
        this(label, EventType.Activity);
        eventTime = creationTime;
        sourceClass = clazz;
        this.view = view;
    }

    public EventInfo(String label, View view, View parentView) {
        // Starts from the category constructor and then sets the action, so the result has
        // category DEFAULT and action Activity.
        this(label, EventCategory.DEFAULT);
        this.view = view;
        this.parentView = parentView;
        eventAction = EventType.Activity;
    }

    public EventInfo(String label, String name, int value, Map<String, Object> properties,
                     Map<String, Object> attributes) {
        // Custom event with category custom. The attributes argument goes to customAttributes and
        // is separate from the attributes map that putAttribute fills.
        this(label, EventCategory.custom);
        customName = name;
        customValue = value;
        customAttributes = attributes;
        customProperties = properties;
    }

    public EventInfo(String label, HybridEvent hybridEvent) {
        // Category DEFAULT is set by the chained constructor, and the action is set to Tap
        // afterwards.
        this(label, EventCategory.DEFAULT);
        this.hybridEvent = hybridEvent;
        eventAction = EventType.Tap;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setViewIdMap(Map<Integer, Integer> viewIdMap) {
        this.viewIdMap = viewIdMap;
    }

    public void markInterrupted() {
        this.interrupted = true;
    }

    public com.soltefen.mobile.event.touch.TouchEvent getTouchEvent() {
        return touchEvent;
    }

    public void setTouchEvent(com.soltefen.mobile.event.touch.TouchEvent touchEvent) {
        // touchEvent must be non-null, because its point is read before it is stored; that point
        // becomes the anchor point.
        anchorPoint = touchEvent.getPoint();
        this.touchEvent = touchEvent;
    }

    public com.soltefen.mobile.event.touch.TouchEvent getTargetTouch() {
        return targetTouch;
    }

    public void setTargetTouch(com.soltefen.mobile.event.touch.TouchEvent targetTouch) {
        this.targetTouch = targetTouch;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(com.soltefen.mobile.view.ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public EventCategory getEventType() {
        return eventType;
    }

    public HybridInfo getHybridInfo() {
        return hybridInfo;
    }

    public void setHybridInfo(HybridInfo hybridInfo) {
        // A null argument is ignored, leaving any earlier hybrid info and anchor point in place.
        if (hybridInfo != null) {
            this.hybridInfo = hybridInfo;
            anchorPoint = hybridInfo.getPoint();
        }
    }

    public HybridEvent getHybridEvent() {
        return hybridEvent;
    }

    public void setPayload(MapPayload payload) {
        this.payload = payload;
    }

    public Point getTouchPoint() {
        return touchPoint;
    }

    public void setTouchPoint(Point touchPoint) {
        this.touchPoint = touchPoint;
    }

    public MapPayload getPayload() {
        return payload;
    }

    public EventType getEventAction() {
        return eventAction;
    }

    public void setEventAction(EventType eventAction) {
        this.eventAction = eventAction;
    }

    public void markComplete() {
        complete = true;
    }

    public void setHandler(StruggleInfo handler) {
        this.handler = handler;
    }

    public StruggleInfo getHandler() {
        return handler;
    }

    public String getLabel() {
        return label;
    }

    public String getEventKey() {
        return eventKey;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean isSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public Map<String, PageMetricsPair> getMonitors() {
        return monitors;
    }

    public void setEventKey(String label) {
        this.eventKey = label;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public PageMetricsPair getMonitor() {
        return monitor;
    }

    public String getCustomName() {
        return customName;
    }

    public int getCustomValue() {
        return customValue;
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    public View getParentView() {
        return parentView;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Collection<String> getTags() {
        return tags;
    }

    public Thread getThread() {
        return thread;
    }

    public Map<Thread, StackTraceElement[]> getThreadStackTraces() {
        return threadStackTraces;
    }

    public boolean isCrashed() {
        return crashed;
    }

    public long getCrashTime() {
        return crashTime;
    }

    /**
     * Per-thread stack traces, filled in by recordCrash.
     */
    public Map<Thread, StackTraceElement[]> threadStackTraces;

    public PerformanceStats getMetadata() {
        return metadata;
    }

    public void setMetadata(PerformanceStats metadata) {
        this.metadata = metadata;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public Collection<Integer> getHashCodes() {
        // Returns the shared immutable empty set when nothing was added, so callers must not add
        // to the result.
        return hashCodes == null ? Collections.<Integer>emptySet() : hashCodes;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void clearUuid() {
        uuid = null;
    }

    public void setJsonModel(com.soltefen.mobile.model.json.JsonSerializable json) {
        jsonModel = json;
    }

    public void setScreenInfo(ScreenMonitor.ScreenNamesState state) {
        screenInfo = state;
    }

    public AnrMonitor.AnrInfo getAnrInfo() {
        return anrInfo;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setViewRef(WeakReference<View> ref) {
        viewRef = ref;
    }

    public ScreenMonitor.ScreenNamesState getScreenInfo() {
        return screenInfo;
    }

    public void addHashCodes(Collection<SensitiveViewData> hashCodes) {
        // Null or empty input is ignored. Each item adds its system hash code, and the HashSet
        // collapses duplicates.
        if (!CollectionUtils.isEmpty(hashCodes)) {
            if (this.hashCodes == null) {
                this.hashCodes = new HashSet<>();
            }
            for (SensitiveViewData data : hashCodes) {
                this.hashCodes.add(data.getSystemHashCode());
            }
        }
    }

    public Rect getBounds() {
        return bounds;
    }

    public com.soltefen.mobile.service.configuration.CompressionLevel getConfiguration() {
        return configuration;
    }

    public void setConfiguration(com.soltefen.mobile.service.configuration.CompressionLevel configuration) {
        this.configuration = configuration;
    }

    public PluginViewManager getPlugin() {
        // Created on first access and again after setPlugin(null), so this getter never returns
        // null.
        if (null == plugin) {
            plugin = new PluginViewManager();
        }
        return plugin;
    }

    public void setPlugin(PluginViewManager plugin) {
        this.plugin = plugin;
    }

    public void addDirtyRects(Collection<Rect> rects) {
        // Only null is ignored; an empty collection still creates the list. ArrayList keeps order
        // and duplicates, so adding the same rects twice records them twice.
        if (rects == null) {
            return;
        }
        if (dirtyRects == null) {
            dirtyRects = new ArrayList<>();
        }
        dirtyRects.addAll(rects);
    }

    public Collection<Rect> getDirtyRects() {
        return dirtyRects;
    }

    public void markFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setBlob(ByteBlob blob) {
        this.blob = blob;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public JSONObject getJson() {
        return json;
    }

    public JsonSerializable getJsonModel() {
        return jsonModel;
    }

    public ActivityLifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Exception getException() {
        return exception;
    }

    public Collection<ViewElementInfo> getQueuedActions() {
        return queuedActions;
    }

    public View getView() {
        return view;
    }

    public Point getAnchorPoint() {
        return anchorPoint;
    }

    public Collection<ViewElementInfo> getPendingActions() {
        return pendingActions;
    }

    public void addExtraActions(Collection<ViewElementInfo> actions) {
        // Empty input is ignored; the HashSet drops actions that ViewElementInfo equality treats
        // as equal.
        if (CollectionUtils.isEmpty(actions)) {
            return;
        }
        if (extraActions == null) {
            extraActions = new HashSet<>();
        }
        extraActions.addAll(actions);
    }

    public Collection<ViewElementInfo> getExtraActions() {
        // Returns an immutable empty set when nothing was added, rather than null.
        return extraActions == null ? Collections.<ViewElementInfo>emptySet() : extraActions;
    }

    public List<ViewElementInfo> getActions() {
        return actions;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setEventType(EventCategory eventType) {
        this.eventType = eventType;
    }

    public ByteBlob getBlob() {
        return blob;
    }

    public com.soltefen.mobile.event.network.NetworkEvent getNetworkInfo() {
        return networkInfo;
    }

    public boolean isValid() {
        return valid;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void markConsumed() {
        consumed = true;
    }

    public void clearConsumed() {
        consumed = false;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public Collection<Map<String, Object>> getRecords() {
        return records;
    }

    public void putAttribute(String key, Object value) {
        // Empty or null keys and null values are ignored.
        if (!TextUtils.isEmpty(key) && value != null) {
            if (attributes == null) {
                attributes = new HashMap<>();
            }
            // An existing String value is appended to rather than replaced: "a" then "b" yields "a
            // \n b", and "a" then 5 yields "a \n 5". Any other existing value is overwritten.
            if (attributes.containsKey(key) && attributes.get(key) instanceof String) {
                String currentValue = (String) attributes.get(key);
                String combined = currentValue + " \n " + value;
                attributes.put(key, combined);
            } else {
                attributes.put(key, value);
            }
        }
    }

    public void putAttributes(Map<String, Object> attributes) {
        // putAll overwrites existing keys without the string joining that putAttribute does; null
        // or empty maps are ignored.
        if (attributes != null && !attributes.isEmpty()) {
            if (this.attributes == null) {
                this.attributes = new HashMap<>();
            }
            this.attributes.putAll(attributes);
        }
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void recordCrash(Throwable throwable, Thread thread,
                            Map<Thread, StackTraceElement[]> stackTracesMap, long time, boolean reported) {
        // Switches the category to crashReport. crashed takes the reported flag, so it can still
        // be false after this call.
        this.eventType = com.soltefen.mobile.event.EventCategory.crashReport;
        this.throwable = throwable;
        this.thread = thread;
        threadStackTraces = stackTracesMap;
        crashTime = time;
        crashed = reported;
    }

    public String describe() {
        // String.format prints a null screen info or action as "null".
        return String.format("Event at screen %s. Action %s", screenInfo, eventAction);
    }

    public void setQueuedActions(Collection<ViewElementInfo> collection) {
        // Keeps a reference to the caller's collection, so later changes to it show through this
        // event.
        queuedActions = collection;
    }

    public void addActions(List<ViewElementInfo> actions) {
        // Empty input is ignored. The list keeps insertion order and duplicates, unlike the sets
        // used for pending and extra actions.
        if (CollectionUtils.isEmpty(actions)) {
            return;
        }
        if (this.actions == null) {
            this.actions = new ArrayList<>();
        }
        this.actions.addAll(actions);
    }

    public void addPendingActions(Collection<ViewElementInfo> pendingActions) {
        if (CollectionUtils.isEmpty(pendingActions)) {
            return;
        }
        if (this.pendingActions == null) {
            // HashSet, so repeated pending actions collapse into one entry.
            this.pendingActions = new HashSet<>();
        }
        this.pendingActions.addAll(pendingActions);
    }

    public Map<Integer, Integer> getViewIdMap() {
        return viewIdMap;
    }

    public void setTags(Collection<String> tags) {
        this.tags = tags;
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    public void setDropped(boolean dropped) {
        this.dropped = dropped;
    }

    public boolean isDropped() {
        return dropped;
    }


    /**
     * Static, so it can clear any instance; fields not named here keep their values.
     */
    public static void resetFields(EventInfo eventInfo) {
        eventInfo.parentView = null;
        eventInfo.view = null;
        eventInfo.customAttributes = null;
        eventInfo.customProperties = null;
        eventInfo.thread = null;
        // Clears the set in place before dropping it, so a collection obtained earlier from
        // getHashCodes also becomes empty.
        if (eventInfo.hashCodes != null) {
            eventInfo.hashCodes.clear();
        }
        eventInfo.hashCodes = null;
    }
}
