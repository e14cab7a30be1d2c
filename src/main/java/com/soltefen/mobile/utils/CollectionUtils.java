package com.soltefen.mobile.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

/** Null-safe helpers over collections and maps. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }

    /** The value under key cast to the caller's type, or defaultValue when absent or the map is null. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Map<String, ?> map, String key, T defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static <T> T getOrDefault(Map<String, ?> map, String key, T defaultValue) {
        return get(map, key, defaultValue);
    }

    /** The first element, or null when there is none. */
    public static <T> T getFirst(Collection<T> collection) {
        return firstOrDefault(collection, null);
    }

    public static <T> T firstOrDefault(Collection<T> collection, T defaultValue) {
        if (isEmpty(collection)) {
            return defaultValue;
        }
        return collection.iterator().next();
    }

    /** The last element, or null when there is none. */
    public static <T> T getLastElement(Collection<T> collection) {
        T last = null;
        if (collection != null) {
            for (T element : collection) {
                last = element;
            }
        }
        return last;
    }

    /** The element before the last one, or null when there are fewer than two. */
    public static <T> T getPrevious(Collection<T> collection) {
        if (collection == null || collection.size() < 2) {
            return null;
        }
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < collection.size() - 2; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /** A new list of the elements, or an empty list for null. */
    public static <T> List<T> copyOf(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<>(collection);
    }

    /** An empty collection, of the element type the caller needs. */
    public static <R> Collection<R> emptyOf(Collection<?> collection) {
        return Collections.emptyList();
    }

    public static <T> List<T> filter(Collection<T> collection, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        if (collection != null) {
            for (T element : collection) {
                if (predicate.test(element)) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    public static <T, R> List<R> map(Collection<T> collection, Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(collection == null ? 0 : collection.size());
        if (collection != null) {
            for (T element : collection) {
                result.add(mapper.apply(element));
            }
        }
        return result;
    }

    /** The elements joined with ", ", or "" for null. */
    public static String join(Collection<?> collection) {
        return collection == null ? "" : TextUtils.join(", ", collection);
    }

    /** True when some element of candidates is in collection. */
    public static boolean containsAny(Collection<?> collection, Collection<?> candidates) {
        if (isEmpty(collection) || isEmpty(candidates)) {
            return false;
        }
        for (Object candidate : candidates) {
            if (collection.contains(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean listEquals(List<?> first, List<?> second) {
        return Objects.equals(first, second);
    }

    public static int listHashCode(List<?> list) {
        return list == null ? 0 : list.hashCode();
    }

    /** "[a, b]" for a list, "null" for null. */
    public static String toDisplayString(Collection<?> collection) {
        return collection == null ? "null" : "[" + join(collection) + "]";
    }
}
