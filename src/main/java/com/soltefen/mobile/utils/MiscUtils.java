package com.soltefen.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Map;

/**
 * MiscUtils is a utility class (static methods only) for miscellaneous helper methods
 */
public class MiscUtils {
    public static final Logger2 logger = LoggerFactory.getLogger(MiscUtils.class);

    /**
     * Calculates the hash of an object, handling null appropriately (31 + 0 if the object is null)
     */
    public static int hashWithOffset(Object object) {
        // guard-clause from null dereference
        int base = object == null ? 0 : object.hashCode();
        // Null hashes as 31. Otherwise the offset is added with int wraparound, so a hashCode of 5
        // gives 36 and Integer.MAX_VALUE wraps to a negative value.
        return 31 + base;
    }

    /**
     * Returns -1 for null or unparsable input, so a failure cannot be told apart from a parsed
     * "-1".
     */
    public static long toLongOrDefault(String value) {
        if (value == null) { return -1; }

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException exception) {
            logger.logException('e', "Convert string (" + value + ") to long NumberFormatException: " + exception.getMessage(),
                    exception);
            return -1;
        }
    }


    /**
     * Returns the context itself if it is an Activity. Otherwise it unwraps at most maxDepth
     * ContextWrapper layers and keeps the last Activity seen. A maxDepth of zero or less skips
     * unwrapping and yields null.
     */
    public static Activity findActivity(Context context, int maxDepth) {

        if (null == context) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        Activity origin = null;

        Context iteratedContext = context;
        while ((maxDepth-- > 0) && (iteratedContext instanceof ContextWrapper)) {
            if (iteratedContext instanceof Activity) {
                origin = (Activity) iteratedContext;
            }
            iteratedContext = ((ContextWrapper) iteratedContext).getBaseContext();
        }

        return origin;
    }

    public static Activity findActivityFromView(View view, int maxDepth) {
        Activity current = null;
        if (null == view) {
            return current;
        }
        // For a root view that is a ViewGroup, its first child's context is
        // searched, and a root with no children falls through to its own context.
        if (view == view.getRootView() && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                view = viewGroup.getChildAt(0);
                current = findActivity(view.getContext(), maxDepth);
                return current;
            }
        }

        current = findActivity(view.getContext(), maxDepth);

        return current;
    }

    /**
     * Returns "" rather than "{}" for a null or empty map. {a=1, b=2} renders as "{a=1, b=2}" in
     * the map's iteration order, with null values shown as "null".
     */
    public static String mapToString(Map<String, Object> map) {
        String result;
        if (CollectionUtils.isEmpty(map)) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder("{");
            for (String key : map.keySet()) {
                sb.append(key).append("=").append(map.get(key)).append(", ");
            }
            // Drops the trailing ", " left by the last entry.
            sb.delete((sb.length() - 2), sb.length()).append("}");
            result = sb.toString();
        }

        return result;
    }


    /**
     * General implementation for null-safe comparison of objects
     *
     * @param o1 first object to compare
     * @param o2 second object to compare
     * @return true if both o1,o2 are the same reference, or (if o1 is not null) if o1.equals(o2)
     */
    public static boolean equalsNullSafe(Object o1, Object o2) {
        return (o1 == o2) || ((o1 != null) && (o1.equals(o2)));
    }
}
