/*
 * Turns the view behind a touch, view or alert-dialog event into a ViewInfo and attaches it to the
 * event. process2 picks a builder by trigger type. Touch and view events go through buildViewInfo:
 * it walks the view with SelectorViewVisitor to build selector paths, asks the visibility tracker
 * for flags, then fills a builder with class, text, masking, progress, checked state and a label
 * taken from child text or the tag. Dialog events go through buildDialogInfo, which walks the
 * dialog with DialogViewVisitor to find a title and a single message, with a synthetic plugin view
 * as fallback. A null result makes process2 discard the event.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.Dialog;
import android.graphics.Point;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.session4.AttributeSetter;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.lifecycle.ViewMaskManager;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewDescriptor;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.tags.ViewTagExtractor;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * This Processor constructs {@link com.soltefen.mobile.view.ViewInfo} instance according to the event's touched view
 **/

public class ViewInfoHandler extends EventProcessor {

    public static final Logger2 LOGGER = LoggerFactory.create(ViewInfoHandler.class);
    public static final String TAG = ViewInfoHandler.class.getSimpleName();

    /**
     * Used by buildViewInfo to walk the event's view for selector paths; dialogTraversal walks
     * dialog contents for text and, failing that, for any interactable view.
     */
    public final TreeTraversal<View> selectorTraversal;
    public final TreeTraversal<View> dialogTraversal;
    public final AttributeSetter metrics;
    public final VisibilityTracker visibilityTracker;
    /**
     * Read once at construction, default false; when true, every ViewInfo from buildViewInfo is
     * marked sensitive whatever the view's flags say.
     */
    public final boolean sensitiveDataHardening;
    public final ScreenMonitor screenMonitor;
    public final ViewStackManager contextProvider;
    /**
     * When true, extractTitleAndMessage walks the synthetic plugin dialog view if the main view
     * yielded neither title nor message.
     */
    public final boolean useViewFallback;
    /**
     * When true, an empty content description is replaced by the nearest ancestor's, up to four
     * levels up.
     */
    public final boolean searchAncestors;
    public final PluginEngineWrapper groupInspector;

    public final ViewTagExtractor tagExtractor;

    public static Logger2 getLogger() {
        return LOGGER;
    }

    /**
     * Each collaborator is fetched from the registry by numeric id and cast, so a component of the
     * wrong type fails here with ClassCastException. The registry is also kept in the inherited
     * context field, which SelectorViewVisitor receives.
     */
    public ViewInfoHandler(ComponentRegistry components, TreeTraversal<View> selectorTraversal, TreeTraversal<View> dialogTraversal, boolean searchAncestors, boolean useViewFallback) {
        visibilityTracker = (VisibilityTracker) components.getComponent(7);
        this.selectorTraversal = selectorTraversal;
        this.dialogTraversal = dialogTraversal;
        this.context = components;
        tagExtractor = (ViewTagExtractor) components.getComponent(16);
        metrics = (AttributeSetter) components.getComponent(31);
        sensitiveDataHardening  = ((ConfigurationService2) components.getComponent(3)).getBoolean("sensitiveDataHardeningAnalytics", Boolean.FALSE);
        screenMonitor = (ScreenMonitor) components.getComponent(28);
        contextProvider = (ViewStackManager) components.getComponent(2);
        this.useViewFallback = useViewFallback;
        this.searchAncestors = searchAncestors;
        groupInspector = (PluginEngineWrapper) components.getComponent(29);
    }

    /**
     * View trigger: the walk runs with ancestor selection off, so the selector path is the plain
     * path of the parent view.
     */
    public final ViewInfo buildViewInfoFromView(EventInfo event) {
        if (event.getParentView() == null) {
            return null;
        }
        return buildViewInfo(event.getParentView(), event, false);
    }

    /**
     * This will set the current screen information that is tracked by the {@link com.soltefen.mobile.monitoring.ScreenMonitor}.
     *
     * @param event - the following event.
     */
    public final void updateScreenName(EventInfo event) {
        ScreenMonitor.ScreenNamesState screenInfo = screenMonitor.currentState();
        // The event's screen and lifecycle state are replaced only when the monitor's current
        // state differs; the lifecycle state is recomputed for the new screen.
        if (!event.getScreenInfo().equals(screenInfo)) {
            event.setScreenInfo(screenInfo);
            event.setLifecycleState(visibilityTracker.getTrackedState(screenInfo));
        }
    }

