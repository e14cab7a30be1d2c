/*
 * Keeps masking rules per screen in a concurrent map keyed by screen key, and uses them to decide
 * which view in a tree settles a view's visibility. The constructor seeds a "defaultScreen" entry.
 * load reads the sensitiveData/android configuration section, updates that default entry in place,
 * and rebuilds the global and per-screen entries through parseGlobalConfig, parseScreenConfigs and
 * parseViewDefinition. At runtime, applyFlags and removeFlags add single view rules to a named
 * screen's entry or to the hosting activity's entry. buildScreenRules merges the default, global,
 * activity, fragment and screen entries into one ActivityLifecycle, and resolveVisibility checks a
 * view against such rules, walking its subtree with MaskingVisitor when the view alone does not
 * decide.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.session4.NamedActivity;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.VisibilityFlagsConverter;
import com.soltefen.mobile.lifecycle.rules.MergeableScreenRules;
import com.soltefen.mobile.lifecycle.rules.ScreenRulesBuilder;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.utils.ActivityUtils;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.MiscUtils;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ViewMaskManager implements VisibilityTracker, FeatureSource {

    public static final Logger logger = LoggerFactory.getLogger(ViewMaskManager.class);

    /**
     * Returned as the flags of any view that decides nothing, whether visible or not matched. It
     * is built with masked set to false, which MaskingVisitor.getResult relies on to tell an
     * untouched stop result from a real one.
     */
    public static final VisibilityFlags defaultFlags = VisibilityFlags.builder().setMasked(false).build();
    /**
     * Template flags for the overlapping_views, unmask_views, mask_views and encrypt_views lists
     * in parseScreenConfigs and parseGlobalConfig. blankFlags is used when MaskingVisitor builds
     * view info for matching.
     */
    public static final VisibilityFlags overlappingViewsFlags = VisibilityFlags.builder().overlapping().build();
    public static final VisibilityFlags maskFlags = VisibilityFlags.builder().build();
    public static final VisibilityFlags analyticsOmittedFlags = VisibilityFlags.builder().noAnalytics().build();
    public static final VisibilityFlags unmaskFlags = VisibilityFlags.builder().unmasked().build();
    public static final VisibilityFlags encryptFlags = VisibilityFlags.builder().encrypted().build();
    public static final VisibilityFlags blankFlags = VisibilityFlags.builder().captureAll().build();

    /**
     * Set by load from the android section's includeVisibleBoundsFallback value, default false,
     * and reported by isTracking.
     */
    public boolean includeVisibleBoundsFallback = false;
    /**
     * Held weakly so the manager does not keep the context alive. parseScreenConfigs does nothing
     * once the reference has been cleared.
     */
    public final WeakReference<Context> contextRef;
    /*
    screen rules by screen name key, including the default and the global screen rules.
     */
    public final Map<String, ActivityLifecycle> screenRules;
    public final TreeTraversal<View> treeTraversal;
    /**
     * Shared ActionFilter instance that converts raw configuration values (mode, mask strategy,
     * ints, booleans, string sets), each with its own fallback.
     */
    public final ActionFilter configValueReader;
    /**
     * A view definition's "rules" list is kept only when every entry appears in this set.
     * Otherwise parseViewDefinition falls back to an empty rule set.
     */
    public final Set<String> supportedRuleKeys;

    /**
     * The map starts with only the default entry. findScreenRules, load and getDefaultTreeDepth
     * read that entry without a null check, so it has to stay in the map.
     */
    public ViewMaskManager(Context context, TreeTraversal<View> treeTraversal, Integer defaultScreenMode) {
        this.contextRef = new WeakReference<>(context);
        screenRules = new ConcurrentHashMap<>();
        ScreenRulesBuilder defaultRulesBuilder = new ScreenRulesBuilder("defaultScreen");
        // Invalid or null modes fall back to depth 2. For example, null or 7 gives 2, and 3 gives
        // 3, because isValidMode accepts only 1 to 5.
        defaultRulesBuilder.depth = isValidMode(defaultScreenMode)?defaultScreenMode:2;
        screenRules.put("defaultScreen", defaultRulesBuilder.build());
        this.treeTraversal = treeTraversal;
        this.configValueReader = ActionFilter.getInstance();
        supportedRuleKeys = new HashSet<>(Collections.singletonList("hasBackgroundBitmapDrawable"));
    }
    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.MASKING_CAPABILITIES;
    }
    /**
     * resolve rules for the given view, either flag view as visible, or check it's tree for masked views.
     *
     * @param view         the masking target
     * @param activityLifecycle     rule subject
     * @param screenName   the current screen in case a screen name was not assigned to the view's subtree
     * @return the view that decides the masking, with its visibility flags.
     */
    @Override
    public Pair<WeakReference<View>, VisibilityFlags> resolveVisibility(View view, ActivityLifecycle activityLifecycle, String screenName) {
        // Only the view itself is checked first. Its children are visited only when these flags
        // are neither visible nor masked without overlap.
        VisibilityFlags flags = activityLifecycle.resolveFlags(view, screenName,false);
        // view is visible no need to traverse it's children.
        if (flags.isVisible())
            return new Pair<>(new WeakReference<>(view), defaultFlags);

        if (flags.isMasked() && !flags.isOverlapping()) { // masked and not overlapping - we can stop here.
            return new Pair<>(new WeakReference<>(view), flags);
        }
        // otherwise look for a deciding rule in the view's subtree.
        MaskingVisitor maskingVisitor = new MaskingVisitor(view, screenName, activityLifecycle);
        treeTraversal.traverse(view, maskingVisitor);
        // Either the first non-overlapping masked view, the last overlapping masked view, or the
        // root view with defaultFlags when nothing in the subtree is masked.
        return maskingVisitor.getResult();
    }

    @Override
    public boolean isTracking() {
        return includeVisibleBoundsFallback;
    }

    /**
     * unmasks the given view.
     *
     * @param view  the target.
     * @param flags the visibility flags for that given view.
     */
    @Override
    public void applyFlags(View view, VisibilityFlags flags) {
        logger.log('s',"on unMaskView, view=%s, flags=%s", ViewUtils.describe(view), flags);
        // A caller's flags object is changed in place by markUnmasked before it is stored as a
        // rule. A null argument is replaced with fresh unmasked flags, so applyMaskRules never
        // gets null from here.
        if (null != flags){
            flags.markUnmasked();
        }else{
            flags = VisibilityFlags.builder().unmasked().build();
        }
        applyMaskRules(view, flags);
    }

    /**
     * hides the given view.
     *
     * @param view  the target.
     * @param flags the visibility flags for that given view.
     */
    @Override
    public void removeFlags(View view, VisibilityFlags flags) {
        logger.log('s',"on hideView, view=%s, flags=%s", ViewUtils.describe(view), flags);
        // flags are stored as given, so they must not be null: applyMaskRules reads
        // getTargetScreen straight away.
        applyMaskRules(view, flags);
    }

    /**
     * adds a rule for the given view to the screen rules named by the flags,
     * or to the rules of the screen hosting the view.
     *
     * @param view  the target.
     * @param flags the visibility flags for that given view.
     */
    public final void applyMaskRules(View view, VisibilityFlags flags) {
        ActivityLifecycle lifecycle;
        // A target screen in the flags wins over the view's hosting screen. A missing entry is
        // created lazily with the current default depth and stored under the same screen key that
        // findRulesForScreen uses, so later lookups find it.
        if(!TextUtils.isEmpty(flags.getTargetScreen())){
            lifecycle = screenRules.get(ActivityUtils.toScreenKey(flags.getTargetScreen()));
            if(null == lifecycle){
                ScreenRulesBuilder builder = new ScreenRulesBuilder(flags.getTargetScreen());
                builder.depth = getDefaultTreeDepth();
                lifecycle = builder.build();
                screenRules.put(ActivityUtils.toScreenKey(flags.getTargetScreen()), lifecycle);
            }
        }else{
            // no screen name in the flags, use the rules of the screen hosting the view.
            lifecycle = findScreenRules(view);
        }
        // The rule is built with a null screen name, so its screen name comes from the flags or is
        // empty. Caption and layer type are both off for runtime rules.
        lifecycle.addViewRule(createViewInfo(view, null, flags, false, false));
    }

    /**
     * finds the rules of the screen hosting the given view,
     * falling back to the default screen rules.
     */
    public final ActivityLifecycle findScreenRules(View view ) {
        // A null view cannot be linked to an activity, so its rule goes to the default entry.
        if(null == view){
            return screenRules.get("defaultScreen");
        }
        // find the context for the visited view.
        ActivityLifecycle resolved = findRulesForContext(view.getContext());
        if(null != resolved){
            return resolved;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewContainer = (ViewGroup)view;
            if (viewContainer.getChildCount() > 0) {
                // this time look at the first child context.
                Context passedContext =  viewContainer.getChildAt(0).getContext();
                resolved = findRulesForContext(passedContext);
                if(null != resolved){
                    return resolved;
                }
            }
        }

        // nothing was found, fallback to default screen.
        return screenRules.get("defaultScreen");
    }

    /**
     * Returns null when no activity is reachable from the context or when the activity has no
     * entry, and leaves the default fallback to the caller.
     */
    public final ActivityLifecycle findRulesForContext(Context passedContext) {
        if(null == passedContext){
            return null;
        }
        // search the hosting activity.
        Activity hostActivity =
                MiscUtils.findActivity(passedContext, 10);
        if (null != hostActivity) {
            // a named activity supplies its own screen name.
            String activityName =
                    hostActivity instanceof NamedActivity ? ((NamedActivity) hostActivity).getDisplayName() : hostActivity.getClass().getSimpleName();
            return findRulesForScreen(activityName);
        }
        return null;
    }

    public final ActivityLifecycle findRulesForScreen(String screenName) {
        // Empty or null names return null instead of a default. buildScreenRules passes such nulls
        // on to the merge.
        if (TextUtils.isEmpty(screenName)){
            logger.log('i', "screen name is null, no screen rules to fetch.");
            return null;
        }
        // Every lookup and store in this class goes through toScreenKey, so configured names and
        // runtime names match only after the same conversion.
        String screenNameKey = ActivityUtils.toScreenKey(screenName);
        return screenRules.get(screenNameKey);
    }

    /*
    helper method.
    creates viewInfo.
     */
    public static MaskedView createViewInfo(View view,
                                             String screenName,
                                             VisibilityFlags flags,
                                             boolean useCaption,
                                             boolean useLayerType) {
        // Each attribute is read only when the matching flag enables it, and left null otherwise.
        // The tooltip is read for any view type.
        String tooltipText = null;
        // builds a view definition, reading only the view attributes the given flags ask for.
        if (flags.isTooltipEnabled()){
            tooltipText = ViewUtils.toNonEmptyString(view.getTooltipText());
        }
        // view specific fields.
        String text = null;
        String textRegex = null;
        String hint = null;
        String inputType = null;
        if (view instanceof TextView){
            TextView textView = (TextView)view;
            // EditText extends TextView, so it is checked first. Its text, hint and input type
            // stay null even when the flags enable them.
            if (view instanceof EditText){
                // text fields are never read.
            }else{
                if (flags.isTextEnabled()){
                    text = ViewUtils.toNonEmptyString(textView.getText());
                }
                if (flags.isHintEnabled()){
                    hint = ViewUtils.toNonEmptyString(textView.getHint());
                }
                if (flags.isInputTypeEnabled()){
                    inputType = ViewUtils.getInputTypeName(textView.getInputType());
                }
            }
        }
        // The tag is always read but passed on only when tag capture is enabled. Tagged flags are
        // passed on regardless.
        Object tag = view.getTag();
        SparseArray<Object> taggedFlags = getTaggedFlags(view);

        // The id name is resolved only when captions are requested and the id hash is not -1. The
        // screen name prefers the flags' screen name, then the argument, then "". For example,
        // flags without a screen name and screenName "Login" give "Login", and both missing give
        // "".
        int viewId = ViewUtils.getViewIdHash(view);
        MaskedView parsedView = new MaskedView(viewId,
                // id name only for views with an id.
                useCaption && -1 != viewId  ? ViewUtils.getViewName(view) : null,
                // accLabel
                flags.isContentDescriptionEnabled() ? view.getContentDescription() : null,
                // screen name
                TextUtils.isEmpty(flags.getScreenName()) ? (null != screenName ? screenName : "") : flags.getScreenName(),
                // paths
                Collections.EMPTY_LIST,
                // rules
                Collections.EMPTY_SET,
                // class name
                flags.isClassNameEnabled() ? view.getClass().getSimpleName() : null,
                // tag
                flags.isTagEnabled() ? tag : null,
                // tag set flags
                taggedFlags,
                // text
                text,
                // text regex
                textRegex,
                // hint
                hint,
                // input type
                inputType,
                // tool tip text
                tooltipText,
                // view hash code
                view.hashCode(),
                // visibility flags
                flags,
                useLayerType);
        return parsedView;
    }

    /**
     * Produces a one-entry array only when the view carries VisibilityFlags under tag key 1001.
     * Any other tag there, or none, yields null, not an empty array.
     */
    public static SparseArray<Object> getTaggedFlags(View view) {
        Object tag = view.getTag(1001);
        if (tag instanceof VisibilityFlags){
            SparseArray<Object> taggedFlags = new SparseArray<>();
            taggedFlags.put(1001, tag);
            return taggedFlags;
        }
        return null;
    }

    /**
     * A pair counts as decided only when both the pair and its flags are present.
     */
    public static boolean hasFlags(Pair<WeakReference<View>, VisibilityFlags> p) {
        return null != p && null != p.second;
    }

    /**
     * loads the masking rules to memory:
     * <p>
     * if the android section isn't configured, then it won't load anything to memory.
     */
    @Override
    public void load(Configuration2 configuration) {
        // includeVisibleBoundsFallback is read before the size check, so it is updated even when
        // the android section is otherwise empty.
        Configuration2 sensitiveDataConfig = configuration.getSection("sensitiveData");
        Configuration2 androidConfig = sensitiveDataConfig.getSection("android");
        includeVisibleBoundsFallback = androidConfig.getBoolean("includeVisibleBoundsFallback", Boolean.FALSE);
        if (androidConfig.size() == 0) {
            logger.log('d', "android isn\u2019t configured");
            return;
        }
        // Android-level values, with drawOrderTreeDepth defaulting to 64 and resolveOverMasking to
        // true, also serve as fallbacks for each screen entry in parseScreenConfigs.
        Integer defaultScreenMode = configValueReader.readMode(androidConfig, null);
        int drawOrderTreeDepth = configValueReader.toInt(androidConfig.get("drawOrderTreeDepth"), 64);
        boolean resolveOverMasking = configValueReader.toBoolean(androidConfig.get("resolveOverMasking"), Boolean.TRUE);
        // The default entry is changed in place, not replaced, so references taken from the map
        // earlier see the new values.
        ActivityLifecycle defaultRules = screenRules.get("defaultScreen");
        defaultRules.setMode(defaultScreenMode);
        defaultRules.setDrawOrderTreeDepth(drawOrderTreeDepth);
        defaultRules.setResolveOverMasking(resolveOverMasking);
        // The default entry's state, read after setMode, is passed as the fallback mode for
        // screens whose own mode does not parse.
        parseScreenConfigs(androidConfig, defaultRules.getState(), drawOrderTreeDepth, resolveOverMasking);
    }

    /**
     * Accepts 1 to 5 inclusive. For example, 0 and 6 are rejected, and so is null.
     */
    public static boolean isValidMode(Integer mode) {
        return null != mode && mode >= 1 && mode  <=5;
    }

    public final void parseScreenConfigs(Configuration2 androidConfig, int defaultMode, int defaultDrawOrder, boolean defaultRevolveOverMasking) {
        Context context = contextRef.get();
        if (null == context) {
            logger.log('s', "cant parse config with null context");
            return;
        }

        // Cached intrinsic rules are cleared on every current entry, including the default and any
        // earlier global entry, before anything is rebuilt.
        for (Map.Entry<String, ActivityLifecycle> ScreenRules : screenRules.entrySet()) {
            ActivityLifecycle rules = ScreenRules.getValue();
            // step 1 - clear cached intrinsic rules.
            rules.clearIntrinsicRules();
        }

        // Global rules are parsed before the screen list. A global section that sets nothing
        // leaves any earlier global entry in place, with its intrinsic rules already cleared.
        parseGlobalConfig(context, androidConfig);

        Collection<Map<String, Object>> screens = androidConfig.getCollection("screens", Collections.EMPTY_LIST);
        logger.log('d', "working on screens %s", screenRules);
        for (Map<String, Object> screen : screens) {
            String name = ActivityUtils.toScreenKey(String.valueOf(screen.get("name")));
            int mode = configValueReader.parseMode(String.valueOf( screen.get("mode")), defaultMode);
            int treeMaskStrategy = configValueReader.parseMaskStrategy(String.valueOf(screen.get("mask_strategy")));
            // Each list gets its own template flags. Only encrypt_views is parsed with useCaption
            // true, which makes parseViewDefinition switch to encrypted group flags.
            Collection<MaskedView> overlappingViews = parseViewDefinitions(context, (Collection<Map<String, Object>>) screen.get("overlapping_views"), false, overlappingViewsFlags);
            Collection<MaskedView> unmaskViews = parseViewDefinitions(context, (Collection<Map<String, Object>>) screen.get("unmask_views"), false, unmaskFlags);
            Collection<MaskedView> maskViews = parseViewDefinitions(context, (Collection<Map<String, Object>>) screen.get("mask_views"), false, maskFlags);
            Collection<MaskedView> encryptViews = parseViewDefinitions(context, (Collection<Map<String, Object>>) screen.get("encrypt_views"), true, encryptFlags);
            boolean excludeOnSwipe = configValueReader.isTrue(screen.get("excludeOnSwipe"));
            Set<String> excludeSnapshotOnActions = configValueReader.toStringSet(screen.get("excludeSnapshotOnActions"));
            // Missing or unparsable action lists become an empty set, so the builder always
            // receives a set.
            if(null==excludeSnapshotOnActions) {
                excludeSnapshotOnActions = Collections.EMPTY_SET;
            }

            List<MaskedView> internalRules = new ArrayList<>();

            // Internal rules of an existing entry under the same key are copied into the new one,
            // so they survive when that entry is replaced at the end of this loop.
            if(screenRules.containsKey(name)) {
                internalRules.addAll(screenRules.get(name).getInternalRules());
            }
            // Screen values override the android-level fallbacks passed in. The two caching
            // switches default to false through isTrue.
            boolean revolveOverMasking = configValueReader.toBoolean(screen.get("resolveOverMasking"), defaultRevolveOverMasking);
            int drawOrderTreeDepth = configValueReader.toInt(screen.get("drawOrderTreeDepth"), defaultDrawOrder);
            boolean cleanCachedDrawing = configValueReader.isTrue(screen.get("cleanCachedDrawing"));
            boolean avoidDrawingCachedBitmaps = configValueReader.isTrue(screen.get("avoidDrawingCachedBitmaps"));

            // Left null when the key is absent, so the builder can tell "not configured" apart
            // from an explicit false.
            Boolean maskViewPagerOnAnimation = null;
            if(null != screen.get("maskViewPagerOnAnimation")){
                maskViewPagerOnAnimation = configValueReader.isTrue(screen.get("maskViewPagerOnAnimation"));
            }
            ScreenRulesBuilder builder = new ScreenRulesBuilder(name);
            // The parsed mode becomes the entry's depth, which its state and countVisible later
            // report.
            builder.depth = mode;
            ActivityLifecycle rules = builder.setOverlappingViews(overlappingViews)
            .withUnmaskedRules(unmaskViews)
            .withMaskedRules(maskViews)
            .setEncryptViews(encryptViews)
            .setInternalRules(internalRules)
            .setExcludeOnSwipe(excludeOnSwipe)
            .setExcludeSnapshotOnActions(excludeSnapshotOnActions)
            .setMaskStrategy(treeMaskStrategy)
            .setResolveOverMasking(revolveOverMasking)
            .setCleanCachedDrawing(cleanCachedDrawing)
            .setAvoidDrawingCachedBitmaps(avoidDrawingCachedBitmaps)
            .setMaskViewPagerOnAnimation(maskViewPagerOnAnimation)
            .setDrawOrderTreeDepth(drawOrderTreeDepth)
            .build();

            // A later screen with the same key replaces an earlier one from the same list.
            screenRules.put(ActivityUtils.toScreenKey(name), rules);
        }
    }

    /**
     * Builds the "GLBX_digital_globalScreen" entry from the global subsection. Its flags default
     * to false here, while screen-level resolveOverMasking defaults to the android-level value.
     */
    public final void parseGlobalConfig(Context activeContext, Configuration2 androidConfig) {
        Configuration2 globalConf = androidConfig.getSection("global");
        Collection<Map<String, Object>> maskRulesConfig = globalConf.getCollection("mask_views", Collections.EMPTY_LIST);
        Collection<Map<String, Object>> unMaskRulesConfig = globalConf.getCollection("unmask_views", Collections.EMPTY_LIST);
        Collection<MaskedView> globalUnMaskRules = parseViewDefinitions(activeContext, unMaskRulesConfig, false, unmaskFlags);
        Collection<MaskedView> globalMaskRules = parseViewDefinitions(activeContext, maskRulesConfig, false, maskFlags);
        boolean globalExcludeOnSwipe = globalConf.getBoolean("excludeOnSwipe", Boolean.FALSE);
        Set<String> globalExcludeSnapshotOnActions = configValueReader.toStringSet(globalConf.get("excludeSnapshotOnActions"));
        if(null == globalExcludeSnapshotOnActions) {
            globalExcludeSnapshotOnActions = Collections.EMPTY_SET;
        }
        boolean globalRevolveOverMasking = globalConf.getBoolean("resolveOverMasking", Boolean.FALSE);
        Boolean globalMaskViewPagerOnAnimation = null;
        // Only a real Boolean is taken. A string such as "false" is ignored and the value stays
        // null.
        Object maskViewPagerOnAnimation = globalConf.get("maskViewPagerOnAnimation");
        if(maskViewPagerOnAnimation instanceof Boolean) {
            globalMaskViewPagerOnAnimation = (Boolean)maskViewPagerOnAnimation;
        }
        // Draw-order depth is read from the android section, not from the global subsection.
        int globalDrawingOrderTreeDepth = configValueReader.toInt(androidConfig.get("drawOrderTreeDepth"),64);

        // maskViewPagerOnAnimation triggers the global entry only when explicitly false. For
        // example, a global section holding just maskViewPagerOnAnimation true creates no entry,
        // while one holding just excludeOnSwipe true does.
        if (!CollectionUtils.isEmpty(globalMaskRules) ||
                !CollectionUtils.isEmpty(globalUnMaskRules) || globalExcludeOnSwipe || globalRevolveOverMasking || (globalMaskViewPagerOnAnimation!=null&& !globalMaskViewPagerOnAnimation) || !CollectionUtils.isEmpty(globalExcludeSnapshotOnActions)) {
            ScreenRulesBuilder builder = new ScreenRulesBuilder("GLBX_digital_globalScreen");
            // The global entry is built with depth 0 and mask strategy 0, not with the default
            // entry's values.
            builder.depth = 0;
            ActivityLifecycle globalRules = builder.withUnmaskedRules(globalUnMaskRules)
            .withMaskedRules(globalMaskRules)
            .setExcludeOnSwipe(globalExcludeOnSwipe)
            .setExcludeSnapshotOnActions(globalExcludeSnapshotOnActions)
            .setMaskStrategy(0)
            .setResolveOverMasking(globalRevolveOverMasking)
            .setMaskViewPagerOnAnimation(globalMaskViewPagerOnAnimation)
            .setDrawOrderTreeDepth(globalDrawingOrderTreeDepth)
            .build();

            screenRules.put("GLBX_digital_globalScreen", globalRules);
        }
    }

    /**
     * Returns null rather than an empty list when the input is null or empty. Definitions that
     * match no view property are dropped, so the result may also be empty.
     */
    public final Collection<MaskedView> parseViewDefinitions(Context context, Collection<Map<String, Object>> unMaskRuleConfigs, boolean useCaption, VisibilityFlags defaultFlags) {
        if (CollectionUtils.isEmpty(unMaskRuleConfigs)){
            return null;
        }
        Collection<MaskedView> maskedViews = new ArrayList<>();
        for (Map<String, Object> viewConfig : unMaskRuleConfigs) {
            MaskedView parsedView = parseViewDefinition(context, viewConfig, useCaption, defaultFlags);
            if (null != parsedView){
                maskedViews.add(parsedView);
            }
        }
        return maskedViews;
    }

    public final MaskedView parseViewDefinition(Context activeContext, Map<String, Object> viewConfig, boolean useCaption, VisibilityFlags defaultFlags) {
        int id = -1;
        String accLabel = null;
        String selector = null;
        List<Object> paths = null;
        Set<String> rules = Collections.EMPTY_SET;
        String className = null;
        Object tag = null;
        String idName = null;
        // The id is looked up as an "id" resource of the given context. The raw name is kept as
        // idName whether or not the lookup succeeds.
        if (viewConfig.containsKey("id")) {
            idName = String.valueOf(viewConfig.get("id"));
            id = ViewUtils.getResourceId(activeContext, "id", idName);
        }
        if (viewConfig.containsKey("accLabel")) {
            accLabel = String.valueOf(viewConfig.get("accLabel"));
        }
        if (viewConfig.containsKey("selector")) {
            selector = String.valueOf(viewConfig.get("selector"));
        }
        if (viewConfig.containsKey("path")) {
            // "path" and "rules" values are cast straight to List, so configuration must supply
            // arrays for them.
            paths = (List)viewConfig.get("path");
        }
        if (viewConfig.containsKey("rules")) {
            Collection<String> rulesDef = (List) viewConfig.get("rules");
            // Any unsupported entry discards the whole list. For example,
            // ["hasBackgroundBitmapDrawable"] is kept, but ["hasBackgroundBitmapDrawable", "x"]
            // leaves rules empty.
            Set<String> definedRules = new HashSet<>(rulesDef);
            if(supportedRuleKeys.containsAll(definedRules)) {
                rules = definedRules;
            }
        }
        if (viewConfig.containsKey("className")) {
            className = String.valueOf(viewConfig.get("className"));
        }
        if (viewConfig.containsKey("tag")) {
            tag = viewConfig.get("tag");
        }
        String text = null;
        String textRegex = null;
        if (viewConfig.containsKey("text")) {
            text = String.valueOf(viewConfig.get("text"));
        }
        if (viewConfig.containsKey("textRegex")) {
            textRegex = String.valueOf(viewConfig.get("textRegex"));
        }
        String hint = null;
        String inputType = null;
        if (viewConfig.containsKey("hint")) {
            hint = String.valueOf(viewConfig.get("hint"));
        }
        if (viewConfig.containsKey("inputType")) {
            inputType = String.valueOf(viewConfig.get("inputType"));
        }
        String tooptipText = null;
        if (viewConfig.containsKey("toolTipText")) {
            tooptipText = String.valueOf(viewConfig.get("toolTipText"));
        }

        // Starts from the list's template flags, then changes them for encryption, analytics and
        // touch mode.
        VisibilityFlags.VisibilityFlagsBuilder flagsBuilder = VisibilityFlagsConverter.toBuilder(defaultFlags);
        // With captions on, the template is replaced entirely. A non-empty "group" gives that
        // encrypted group, no "group" key gives the "default-enc" group, and a present but empty
        // group keeps the template.
        if (useCaption) {
            if (viewConfig.containsKey("group")) {
                String group = String.valueOf(viewConfig.get("group"));
                if(!TextUtils.isEmpty(group)) {
                    flagsBuilder = VisibilityFlags.builder().group(group).encrypted();
                }
            }else {
                // adding default-enc for the encryption group by default
                flagsBuilder = VisibilityFlags.builder().group("default-enc").encrypted();
            }
        }
        // Accepts a Boolean or a string, and the string is parsed without regard to case, so
        // "TRUE" counts. Any other type, or a false value, leaves analytics untouched.
        if(viewConfig.containsKey("omitAnalytics")) {
            Object omitAnalyticsObj = viewConfig.get("omitAnalytics");
            boolean omitAnalytics = false;
            if(omitAnalyticsObj instanceof Boolean) {
                omitAnalytics = (Boolean)omitAnalyticsObj;
            }
            else if(omitAnalyticsObj instanceof String) {
                omitAnalytics = Boolean.parseBoolean(String.valueOf(omitAnalyticsObj));
            }
            if(omitAnalytics) {
                flagsBuilder.omitAnalytics();
            }
        }
        // The value is uppercased and matched against TouchMode constant names. Any value that is
        // not a constant name, including the text "null" for a null value, falls back to NONE.
        if(viewConfig.containsKey("touchMode")) {
            VisibilityFlags.TouchMode touchMode = VisibilityFlags.TouchMode.NONE;
            try{
                String touchModeString = String.valueOf(viewConfig.get("touchMode")).toUpperCase();
                touchMode = VisibilityFlags.TouchMode.valueOf(touchModeString);
            }catch(Throwable e) {
                // unknown touch mode keeps NONE
            }
            flagsBuilder.touchMode(touchMode);
        }
        // no point in adding a view if the def does not match any property.
        if (-1 == id && TextUtils.isEmpty(accLabel) && TextUtils.isEmpty(selector) &&
                TextUtils.isEmpty(className) && null == tag &&
                TextUtils.isEmpty(text) && TextUtils.isEmpty(textRegex) &&
                TextUtils.isEmpty(hint) && TextUtils.isEmpty(inputType) && TextUtils.isEmpty(tooptipText) && CollectionUtils.isEmpty(paths) && CollectionUtils.isEmpty(rules)){
            return null;
        }else{
            // The parsed idName is passed in whether or not useCaption is set, and the last
            // argument is always true for configured definitions.
            return new MaskedView(id, idName, accLabel, selector, paths, rules, className, tag, null, text, textRegex, hint, inputType, tooptipText, null, flagsBuilder.build(), true);
        }
    }

    @Override
    public int countVisible(ScreenMonitor.ScreenNamesState screenState) {
        // Reports the merged rules' state. The default depth is used only when no merged rules
        // come back.
        ActivityLifecycle rules = getTrackedState(screenState);
        return null != rules ? rules.getState() : getDefaultTreeDepth();
    }

    @Override
    public ActivityLifecycle getTrackedState(ScreenMonitor.ScreenNamesState screenState) {
        return buildScreenRules(screenState.activityName, screenState.fragmentNames, screenState.screenName);
    }

    /**
     * Merges in a fixed order: default, global, activity, each fragment, then screen. Any missing
     * entry is passed to the merge as null.
     */
    public final ActivityLifecycle buildScreenRules(String activityName, List<String> fragmentName, String screenName) {

        ActivityLifecycle defaultRules = screenRules.get("defaultScreen");

        ActivityLifecycle globalRules = screenRules.get("GLBX_digital_globalScreen");
        logger.log('d', "global rules was set = %s", null != globalRules);

        ActivityLifecycle activityRules = findRulesForScreen(activityName);
        logger.log('d', "activity %s rules was set = %s", activityName, null != activityRules);

        List<ActivityLifecycle> fragmentRules = findFragmentRules(fragmentName);
        logger.log('d', "fragments %s rules was set = %s", CollectionUtils.join(fragmentName), null != fragmentRules);

        // This local shadows the screenRules field, which is why the drawing-state lookup below
        // goes through this.screenRules.
        ActivityLifecycle screenRules = findRulesForScreen(screenName);
        logger.log('d', "screen %s rules was set = %s", screenName, null != screenRules);

        MergeableScreenRules m = new MergeableScreenRules(defaultRules);
        ActivityLifecycle rulesForScreen = m.mergeRules(globalRules).mergeRules(activityRules).mergeAllRules(fragmentRules).mergeRules(screenRules).build();
        // set activity drawing states, so we can use it later //
        if(null != activityName) {
            // The drawing state is taken from the activity's own entry, keyed by the activity
            // name's screen key, and not from the merged copy.
            ActivityLifecycle activityLifecycle = this.screenRules.get(ActivityUtils.toScreenKey(activityName));
            if(null != activityLifecycle) {
                rulesForScreen.drawingState = activityLifecycle.getDrawingState();
            }
        }
        return rulesForScreen;
    }

    /**
     * Returns one lookup result per name, in order, with null for names that have no entry. A null
     * or empty name list yields null.
     */
    public final List<ActivityLifecycle> findFragmentRules(List<String> fragmentNames) {

        if(!CollectionUtils.isEmpty(fragmentNames)) {
           return (List<ActivityLifecycle>) CollectionUtils.map(fragmentNames, this::findRulesForScreen);
        }

        return null;
    }


    public final int getDefaultTreeDepth() {
        // The constructor inserts the default entry, and nothing in this class removes it.
        return screenRules.get("defaultScreen").getState();
    }



    /**
     * traverses the subtree of the given view looking for a masking rule.
     * the traversal stops at the first masked view that is not overlapping - called stop result.
     * a masked overlapping view is kept as the fallback result and the traversal goes on.
     * <p>
     * the stop result is used when it is masked, otherwise the fallback result.
     */
    public static class MaskingVisitor extends TreeTraversal.ConfigurableVisitor {

        /**
         * stopResult is replaced only by a non-overlapping masked match. fallbackResult is
         * overwritten by each overlapping masked match, so it holds the last one visited.
         */
        public Pair<WeakReference<View>, VisibilityFlags> stopResult;
        public Pair<WeakReference<View>, VisibilityFlags> fallbackResult;
        public final String screenName;
        public final ActivityLifecycle screenRules;

        /**
         * Both results start as the root view with defaultFlags. If no view in the subtree matches
         * as masked, getResult returns the root with unmasked defaults.
         */
        public MaskingVisitor(View view, String screenName, ActivityLifecycle screenRules) {
            stopResult = new Pair<>(new WeakReference<>(view), defaultFlags);
            this.fallbackResult = new Pair<>(new WeakReference<>(view), defaultFlags);
            this.screenName = screenName;
            this.screenRules = screenRules;
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visitView(View view, int index) {
            // Each visited view is described with blankFlags, not with the rules' own flags,
            // before being matched against the screen rules together with its class.
            MaskedView parsedView = createViewInfo(view, screenName, blankFlags, false, false);
            VisibilityFlags result = screenRules.matchFlags(parsedView, view.getClass());
            // a visible view decides nothing, continue traversal.
            if (result.isVisible()){
                return TreeTraversal.TraversalVisitorResult.Continue;
            }
            if(result.isMasked()){
                if (result.isOverlapping()){
                    fallbackResult = new Pair<>(new WeakReference<>(view), result);
                    // keep looking in the subtree since there may be another result.
                    return TreeTraversal.TraversalVisitorResult.Continue;
                }
                stopResult = new Pair<>(new WeakReference<>(view), result);
                // no conflict - stop here.
                return TreeTraversal.TraversalVisitorResult.Stop;
            }
            // A result that is neither visible nor masked decides nothing, so the traversal goes
            // on.
            return TreeTraversal.TraversalVisitorResult.Continue;
        }

        public Pair<WeakReference<View>, VisibilityFlags> getResult() {
            // defaultFlags are unmasked, so an untouched stop result falls through to the
            // fallback. For example, a subtree with one overlapping masked view returns that view
            // and its flags.
            if (stopResult.second.isMasked()){
                return stopResult;
            }
            return fallbackResult;
        }
    }
}
