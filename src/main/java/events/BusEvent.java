package events;

import java.util.HashMap;
import java.util.Map;

/**
 * One event on the EventBus: a name, a numeric code that subscribers filter on, and an optional
 * map of data. The getters under other names are the ones the callers read the same fields by.
 */
public class BusEvent {

    private String name;
    private int code;
    private Map<String, Object> data;

    public BusEvent(String name, int code) {
        this(name, code, null);
    }

    @SuppressWarnings("unchecked")
    public BusEvent(String name, int code, Map<String, ?> data) {
        this.name = name;
        this.code = code;
        this.data = (Map<String, Object>) data;
    }

    // ---- name

    public String getName() { return name; }

    public String getEventName() { return name; }

    public String getEventKey() { return name; }

    public String getAction() { return name; }

    public String getTag() { return name; }

    public String getEvent() { return name; }

    public String getEventTarget() { return name; }

    // ---- code

    public int getCode() { return code; }

    public int getId() { return code; }

    public int getType() { return code; }

    public int getEventCode() { return code; }

    public int getEventId() { return code; }

    public int getEventType() { return code; }

    public int getStatusCode() { return code; }

    public int eventId() { return code; }

    public int eventType() { return code; }

    public void setCode(int code) { this.code = code; }

    public void setStatusCode(int code) { this.code = code; }

    // ---- data: handed out as a plain Map, since the subscribers read it as Map<String, String> or
    // Map<String, Object> as the event they listen for carries

    public Map getData() { return data; }

    public Map data() { return getData(); }

    public Map getPayload() { return getData(); }

    public Map getParams() { return getData(); }

    public Map getContent() { return getData(); }

    public Map getDataMap() { return getData(); }

    public Map getResultMap() { return getData(); }

    public Map getExtras() { return getData(); }

    @SuppressWarnings("unchecked")
    public void setData(Map<String, ?> data) { this.data = (Map<String, Object>) data; }

    public void setPayload(Map<String, ?> data) { setData(data); }

    public void setParams(Map<String, ?> data) { setData(data); }

    public void setParameters(Map<String, ?> data) { setData(data); }

    public void setExtras(Map<String, ?> data) { setData(data); }

    public void setMetaData(Map<String, ?> data) { setData(data); }

    public Object get(String key) { return data != null ? data.get(key) : null; }

    public void put(String key, Object value) {
        if (data == null) data = new HashMap<>();
        data.put(key, value);
    }

    @Override
    public String toString() {
        return "BusEvent{" + name + ", " + code + ", " + data + "}";
    }
}
