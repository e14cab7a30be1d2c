// Stand-in for the MPQR SDK's AbstractDataModel (Mastercard push payment QR core SDK, not served by
// any registry here): the tag -> value map of a QR or of one of its templates. Values are strings or,
// for templates, nested models. Only the members the app calls.
package com.sylatix.mpqr.pushpayment.model;

import com.sylatix.mpqr.pushpayment.enums.TagInfo;

import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractDataModel {
    final Map<String, Object> values = new TreeMap<>();
    private final String rootTag;

    AbstractDataModel(String rootTag) {
        this.rootTag = rootTag;
    }

    public AbstractDataModel(Class<?> tagType, String rootTag, String templateCode) {
        this.rootTag = templateCode;
    }

    /** The tag this model sits under in its parent ("" for the QR itself). */
    public String c() {
        return rootTag;
    }

    /** Whether the tag has a value. */
    public boolean j(String tag) {
        return values.containsKey(tag);
    }

    public boolean i(TagInfo tag) {
        return j(tag.getTag());
    }

    /** The value of the tag, or null. */
    public Object g(String tag) {
        return values.get(tag);
    }

    public Object f(TagInfo tag) {
        return g(tag.getTag());
    }

    /** The value of the tag as text, or null. */
    public String e(String tag) {
        Object value = values.get(tag);
        return value == null ? null : value.toString();
    }

    public String getStringValue(String tag) {
        return e(tag);
    }

    public String d(TagInfo tag) {
        return e(tag.getTag());
    }

    /** Sets the value of the tag. */
    public void l(TagInfo tag, Object value) {
        values.put(tag.getTag(), value);
    }

    void put(String tag, Object value) {
        values.put(tag, value);
    }

    /** The content as tag, two-digit length, value. */
    @Override
    public String toString() {
        return tlv(values);
    }

    static String tlv(Map<String, ?> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String value = String.valueOf(entry.getValue());
            builder.append(entry.getKey()).append(String.format("%02d", value.length())).append(value);
        }
        return builder.toString();
    }
}
