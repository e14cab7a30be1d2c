/*
 * Supplies the matching rules used by FieldFilter leaves. lookup fetches a device attribute from
 * the DeviceInfo's custom properties. Each FilterOperation then compares the configured filter
 * value with that attribute, choosing string, number, Version or collection handling from the
 * runtime types of the two values. A pair whose types fit none of an operation's cases does not
 * match, except under eq, which falls back to equals.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;

import java.util.Collection;
import java.util.Map;

/**
 * Operations and attribute lookups used by device filters.
 */
public class Filters {

    public final static Logger2 logger = LoggerFactory.getLogger(Filters.class);

    public interface Matcher2 {
        boolean matches(Object filterValue, Object attributeValue);
    }

    /**
     * Wraps the custom-properties map of one DeviceInfo; get returns null for an absent key.
     */
    public static class ConfigSnapshot {
        public final Map<String, Object> values;

        public ConfigSnapshot(DeviceInfo deviceInfo) {
            this.values = deviceInfo.getCustomProperties();
        }

        public Object get(String key) {
            return values.get(key);                        // return the field value
        }
    }

    /**
     * Reads the custom properties of the given DeviceInfo on every call.
     */
    public static Object lookup(DeviceInfo deviceInfo, String key) {
        // the snapshot is taken from the device info passed in
        ConfigSnapshot snapshot = new ConfigSnapshot(deviceInfo);
        // A new snapshot is built on every lookup, so each filter reads the properties the device
        // holds at that moment.
        return snapshot.get(key);
    }

    public enum LogicalOperator {
        and, or, xor;
    }

    /**
     * Compares a filter value against a device attribute value.
     */
    public enum FilterOperation implements Matcher2 {
        eq {
            @Override
            public boolean matches(Object filterValue, Object attributeValue) {
                // String pairs compare case-insensitively, so "Android" eq "android" holds.
                if (isStringPair(filterValue, attributeValue)) {
                    return ((String) filterValue).equalsIgnoreCase((String) attributeValue);
                }
                // A Version attribute is compared with the parsed filter value through compareTo,
                // not equals.
                if (attributeValue instanceof Version) {
                    return ((Version) attributeValue).compareTo(Version.parse(filterValue)) == 0;
                }
                return filterValue.equals(attributeValue);
            }
        },
        nq {
            @Override
            public boolean matches(Object filterValue, Object attributeValue) {
                return !eq.matches(filterValue, attributeValue);
            }
        },
        gt {
            @Override
            public boolean matches(Object filterValue, Object attributeValue) {
                if (isNumberPair(filterValue, attributeValue)) {
                    // The attribute is the left side: attribute 10 with filter 5 gives 10.0 > 5.0,
                    // which is true. Mixed Integer and Double values compare by doubleValue.
                    return ((Number) attributeValue).doubleValue() > ((Number) filterValue).doubleValue();
                }

                // Outside number pairs only a Version attribute can pass; strings and other types
                // give false.
                return attributeValue instanceof Version && ((Version) attributeValue).compareTo(Version.parse(filterValue)) > 0;
            }
        },
        lt {
            @Override
            public boolean matches(Object filterValue, Object attributeValue) {

                if (isNumberPair(filterValue, attributeValue)) {
                    return ((Number) attributeValue).doubleValue() < ((Number) filterValue).doubleValue();
                }

                return attributeValue instanceof Version && ((Version) attributeValue).compareTo(Version.parse(filterValue)) < 0;
            }
        },
        // starts with
        s {
            @Override
            public boolean matches(Object filterValue, Object attributeValue) {
                // Case-sensitive prefix test on the attribute; non-strings never match.
                return isStringPair(filterValue, attributeValue) && ((String) attributeValue).startsWith((String) filterValue);
            }
        },
        // contains
        c {
            @Override
            public boolean matches(Object filterValue, Object attributeValue) {

                if (isStringPair(filterValue, attributeValue)) {
                    // Strings use a case-sensitive substring test, unlike eq and the collection
                    // case below.
                    return ((String) attributeValue).contains((String) filterValue);
                }

                boolean isCollection = filterValue instanceof Collection;
                if (isCollection && attributeValue instanceof Version) {
                    // With a list filter and a Version attribute, every entry is parsed to a
                    // Version before the membership test.
                    return Version.parseAll((Collection) filterValue).contains(attributeValue);
                }

                if (isCollection) {
                    if (attributeValue instanceof String) {
                        // String attributes are matched case-insensitively against the list; see
                        // containsIgnoreCase for how elements are handled.
                        return containsIgnoreCase((Collection) filterValue, (String) attributeValue);
                    }

                    return ((Collection) filterValue).contains(attributeValue);
                }

                return false;
            }
        };

        public static FilterOperation[] all() {
            // Lists the six operations in declaration order.
            return new FilterOperation[]{eq, nq, gt, lt, s, c};
        }
    }

    public static boolean containsIgnoreCase(Collection collection, String attributeValue) {
        for (Object value : collection) {
            // Each element is cast to String, so a non-String entry throws ClassCastException.
            if(((String)value).equalsIgnoreCase(attributeValue))
                return true;
        }
        return false;
    }

    public static ConfigSnapshot sessionConfig = null;

    public static boolean isStringPair(Object filterValue, Object attributeValue) {
        return areStrings(filterValue, attributeValue);
    }

    public static boolean isNumberPair(Object filterValue, Object attributeValue) {
        return areNumbers(filterValue, attributeValue);
    }

    /**
     * both of type Number
     *
     * @param filterValue the filter value
     * @param attributeValue the device attribute value
     * @return whether both values are numbers
     */
    public static boolean areNumbers(Object filterValue, Object attributeValue) {
        // instanceof is false for null, so a null on either side never forms a pair and falls
        // through to the other cases.
        return filterValue instanceof Number && attributeValue instanceof Number;
    }

    public static boolean areStrings(Object filterValue, Object attributeValue) {
        return filterValue instanceof String && attributeValue instanceof String;
    }
}