    public boolean isSearchingAncestors() {
        return searchAncestors;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.TriggerType type, EventInfo event, AnimationSegmentTracker animationSegmentTracker) throws EventProcessingException {
        ViewInfo viewInfo;
        // Only Touch, View and Dialog triggers build a ViewInfo; any other trigger passes through
        // as Processed and gets no view info.
        switch (type) {
            case Touch:
                viewInfo = buildTouchViewInfo(event);
                break;
            case View:
                viewInfo = buildViewInfoFromView(event);
                break;
            case Dialog:
                viewInfo = buildDialogInfo(event);
                break;
            default:
                LOGGER.log('d', "ViewInfo should not be created for trigger methods %s", type);
                return ProcessResult.Processed;
        }
        // Any builder returning null, such as no parent view, no visibility flags or a non-Alert
        // dialog action, makes the event Discard. An EventProcessingException from buildDialogInfo
        // propagates instead.
        if (viewInfo == null) {
            return ProcessResult.Discard;
        } else {
            event.setViewInfo(viewInfo);
            Logger2 logger = getLogger();
            // toString is built only when debug logging is on, even though the line is logged at
            // info level.
            if (logger.isDebugEnabled()) {
                logger.log('i', viewInfo.toString());
            }
            return ProcessResult.Processed;
        }
    }

    /**
     * One visitor gathers state across both walks. Worked case: the main view gives nothing, and
     * the plugin view has texts at y=100 and y=300; getTitle polls y=100 as the title, and
     * getSingleText sees one entry left, y=300, as the message. If the main view had masked text,
     * resolveTitle already set the title to "*****", so the fallback walk is skipped.
     */
    public final Pair<String, String> extractTitleAndMessage(EventInfo event, DialogViewVisitor dialogVisitor, View c2Plugin) {
        View mainView = event.getView();
        dialogTraversal.traverse(mainView, dialogVisitor);

        String title = dialogVisitor.getTitle();
        String message = dialogVisitor.getSingleText();

        // for some reason dialog and its user components are not available from parent view
        if (useViewFallback && title == null && message == null) {
            View plugin = c2Plugin;
            if (plugin != null) {
                dialogTraversal.traverse(plugin, dialogVisitor);
                title = dialogVisitor.getTitle();
                message = dialogVisitor.getSingleText();
                return new Pair<>(title, message);
            }
        }
        return new Pair<>(title, message);
    }

