// Stand-in for the session-recording SDK's ActivityLifecycle (com.soltefen.mobile.lifecycle), which no
// registry serves: the finished, per-screen capture and masking rules that ScreenRulesBuilder and
// MergeableScreenRules build. It takes a copy of the builder's state. Called members only.
package com.soltefen.mobile.lifecycle;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.lifecycle.rules.ScreenRules;
import com.soltefen.mobile.lifecycle.rules.ScreenRulesBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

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
        if (source instanceof ScreenRulesBuilder) {
            ScreenRulesBuilder builder = (ScreenRulesBuilder) source;
            drawOrderTreeDepth = builder.drawOrderTreeDepth;
            resolveOverMasking = builder.resolveOverMasking;
            maskViewPagerOnAnimation = builder.maskViewPagerOnAnimation;
            excludeOnSwipe = builder.excludeOnSwipe;
            if (builder.internalRules != null) {
                internalRules.addAll(builder.internalRules);
            }
        }
    }

    public int drawOrderTreeDepth = 64;
    public boolean resolveOverMasking;
    /** Whether a ViewPager is masked while its custom transformer animates (null = not configured). */
    public Boolean maskViewPagerOnAnimation;
    /** Whether swipes on the screen are left out of the session. */
    public boolean excludeOnSwipe;
    /** Rules added at run time (ViewMaskManager.applyMaskRules); they survive a config reload. */
    public final List<MaskedView> internalRules = new ArrayList<>();
    /** The activity's drawing state, handed on to the merged rules of its screens. */
    public Object drawingState;

    public Object getDrawingState() {
        return drawingState;
    }

    /** A mode outside 1..5 (or none) keeps the current one. */
    public void setMode(Integer mode) {
        if (ViewMaskManager.isValidMode(mode)) {
            depth = mode;
        }
    }

    public void setDrawOrderTreeDepth(int drawOrderTreeDepth) {
        this.drawOrderTreeDepth = drawOrderTreeDepth;
    }

    public void setResolveOverMasking(boolean resolveOverMasking) {
        this.resolveOverMasking = resolveOverMasking;
    }

    public List<MaskedView> getInternalRules() {
        return internalRules;
    }

    /** Drops the rules that came from the configuration; the run-time rules stay. */
    public void clearIntrinsicRules() {
        childRules.retainAll(internalRules);
    }

    public void addViewRule(MaskedView rule) {
        internalRules.add(rule);
        moveToEnd(childRules, rule);
    }

    /** The flags of the last rule that fits the view; the default (unmasked) flags when none does. */
    public VisibilityFlags matchFlags(MaskedView view, Class<?> viewClass) {
        VisibilityFlags result = ViewMaskManager.defaultFlags;
        for (MaskedView rule : childRules) {
            if (rule.getFlags() != null && rule.matches(view, viewClass)) {
                result = rule.getFlags();
            }
        }
        return result;
    }

    public VisibilityFlags resolveFlags(View view, String screenName, boolean useLayerType) {
        MaskedView info = ViewMaskManager.createViewInfo(view, screenName, ViewMaskManager.blankFlags, false, useLayerType);
        return matchFlags(info, view.getClass());
    }

    /** The screen's masking mode (the rules' depth); 5 = nothing of the screen is captured. */
    public int getState() {
        return depth;
    }

    /** Masked when the screen masks every view of this kind, or masks all by override. */
    public VisibilityFlags getVisibilityFlags(View view, String className, boolean includeChildren) {
        boolean masked = Boolean.TRUE.equals(maskOverride)
                || (maskAllInputs && view instanceof EditText)
                || (maskAllText && view instanceof TextView)
                || (maskAllImages && view instanceof ImageView)
                || (maskAllWebViews && view instanceof WebView);
        return VisibilityFlags.builder().setMasked(masked).build();
    }
}
