// Stand-in for the session-recording SDK's ActivityLifecycle (com.soltefen.mobile.lifecycle), which no
// registry serves: the finished, per-screen capture and masking rules that ScreenRulesBuilder and
// MergeableScreenRules build. It takes a copy of the builder's state. Called members only.
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.lifecycle.rules.ScreenRules;

import java.util.HashSet;

public class ActivityLifecycle extends ScreenRules {

    public ActivityLifecycle(ScreenRules source) {
        screenName = source.getScreenName();
        priority = source.getPriority();
        maskAllText = source.isMaskAllText();
        maskAllWebViews = source.isMaskAllWebViews();
        maskAllImages = source.isMaskAllImages();
        maskAllInputs = source.isMaskAllInputs();
        maskOverride = source.getMaskOverride();
        sanitizeEnabled = source.isSanitizeEnabled();
        depth = source.getDepth();
        excludeFromSessions = source.isExcludeFromSessions();
        captureEnabled = source.isCaptureEnabled();
        maxLength = source.getMaxLength();
        elements = source.getElements() == null ? new HashSet<>() : new HashSet<>(source.getElements());
        childRules.addAll(source.getChildRules());
    }
}