    /**
     * Returns null when parentView is null or no visibility flags resolve. Otherwise returns a
     * built ViewInfo; findBestConfigurableAncestor is true only for touch events.
     */
    public ViewInfo buildViewInfo(View parentView, EventInfo event, boolean findBestConfigurableAncestor) {
        if (parentView == null) {
            LOGGER.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }

        updateScreenName(event);
        ViewInfo.Builder viewInfoBuilder = new ViewInfo.Builder();
        CharSequence contentDescription = getContentDescription(parentView);
        String viewName = ViewUtils.getViewName(parentView);
        SelectorViewVisitor selectorViewVisitor = new SelectorViewVisitor(findBestConfigurableAncestor, event.getLifecycle(), context);
        // The visitor pushes each visited view into its path builders and records whether any of
        // them is hidden.
        selectorTraversal.traverse(parentView, selectorViewVisitor);
        // Search for activated selector - meaning the selector which we want to look for.
        // For View event we will use only the parent view path.
        String categoryDefaultSelector = selectorViewVisitor.defaultSelector.buildPath();
        // The id selector, which holds nodes from before the first interactable view, is the key
        // used for the visibility lookup below. The default and configured paths become viewPath
        // and categorizedViewPath.
        String categoryIdSelector = selectorViewVisitor.getSelectorValue();
        String configTouchSelector = selectorViewVisitor.configSelector.buildPath();
        boolean isHiddenViewDetected = selectorViewVisitor.hasHiddenView;
        // activated selector can fallback only if we are touching.
        if (findBestConfigurableAncestor && TextUtils.isEmpty(categoryDefaultSelector)) {
            // when on touch, we are moving back to view search mode.
            SelectorViewVisitor fallbackViewVisitor = new SelectorViewVisitor(false, event.getLifecycle(), context);
            selectorTraversal.traverse(parentView, fallbackViewVisitor);
            categoryDefaultSelector = fallbackViewVisitor.defaultSelector.buildPath();
            categoryIdSelector = fallbackViewVisitor.getSelectorValue();
            configTouchSelector = fallbackViewVisitor.configSelector.buildPath();
            isHiddenViewDetected = fallbackViewVisitor.hasHiddenView;
        }

        // A null pair or null flags means the view couldn't be resolved, and no ViewInfo is
        // produced.
        Pair<WeakReference<View>, VisibilityFlags> view = visibilityTracker.resolveVisibility(parentView, event.getLifecycle(), categoryIdSelector);
        VisibilityFlags visibilityFlags = null;
        if (view != null) {
            visibilityFlags = view.second;
        }
        if (visibilityFlags == null) {
            LOGGER.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }

        // Only touch events on masked views move the touch point. The weak reference may already
        // be cleared, which applyTouchSensitivity handles by setting (-2, -2).
        if (findBestConfigurableAncestor && visibilityFlags.isMasked()) {
            // masked view, adjust the touch point of the event
            applyTouchSensitivity(view.first.get(), visibilityFlags, event);
        }

        String path = visibilityFlags.getPath();
        // A view counts as masked when its flags say so or it lies inside any dirty rect put on
        // the event, such as those added by ViewTreeIteratorProcessor for interrupted events.
        boolean isMaskedView = visibilityFlags.isMasked() || (ViewUtils.isContainedInAny(parentView, event.getDirtyRects()));
        // A hidden view on the walked path plus overlapping flags clears both sources of masking;
        // the password check below can still set it again.
        if(isHiddenViewDetected && visibilityFlags.isOverlapping()){
            isMaskedView = false;
        }

        boolean isOmit = visibilityFlags.isAnalyticsOmitted();
        viewInfoBuilder.viewClass = parentView.getClass();
        viewInfoBuilder.contentDescription = contentDescription;
        viewInfoBuilder.viewHash = parentView.hashCode();
        viewInfoBuilder.viewTag = getViewTag(parentView);
        viewInfoBuilder.viewName = viewName;
        viewInfoBuilder.viewPath = categoryDefaultSelector;
        viewInfoBuilder.categorizedViewPath = configTouchSelector;
        viewInfoBuilder.visibleLocation = ViewUtils.getVisibleBounds(parentView);
        viewInfoBuilder.sensitive = visibilityFlags.isSensitive() || sensitiveDataHardening;
        if (parentView instanceof ViewDescriptor) {
            viewInfoBuilder.moduleName = ((ViewDescriptor) parentView).getClassName();
        }

        CharSequence text = null;
        CharSequence hint = null;
        if (parentView instanceof TextView) {
            LOGGER.log('d', "View is a TextView");
            TextView tv = (TextView) parentView;
            text = tv.getText();
            hint = tv.getHint();
            int inputType = tv.getInputType();
            // Bitwise test on the variation bits. Example: TYPE_CLASS_TEXT |
            // TYPE_TEXT_VARIATION_PASSWORD is 0x81, and 0x81 & 0x80 == 0x80, so the field is
            // treated as a password and the view is masked.
            boolean isSensitiveInputType = (InputType.TYPE_TEXT_VARIATION_PASSWORD == (inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD))
                    || (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD == (inputType & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
            if (isMaskedView || isSensitiveInputType) {
                isMaskedView = true;
            }
            viewInfoBuilder.text = text;
            viewInfoBuilder.hint = hint;
        }

        if (parentView instanceof ProgressBar) {
            try {
                viewInfoBuilder.progress = ((ProgressBar) parentView).getProgress();
            } catch (Exception e) {
                LOGGER.logError('e', "Exception when trying to extract progress from progress bar %s", e, parentView);
            }
        }

        // Omission takes precedence: an omitted view stores the configured path and is never
        // flagged masked in the same info.
        if (isOmit) {
            viewInfoBuilder.omitted = true;
            viewInfoBuilder.viewPathFromConfig = path;
        } else if (isMaskedView) {
            viewInfoBuilder.masked = true;
        }
        if (parentView instanceof CompoundButton) {
            LOGGER.log('d', "view is CompoundButton");
            viewInfoBuilder.checked = ((CompoundButton) parentView).isChecked();
        }
        String maskedText = null;
        // Child text is searched only for a non-scroll, non-swipe ViewGroup with no text or hint
        // that the plugin engine doesn't manage. Otherwise the view's own text feeds maskedText
        // for the tag comparison below, but is not written to the label.
        if (shouldSearchChildren(event, hint, text, parentView)) {
            maskedText = extractMaskedText(event.getLifecycle(), parentView, 0);
            viewInfoBuilder.label = maskedText;
        } else if (!TextUtils.isEmpty(text)) {
            maskedText = asText(text);
        }

        String viewTag = null;
        if(parentView.getTag() != null) {
            viewTag = parentView.getTag().toString();
        }

        // A non-empty tag becomes the label when no label text was found. Otherwise it replaces
        // the content description if that equals the label text. Example: text "OK", description
        // "OK", tag "confirm" gives contentDescription "confirm".
        if (!TextUtils.isEmpty(viewTag)) {
            if (TextUtils.isEmpty(maskedText)) {
                viewInfoBuilder.label = viewTag;
            }
            else if (!TextUtils.isEmpty(maskedText) && !TextUtils.isEmpty(contentDescription) && contentDescription.equals(maskedText)) {
                viewInfoBuilder.contentDescription = viewTag;
            }
        }
        return viewInfoBuilder.build();
    }

    public final ViewInfo buildDialogInfo(EventInfo event) throws EventProcessingException {
        // Only Alert actions produce dialog info; any other action returns null, which process2
        // turns into Discard.
        if (event.getEventAction() != EventType.Alert) {
            return null;
        }

        updateScreenName(event);
        ActivityLifecycle lifecycle = event.getLifecycle();
        DialogViewVisitor dialogVisitor = new DialogViewVisitor(lifecycle);
        PluginViewManager plugin = event.getPlugin();
        View synthDialog = null;
            // The synthetic dialog view is looked up only for a plugin that reports isCPlugin;
            // otherwise synthDialog stays null and no fallback walk happens.
            if (plugin != null && plugin.isCPlugin()) {
                synthDialog = plugin.findSynthViewByType("C-Plugin_Dialog");
            }
        Pair<String, String> titleAndMessage = extractTitleAndMessage(event, dialogVisitor, synthDialog);
        ViewInfo.Builder viewInfo = new ViewInfo.Builder();
        String title = titleAndMessage.first;
        String message = titleAndMessage.second;
        // With neither title nor message, the dialog is still kept if the main or synthetic view
        // holds any interactable view. With none, a DISCARD_EVENT attribute is recorded and an
        // exception is thrown instead of returning null.
        if ((message == null) && (title == null)) {
            // search again for any interactable user component
            TraversalFactory.PredicateVisitor interactableVisitor = TraversalFactory.getInstance().newPredicateVisitor(ViewUtils::isInteractable);
            dialogTraversal.traverse(event.getView(), interactableVisitor);
            if (!interactableVisitor.matched && synthDialog != null) {
                dialogTraversal.traverse(synthDialog, interactableVisitor);
            }
            if (!interactableVisitor.matched) {
                if (metrics != null) {
                    metrics.setAttribute(
                            "DISCARD_EVENT",
                            String.format("Discard dialog event [screen: %s] as dialog does not contain title or message", event.getScreenInfo()));
                }
                LOGGER.log('e', "Could not extract title or message for alert dialog, no underlying ui components found");
                throw new EventProcessingException("Dialog with no title or message");
            }
        }
        if(synthDialog instanceof ViewDescriptor){
            viewInfo.moduleName = ((ViewDescriptor)synthDialog).getClassName();
        }
        // The class is always Dialog.class: the title goes into text and the single message into
        // contentDescription, either of which may be null.
        viewInfo.viewClass = Dialog.class;
        viewInfo.text = title;
        viewInfo.contentDescription = message;
        return viewInfo.build();
    }

    /**
     * The view's own description wins when non-empty or when ancestor search is off.
     */
    public final CharSequence getContentDescription(View v) {
        CharSequence contentDescription;
        if (TextUtils.isEmpty(v.getContentDescription()) && isSearchingAncestors()) {
            contentDescription = getAncestorContentDescription(v, 0);
        } else {
            contentDescription = v.getContentDescription();
        }
        return contentDescription;
    }

    /**
     * Recursion stops at the first non-empty ancestor description or when ancestorCount reaches 3.
     * Trace: call(v,0) checks P1, then call(P1,1) checks P2, call(P2,2) checks P3, and call(P3,3)
     * returns P4's description even if empty. A non-ViewGroup parent yields null.
     */
    public final CharSequence getAncestorContentDescription(View v, int ancestorCount) {
        CharSequence contentDescription;
        final ViewParent parent = v.getParent();

        if (parent instanceof ViewGroup) {
            final ViewGroup parentView = (ViewGroup) parent;
            if (TextUtils.isEmpty(parentView.getContentDescription()) && ancestorCount < 3) {
                contentDescription = getAncestorContentDescription(parentView, ++ancestorCount);
            } else {
                contentDescription = parentView.getContentDescription();
            }
        } else {
            contentDescription = null;
        }
        return contentDescription;
    }

    /**
     * Depth-first label search. A masked view with text yields "*****". A masked view without text
     * yields null and its children are skipped. A view with text returns its text. An empty
     * ViewGroup takes the longest child text and returns early once it reaches 4 characters.
     * Example: children "Hi", "Go", "Send" give "Hi", then "Send", which returns.
     */
    public final String extractMaskedText(ActivityLifecycle lifecycle, View view, int level) {
        VisibilityFlags flags = lifecycle.resolveFlags(view, null, false);
        boolean isMaskedView = flags.isMasked();
        String text = getTextOrHint(view);
        if (!TextUtils.isEmpty(text)) {
            if (isMaskedView) {
                return "*****";
            }
        } else {
            if (isMaskedView) {
                return null;
            }
            if (view instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) view;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    final View child = parent.getChildAt(i);
                    // Children are descended only while level < 5, so views up to five levels
                    // below the start are read.
                    if (level < 5) {
                        String childText = extractMaskedText(lifecycle, child, level + 1);
                        if (TextUtils.isEmpty(text) || (!TextUtils.isEmpty(childText) && childText.length() > text.length())) {
                            text = childText;
                        }
                        if (!TextUtils.isEmpty(text) && text.length() >= 4) {
                            return text;
                        }
                    }
                }
            }
        }
        return text;
    }


