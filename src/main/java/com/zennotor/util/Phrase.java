package com.zennotor.util;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text with {key} placeholders; values are put by key and format() fills them in. Placeholders
 * without a value stay as they are.
 */
public final class Phrase {
    private static final Pattern KEY = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    private final CharSequence pattern;
    private final Set<String> keys = new LinkedHashSet<>();
    private final Map<String, CharSequence> values = new HashMap<>();

    private Phrase(CharSequence pattern) {
        this.pattern = pattern;
        Matcher matcher = KEY.matcher(pattern);
        while (matcher.find()) {
            keys.add(matcher.group(1));
        }
    }

    public static Phrase from(CharSequence pattern) {
        return new Phrase(pattern);
    }

    /** Number of distinct placeholders in the text. */
    public int getKeysSize() {
        return keys.size();
    }

    public Phrase put(String key, CharSequence value) {
        if (!keys.contains(key)) {
            throw new IllegalArgumentException("Invalid key: " + key);
        }
        values.put(key, value);
        return this;
    }

    /** Like put, but a key the text does not hold is ignored. */
    public Phrase putOptional(String key, CharSequence value) {
        if (keys.contains(key)) {
            values.put(key, value);
        }
        return this;
    }

    public CharSequence format() {
        Matcher matcher = KEY.matcher(pattern);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            CharSequence value = values.get(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value.toString() : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
