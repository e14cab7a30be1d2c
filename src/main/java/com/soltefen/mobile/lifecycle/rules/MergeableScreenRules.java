/*
 * Combines several ActivityLifecycle rule sets for one screen into a single ActivityLifecycle. The
 * constructor seeds fields from a base set, then mergeRules and mergeAllRules fold in further
 * sets, skipping invalid ones, and build produces the result. Boolean flags are ORed, so a flag
 * turned on by any merged set stays on. Priority takes the highest value, while name, maximum
 * length and depth take the last merged value.
 */
package com.soltefen.mobile.lifecycle.rules;

import android.text.TextUtils;

import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.MaskedView;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Collection;

public class MergeableScreenRules extends ScreenRules {

    public static final Logger2 logger = LoggerFactory.getLogger(MergeableScreenRules.class);

    /**
     * Kept apart from priority so build can tell whether any merge raised it.
     */
    public int basePriority;

    /**
     * A null base leaves every inherited default in place. Only name, priority, max length,
     * capture, the three mask-all flags and child rules are copied; other fields keep their
     * defaults until a merge.
     */
    public MergeableScreenRules(ActivityLifecycle rules) {
        if (rules != null) {
                screenName = rules.getScreenName();
                basePriority = rules.getPriority();
                maxLength = rules.getMaxLength();
                captureEnabled = rules.isCaptureEnabled();
                maskAllText = rules.isMaskAllText();
                maskAllImages = rules.isMaskAllImages();
                maskAllInputs = rules.isMaskAllInputs();
                Collection<MaskedView> childRules = rules.getChildRules();
                if (!CollectionUtils.isEmpty(childRules)) {
                    this.childRules.addAll(childRules);
                }
            }
    }

    public ActivityLifecycle build() {
        validateScreenName();
        // set the base priority if nothing else was set to the builder (the merged priority is 0 until some rules were added)
        if (priority == 0) {
            priority = basePriority;
        }
        return new ActivityLifecycle(this);
    }

    public final void mergeFrom(ActivityLifecycle rules) {
        screenName = rules.getScreenName();
        // if different rules have different priorities select the highest
        priority = Math.max(rules.getPriority(), priority);
        sanitizeEnabled = sanitizeEnabled || rules.isSanitizeEnabled();
        elements.addAll(rules.getElements());
        captureEnabled = captureEnabled || rules.isCaptureEnabled();
        // get from last defined ActivityLifecycle
        maxLength = rules.getMaxLength();
        maskAllText = maskAllText || rules.isMaskAllText();
        maskAllImages = maskAllImages || rules.isMaskAllImages();
        maskAllInputs = maskAllInputs || rules.isMaskAllInputs();
        maskAllWebViews = maskAllWebViews || rules.isMaskAllWebViews();
        excludeFromSessions= excludeFromSessions||rules.isExcludeFromSessions();
        // A null incoming override leaves the current value unchanged.
        if (rules.getMaskOverride() != null) {
            if (maskOverride == null) {
                maskOverride = rules.getMaskOverride();
            } else {
                // true if either the current or the new mask override is true
                maskOverride = maskOverride || rules.getMaskOverride();
            }
        }
        depth = rules.getDepth();

        // Rules from this set move to the end of the ordered child-rule collection, so later
        // merges come last.
        addChildRules(rules.getChildRules());
    }

    public final boolean isValidRules(ActivityLifecycle rules) {
        // Rejects null rules, a null or empty screen name, and the reserved name defaultScreen.
        return rules != null && !TextUtils.isEmpty(rules.getScreenName()) && !"defaultScreen".equals(rules.getScreenName());
    }

    public MergeableScreenRules mergeRules(ActivityLifecycle rules) {
        if (!isValidRules(rules)) {
            logger.log('i', "invalid screen rules or screen rules were not set, merge rules NOT applied!");
            return this;
        }
        mergeFrom(rules);
        return this;
    }

    /**
     * A null or empty collection merges nothing. Entries merge in iteration order, which decides
     * the last-wins fields.
     */
    public MergeableScreenRules mergeAllRules(Collection<ActivityLifecycle> rules) {
        if (!CollectionUtils.isEmpty(rules)) {
            for (ActivityLifecycle rule: rules) {
                mergeRules(rule);
            }
        }
        return this;
    }
}
