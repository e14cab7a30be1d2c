/*
 * Decides whether a struggle event should be dispatched. It looks up the rule for the event's
 * struggle type and matches the event's screen name against the rule's wildcard patterns. For
 * once-per-page rules, it lets only the first event per type and screen through. setConfiguration
 * swaps the whole rule map in one volatile write, while firedPages keeps the screens already fired
 * per type until clearFiredPages empties it.
 */
package com.soltefen.mobile.event.triggers.engine;

import android.text.TextUtils;

import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Evaluates incoming {@link OnEvent} instances against struggle rules
 * configured under response trigger configuration ({@code struggles} key).
 */
public class StruggleTriggerEngine {

    public static final Logger2 logger = LoggerFactory.getLogger(StruggleTriggerEngine.class);

    public final ConcurrentHashMap<StruggleType, Set<String>> firedPages = new ConcurrentHashMap<StruggleType, Set<String>>();
    /**
     * Starts empty, so shouldNotify returns false for every event until a configuration with at
     * least one non-empty struggle section is set.
     */
    public volatile Map<StruggleType, StruggleRule> rules = Collections.emptyMap();


    /**
     * A missing pageScope gives an empty scope, which matches no screen; oncePerPage takes effect
     * only when it is exactly TRUE.
     */
    public static StruggleRule parseRule(Configuration2 cfg, StruggleType type) {
        if (cfg == null) {
            return null;
        }
        Collection<String> pageScope = cfg.getCollection("pageScope", Collections.<String>emptyList());
        Boolean oncePerPage = cfg.getBoolean("oncePerPage", Boolean.FALSE);
        return new StruggleRule(type, pageScope, Boolean.TRUE.equals(oncePerPage));
    }

    /**
     * "*" matches any name, "*x*" requires x inside the name, "*x" requires suffix x, "x*"
     * requires prefix x, and anything else needs an exact match; e.g. "*Activity" yields suffix
     * "Activity" and matches "HomeActivity". The first matching pattern wins, and a null or empty
     * screen never matches.
     */
    public static boolean matchesScreen(StruggleRule rule, String screen) {
        if (TextUtils.isEmpty(screen)) {
            return false;
        }
        for (String raw : rule.screenScope) {
            if ("*".equals(raw)) {
                return true;
            }
            boolean pre = raw.startsWith("*");
            boolean post = raw.endsWith("*");
            if (pre && post && raw.length() > 1) {
                String inner = raw.substring(1, raw.length() - 1);
                if (screen.contains(inner)) {
                    return true;
                }
            } else if (pre) {
                String suffix = raw.substring(1);
                if (screen.endsWith(suffix)) {
                    return true;
                }
            } else if (post) {
                String prefix = raw.substring(0, raw.length() - 1);
                if (screen.startsWith(prefix)) {
                    return true;
                }
            } else if (screen.equals(raw)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses struggle rules from configuration.
     *
     * Expected shape:
     * struggles.{struggle type config}.{pageScope:[...], oncePerPage:bool}
     */
    public static Map<StruggleType, StruggleRule> parseRules(Configuration2 conf) {
        Map<StruggleType, StruggleRule> parsed = new HashMap<StruggleType, StruggleRule>();
        if (conf == null) {
            return Collections.emptyMap();
        }

        Configuration2 struggles = conf.getSection("struggles");
        if (struggles == null || struggles.isEmpty()) {
            return Collections.emptyMap();
        }

        // Only struggle types with a non-empty section under struggles get a rule; types absent
        // from the map are never notified.
        for (StruggleType type : StruggleType.values()) {
            Configuration2 cfg = struggles.getSection(type.getConfig());
            if (cfg == null || cfg.isEmpty()) {
                continue;
            }
            StruggleRule rule = parseRule(cfg, type);
            if (rule != null) {
                parsed.put(type, rule);
            }
        }

        // Unmodifiable, so the map published through the volatile field cannot change after other
        // threads have read it.
        return Collections.unmodifiableMap(parsed);
    }

    /**
     * Clears rate-limit state so {@code once-per-page} rules can fire again.
     */
    public void clearFiredPages() {
        firedPages.clear();
    }

    public void setConfiguration(Configuration2 config) {
        // One write replaces the whole map; firedPages is left as it is, so screens already fired
        // stay blocked under the new rules.
        this.rules = parseRules(config);
    }

    /**
     * Checks whether the given OnEvent should be dispatched.
     *
     * Evaluation order:
     * 1) Take the struggle type of the event.
     * 2) Find matching StruggleRule for the type.
     * 3) Match current screen against rule.screenScope.
     * 4) Apply oncePerPage rate-limit when enabled.
     */
    public boolean shouldNotify(OnEvent onEvent) {
        // Reads the volatile field once, so the rest of the check uses a single map even if
        // setConfiguration runs meanwhile.
        Map<StruggleType, StruggleRule> currentRules = this.rules;
        if (currentRules.isEmpty()) {
            logger.log('d', "Collection of Struggle Events listeners is empty");
            return false;
        }

        if (onEvent == null) {
            logger.log('e', "Error, OnEvent object is null");
            return false;
        }

        StruggleType type = onEvent.getStruggleType();
        StruggleRule rule = currentRules.get(type);
        if (rule == null) {
            return false;
        }

        String screen = onEvent.getScreenName();
        if (!matchesScreen(rule, screen)) {
            return false;
        }

        if (!rule.oncePerPage) {
            return true;
        }

        // markFired is true when the screen was already recorded; e.g. the first event on "Home"
        // adds it and is notified, and the next one for the same type and screen is refused until
        // clearFiredPages.
        return !markFired(type, screen);
    }

    public final boolean markFired(StruggleType type, String screen) {
        Set<String> fired = firedPages.get(type);
        // putIfAbsent makes racing threads share one set: the set that got in first is used, and a
        // losing new set is dropped.
        if (fired == null) {
            Set<String> created = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
            Set<String> existing = firedPages.putIfAbsent(type, created);
            fired = existing != null ? existing : created;
        }
        // Set.add is false when the screen is already present, so the result is true for a repeat;
        // when called from shouldNotify the screen is never null, which this
        // ConcurrentHashMap-backed set would reject.
        return !fired.add(screen);
    }

    /**
     * Rule contract for struggle notification matching.
     */
    public static final class StruggleRule {
        public final StruggleType type;
        public final Collection<String> screenScope;
        public final boolean oncePerPage;

        public StruggleRule(StruggleType type, Collection<String> screenScope, boolean oncePerPage) {
            this.type = type;
            // Copies the scope into an unmodifiable list, so later changes to the source
            // collection do not alter the rule.
            this.screenScope = Collections.unmodifiableList(new ArrayList<String>(screenScope));
            this.oncePerPage = oncePerPage;
        }
    }

}