    public final String asText(Object value) {
        // Any non-CharSequence input, including null, gives null.
        if (value instanceof CharSequence) {
            return value.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        return TAG;
    }

    /**
     * Applies the touch mode of the visibility flags to the touch point of the event.
     * @param view targeted view
     * @param flags visibility flags of the view
     * @param touchedEvent the touch event in which the touch occurred
     */
    public void applyTouchSensitivity(View view, VisibilityFlags flags, EventInfo touchedEvent) {

        // Null flags or a view whose weak reference was cleared set the point to (-2, -2) rather
        // than leaving the raw touch point.
        if(flags == null || view == null) {
            LOGGER.log('d', "bad params on applyTouchSensitivity, visibilityFlags=%s, view=%s", flags, view);
            touchedEvent.setTouchPoint(new Point(-2, -2));
            return;
        }

        // CENTER moves the touch to the view's center, and NONE sets the invalid point. Any other
        // mode leaves the touch point unchanged, since there is no default branch.
        switch (flags.getTouchMode()) {
            case CENTER:
                final Point location = ViewUtils.getCenter(view);
                touchedEvent.setTouchPoint(location);
                break;
            case NONE:
                touchedEvent.setTouchPoint(EventInfo.INVALID_POINT);
                break;
        }
    }

    public final boolean shouldSearchChildren(EventInfo event, CharSequence hint, CharSequence text, View parentView) {
        // All five conditions must hold. A non-empty text or hint, a scroll or swipe action, a
        // non-group view, or a view the plugin engine manages keeps the label search off.
        return (
            EventType.Scroll != event.getEventAction()&&
            EventType.Swipe != event.getEventAction()&&
            TextUtils.isEmpty(hint) &&
            TextUtils.isEmpty(text) &&
            parentView instanceof ViewGroup) && !groupInspector.isManagedView(parentView);
    }

    /**
     * Try to retrieve view tag from the tag extractor, if not successful, from native view.
     * @param view touched view
     * @return view`s tag string value
     */
    public final String getViewTag(View view) {
        if (view == null) {
            return null;
        }
        // The extractor's result wins. The native tag is used only when it is a String; other tag
        // objects give null here, though buildViewInfo's label path uses their toString.
        String viewTag = tagExtractor.extractTag(view);
        if (viewTag != null) {
            return viewTag;
        }
        Object tag = view.getTag();
        return tag instanceof String ? (String) tag : null;
    }

    /**
     * Extract text or hint from view.
     */
    public final String getTextOrHint(View view) {
        String text = null;
        // Text is preferred over hint. The result is null for non-TextViews and when both are
        // empty, so it is never an empty string.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(textView.getText())) {
                text = textView.getText().toString();
            } else {
                if (!TextUtils.isEmpty(textView.getHint())) {
                    text = textView.getHint().toString();
                }
            }
        }
        return text;
    }
    
    public final ViewInfo buildTouchViewInfo(EventInfo event) {
        View v = event.getParentView();
        if (v == null) {
            return null;
        }
        // Touch trigger: ancestor selection is on, so the paths start at the first interactable
        // view the walk meets.
        return buildViewInfo(v, event, true);
    }

    /**
     * This visitor will look up the first interactable parent for Touch events.
     * For View events this will be used as a simple visitor for the parent view path.
     */
    public static class SelectorViewVisitor extends TreeTraversal.ConfigurableVisitor {

        public final ActivityLifecycle lifecycle;
        public final boolean selectorEnabled;
        public final ViewPathBuilder<View> defaultSelector;
        public final ViewPathBuilder<View> configSelector;
        /**
         * Set on the first interactable view so the paths are cleared only once.
         */
        public boolean selectorFound = false;
        public boolean hasHiddenView = false;
        /**
         * Created only when selection is enabled and never cleared, so it keeps every pushed node,
         * including those before the first interactable view.
         */
        public ViewPathBuilder<View> idSelector;

        public SelectorViewVisitor(boolean selectorEnabled, ActivityLifecycle lifecycle, ComponentRegistry components) {
            this.selectorEnabled = selectorEnabled;
            this.lifecycle = lifecycle;
            // we only need id or class name for the view hierarchy.
            defaultSelector = ViewPathBuilder.create(new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name")));
            if (selectorEnabled) {
                idSelector = ViewPathBuilder.create(new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name")));
            }
            configSelector = ViewPathBuilder.create(SelectorBuilderSettings.fromConfiguration((Configuration2) components.getComponent(11)));
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visitView(View view, int depth) {
            ViewParent parent = view.getParent();
            boolean lastAncestor = !(parent instanceof ViewGroup);
            // Stops at a view whose parent is missing, not a ViewGroup, or itself, so that view is
            // never pushed into any path.
            if (parent == null || lastAncestor || (view == parent)) {
                LOGGER.log('d', "SelectorViewVisitor: stopping traversal on view %s", view);
                return TreeTraversal.TraversalVisitorResult.Stop;
            }

            boolean clickable = ViewUtils.isInteractable(view);
            // Nodes pushed before the first interactable view are dropped from the default and
            // config paths, so those paths start at that view; in view mode nothing is ever
            // cleared.
            if (!selectorFound && selectorEnabled && clickable) {
                // found potential parent.
                selectorFound = true;
                // empty previous selector.
                defaultSelector.clear();
                configSelector.clear();
            }

            // A hidden view anywhere on the walk is remembered, and buildViewInfo combines it with
            // the overlapping flag to unmask.
            VisibilityFlags flags = lifecycle.resolveFlags(view, null, false);
            // check for hidden view.
            if (flags.isHidden()){
                hasHiddenView = true;
            }

            // collecting parents.
            defaultSelector.pushNode(view);
            configSelector.pushNode(view);

            if (idSelector != null) {
                idSelector.pushNode(view);
            }
            return TreeTraversal.TraversalVisitorResult.Continue;
        }

        /**
         * The configured ancestor view selector.
         *
         * @return the path
         */
        public String getSelectorValue() {
            // return configured activated selector.
            if (idSelector != null) {
                return idSelector.buildPath();
            }
            // return default non selected path.
            return defaultSelector.buildPath();
        }
    }

    public static class DialogViewVisitor extends TreeTraversal.ViewNodeAdapter {

        /**
         * Keyed by screen Y, so iteration runs top to bottom, and a second text at the same Y
         * replaces the first.
         */
        public final NavigableMap<Integer, CharSequence> textsByPosition = new TreeMap<>(); // ordered by location's Y position
        public CharSequence title;
        public boolean hasHiddenText = false;
        /**
         * True when the lifecycle masks or omits everything; the traversal options then get
         * withViewsOnly.
         */
        public final boolean maskText;
        public final ActivityLifecycle lifecycle;

        public DialogViewVisitor(ActivityLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            this.maskText = lifecycle.isMaskAll() || lifecycle.isOmitAll();
        }

        @Override
        public SelectorBuilderSettings getFilter() { return null; }

        @Override
        public TreeTraversal.TraversalOptions getOptions() {
            TreeTraversal.TraversalOptions.TraversalOptionsBuilder optionsBuilder = TreeTraversal.TraversalOptions.TraversalOptionsBuilder.create();
            if (maskText) {
                optionsBuilder.withViewsOnly();
            }
            return optionsBuilder.build();
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visit(String path, String categoryPath, View view, int depth) {
            boolean buttonView = view instanceof Button;
            VisibilityFlags flags = lifecycle.matchFlags(ViewMaskManager.createViewInfo(view, path, ViewMaskManager.blankFlags,true, false), view.getClass());
            // Masked, invisible or detached views and buttons are skipped with their subtrees, so
            // button labels never become a title or message; masked ones set hasHiddenText.
            if (flags.isMasked() || !ViewUtils.isVisibleAndAttached(view) || buttonView) {
                LOGGER.log('d', "DialogViewVisitor: skipping view %s", view);
                if (flags.isMasked()) {
                    hasHiddenText = true;
                }
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // A view whose class simple name is DialogTitle sets the title even when empty;
                // other non-empty texts are stored by their Y position.
                if (view.getClass().getSimpleName().equals("DialogTitle")) {
                    title = text;
                } else {
                    if (!TextUtils.isEmpty(text)) {
                        int[] location = ViewUtils.getLocationOnScreen(view);
                        textsByPosition.put(location[1], text);
                    }
                }
            }
            return TreeTraversal.TraversalVisitorResult.Continue;
        }

        public String getSingleText() {
            resolveTitle();
            // A message exists only when exactly one text remains after the title is taken.
            // Example: texts at y=200 "Delete?" and y=400 "Undo not possible", with no
            // DialogTitle, give title "Delete?" and message "Undo not possible"; three texts give
            // a null message.
            return textsByPosition.size() == 1 ? textsByPosition.firstEntry().getValue().toString() : null;
        }

        public String getTitle() {
            resolveTitle();
            return TextUtils.isEmpty(title) ? null : title.toString();
        }

        /**
         * Polls the topmost text out of the map, so it runs before the single-text check; once a
         * title is set, repeat calls change nothing. An empty title with any masked text becomes
         * "*****".
         */
        public final void resolveTitle() {
            if (title == null && !textsByPosition.isEmpty()) {
                title = textsByPosition.pollFirstEntry().getValue();
            }
            if (TextUtils.isEmpty(title) && hasHiddenText) {
                title = "*****";
            }
        }
    }
}
