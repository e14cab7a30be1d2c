/*
 * Collects one screen's capture and masking settings through chained calls that each return the
 * same builder, then build turns them into an ActivityLifecycle. Several rule-group setters also
 * raise maskAllText and maskAllImages through updateFlags, based on the rules passed in. Group
 * collections are stored by reference and joined into the inherited child-rule set only when build
 * runs.
 */
package com.soltefen.mobile.lifecycle.rules;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.MaskedView;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ScreenRulesBuilder extends ScreenRules {

    public static final Logger2 logger = LoggerFactory.getLogger(ScreenRulesBuilder.class);

    /**
     * Rule groups stay null until a non-empty collection is passed, and build skips any still
     * null.
     */
    public Collection<MaskedView> hiddenRules;
    public Collection<MaskedView> unmaskedRules;
    public Collection<MaskedView> maskedRules;
    public Collection<MaskedView> ignoredRules;
    public Collection<MaskedView> revealedRules;
    public Collection<MaskedView> overlappingRules;
    public Collection<MaskedView> encryptedRules;
    /** Rules added at run time (ViewMaskManager.applyMaskRules); kept across config reloads. */
    public List<MaskedView> internalRules;
    public boolean excludeOnSwipe;
    public Set<String> excludeSnapshotOnActions;
    public int maskStrategy;
    public boolean resolveOverMasking;
    public boolean cleanCachedDrawing;
    public boolean avoidDrawingCachedBitmaps;
    public Boolean maskViewPagerOnAnimation;
    public int drawOrderTreeDepth = 64;

    /**
     * Only the name is set here; every other field keeps the ScreenRules default until a setter
     * changes it.
     */
    public ScreenRulesBuilder(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only ever turns the two flags on, never off: maskAllText when any rule has a group name,
     * maskAllImages when any has view types. Example: a group whose one rule has a group name sets
     * maskAllText and leaves maskAllImages as it was.
     */
    public void updateFlags(Collection<MaskedView> rules) {
        if (!maskAllText) {
            maskAllText = hasNamedChildren(rules);
        }
        if (!maskAllImages) {
            maskAllImages = hasUnmaskedChildren(rules);
        }
    }

    public ScreenRulesBuilder withCaptureEnabled(boolean captureEnabled) {
        this.captureEnabled = captureEnabled;
        return this;
    }

    public ScreenRulesBuilder withExcludeFromSessions(boolean excludeFromSessions) {
        this.excludeFromSessions = excludeFromSessions;
        return this;
    }

    public ScreenRulesBuilder withUnmaskedRules(Collection<MaskedView> unmaskedRules) {
        // An empty or null collection is ignored, leaving any group set earlier in place and the
        // flags untouched.
        if(!CollectionUtils.isEmpty(unmaskedRules)) {
            // A non-empty unmasked group also switches maskAllInputs on, besides whatever
            // updateFlags raises.
            maskAllInputs = true;
            updateFlags(unmaskedRules);
            this.unmaskedRules = unmaskedRules;
        }
        return this;
    }

    /**
     * Masked, hidden and ignored groups follow the same pattern: empty input is ignored, otherwise
     * the flags may rise and the group is stored.
     */
    public ScreenRulesBuilder withMaskedRules(Collection<MaskedView> maskedRules) {
        if (!CollectionUtils.isEmpty(maskedRules)) {
            updateFlags(maskedRules);
            this.maskedRules = maskedRules;
        }
        return this;
    }

    public ScreenRulesBuilder withHiddenRules(Collection<MaskedView> hiddenRules) {
        if (!CollectionUtils.isEmpty(hiddenRules)) {
            updateFlags(hiddenRules);
            this.hiddenRules = hiddenRules;
        }
        return this;
    }

    public ScreenRulesBuilder withIgnoredRules(Collection<MaskedView> ignoredRules) {
        if (!CollectionUtils.isEmpty(ignoredRules)) {
            updateFlags(ignoredRules);
            this.ignoredRules = ignoredRules;
        }
        return this;
    }

    /**
     * Revealed rules are stored without calling updateFlags, so they never raise maskAllText or
     * maskAllImages.
     */
    public ScreenRulesBuilder withRevealedRules(Collection<MaskedView> revealedRules) {
        if (!CollectionUtils.isEmpty(revealedRules)) {
            this.revealedRules = revealedRules;
        }
        return this;
    }

    public ScreenRulesBuilder withMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /**
     * Accepts null, replacing the false default.
     */
    public ScreenRulesBuilder withMaskOverride(Boolean maskAllOverride) {
        this.maskOverride = maskAllOverride;
        return this;
    }

    /**
     * Replaces the elements set with the given one, stored by reference rather than copied.
     */
    public ScreenRulesBuilder withElements(Set<EventType> blackList) {
        elements = blackList;
        return this;
    }

    public ScreenRulesBuilder withMaskAllWebViews(boolean maskAllWebViews) {
        this.maskAllWebViews = maskAllWebViews;
        return this;
    }

    public ScreenRulesBuilder withSanitizeEnabled(boolean enableSanitization) {
        sanitizeEnabled = enableSanitization;
        return this;
    }

    public ScreenRulesBuilder withDepth(int depth) {
        this.depth = depth;
        return this;
    }

    /**
     * Overlapping and encrypted groups behave like the masked group: ignored when empty, and able
     * to raise the flags.
     */
    public ScreenRulesBuilder setOverlappingViews(Collection<MaskedView> overlappingRules) {
        if (!CollectionUtils.isEmpty(overlappingRules)) {
            updateFlags(overlappingRules);
            this.overlappingRules = overlappingRules;
        }
        return this;
    }

    public ScreenRulesBuilder setEncryptViews(Collection<MaskedView> encryptedRules) {
        if (!CollectionUtils.isEmpty(encryptedRules)) {
            updateFlags(encryptedRules);
            this.encryptedRules = encryptedRules;
        }
        return this;
    }

    /**
     * Stored as given, even null or empty; build skips either case when adding child rules.
     */
    public ScreenRulesBuilder setInternalRules(List<MaskedView> internalRules) {
        this.internalRules = internalRules;
        return this;
    }

    public ScreenRulesBuilder setExcludeOnSwipe(boolean excludeOnSwipe) {
        this.excludeOnSwipe = excludeOnSwipe;
        return this;
    }

    public ScreenRulesBuilder setExcludeSnapshotOnActions(Set<String> excludeSnapshotOnActions) {
        this.excludeSnapshotOnActions = excludeSnapshotOnActions;
        return this;
    }

    public ScreenRulesBuilder setMaskStrategy(int maskStrategy) {
        this.maskStrategy = maskStrategy;
        return this;
    }

    public ScreenRulesBuilder setResolveOverMasking(boolean resolveOverMasking) {
        this.resolveOverMasking = resolveOverMasking;
        return this;
    }

    public ScreenRulesBuilder setCleanCachedDrawing(boolean cleanCachedDrawing) {
        this.cleanCachedDrawing = cleanCachedDrawing;
        return this;
    }

    public ScreenRulesBuilder setAvoidDrawingCachedBitmaps(boolean avoidDrawingCachedBitmaps) {
        this.avoidDrawingCachedBitmaps = avoidDrawingCachedBitmaps;
        return this;
    }

    public ScreenRulesBuilder setMaskViewPagerOnAnimation(Boolean maskViewPagerOnAnimation) {
        this.maskViewPagerOnAnimation = maskViewPagerOnAnimation;
        return this;
    }

    public ScreenRulesBuilder setDrawOrderTreeDepth(int drawOrderTreeDepth) {
        this.drawOrderTreeDepth = drawOrderTreeDepth;
        return this;
    }

    /**
     * The group order fixes the child-rule order: overlapping, hidden, ignored, masked, encrypted,
     * unmasked, revealed, internal. A
     * rule in several groups ends at its last group's position. Building again reorders the rules
     * without duplicating them.
     */
    public ActivityLifecycle build() {
        // Validation runs before any group is added, so an empty name throws without changing the
        // child rules.
        validateScreenName();
        // The first non-empty group is copied whole, and each later one moves its rules to the
        // end. Example: overlapping [A] and masked [B, A] give [A], then [B, A].
        addChildRules(overlappingRules);
        addChildRules(hiddenRules);
        addChildRules(ignoredRules);
        addChildRules(maskedRules);
        addChildRules(encryptedRules);
        addChildRules(unmaskedRules);
        addChildRules(revealedRules);
        addChildRules(internalRules);
        return new ActivityLifecycle(this);
    }

}
