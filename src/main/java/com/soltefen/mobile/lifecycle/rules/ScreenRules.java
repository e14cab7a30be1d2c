/*
 * Holds the per-screen capture and masking settings shared by the rule builder and the rule
 * merger, with their defaults, getters and helpers for the child-rule collection. Child rules live
 * in a LinkedHashSet, so each rule appears once and insertion order is the rule order.
 * addChildRules and moveToEnd are the ways that order changes.
 */
package com.soltefen.mobile.lifecycle.rules;

import android.text.TextUtils;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.lifecycle.MaskedView;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ScreenRules {

    public static final Logger2 logger = LoggerFactory.getLogger(ScreenRules.class);

    /**
     * Final, so subclasses fill and reorder this one set rather than replace it; getChildRules
     * returns it directly, not a copy.
     */
    public final Collection<MaskedView> childRules = new LinkedHashSet<>();
    public String screenName;
    public int priority = 0;
    public boolean maskAllText;
    public boolean maskAllWebViews;
    public boolean maskAllImages;
    public boolean maskAllInputs;
    /**
     * Boxed so it can also hold null; it starts as false.
     */
    public Boolean maskOverride = false;
    public boolean sanitizeEnabled = false;
    public int depth = 0;
    public boolean excludeFromSessions;
    public boolean captureEnabled = true;
    public int maxLength = 64;
    public Set<EventType> elements = new HashSet<>();

    /**
     * On a LinkedHashSet, removing and re-adding sends the rule to the end of the order; a rule
     * not yet present is simply appended.
     */
    public static void moveToEnd(Collection<MaskedView> collection, MaskedView view) {
        collection.remove(view);
        collection.add(view);
    }

    /**
     * True as soon as any rule has a non-empty view-type collection; false for an empty input.
     */
    public static boolean hasUnmaskedChildren(Collection<MaskedView> hiddenRules) {
        for (MaskedView view : hiddenRules) {
            if (!CollectionUtils.isEmpty(view.getViewTypes())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any rule has a non-empty group name; false for an empty input.
     */
    public static boolean hasNamedChildren(Collection<MaskedView> maskedRules) {
        for (MaskedView view : maskedRules) {
            if (!TextUtils.isEmpty(view.getGroupName())) {
                return true;
            }
        }

        return false;
    }

    public String getScreenName() {
        return screenName;
    }

    public Collection<MaskedView> getChildRules() {
        return childRules;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isMaskAllImages() {
        return maskAllImages;
    }

    public boolean isMaskAllText() {
        return maskAllText;
    }

    public boolean isMaskAllWebViews() {
        return maskAllWebViews;
    }

    public Boolean getMaskOverride() {
        return maskOverride;
    }

    public boolean isSanitizeEnabled() {
        return sanitizeEnabled;
    }

    public int getDepth() {
        return depth;
    }

    public boolean isExcludeFromSessions() {
        return excludeFromSessions;
    }

    public boolean isCaptureEnabled() {
        return captureEnabled;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Set<EventType> getElements() {
        return elements;
    }

    /**
     * Both build methods call this first, so an unnamed screen logs and throws
     * IllegalArgumentException before any result is built.
     */
    public void validateScreenName() {
        if (TextUtils.isEmpty(screenName)) {
            logger.log('s', "Try set SensitiveScreenRules with empty name");
            throw new IllegalArgumentException("screen name can't by empty");
        }
    }

    /**
     * Into an empty set the rules are copied in their given order; otherwise each is moved to the
     * end. Example: current [A, B, C] plus [A] gives [B, C, A]. Null or empty input changes
     * nothing.
     */
    public void addChildRules(Collection<MaskedView> childRules) {
        if (!CollectionUtils.isEmpty(childRules)) {
            if (this.childRules.isEmpty()) {
                this.childRules.addAll(childRules);
                return;
            }
            // re-insert each added rule so that it takes the last position
            for (MaskedView view : childRules) {
                moveToEnd(this.childRules, view);
            }
        }
    }

    public boolean isMaskAllInputs() {
        return maskAllInputs;
    }

}
