/*
 * Turns a tracked target (a window, dialog, popup or embedded Flutter view) into a WindowInfo that
 * the painting and touch code can query and draw. fromTarget picks the wrapper from the runtime
 * type of the target's value. For bare windows, createWindowContext chooses between the Flutter
 * wrapper and the plain activity wrapper. PopupContext, DialogWindowContext and
 * ActivityWindowContext hold their view or window through a WeakReference, so their getters
 * recheck the referent and return null or false once it is collected, while hashCode stays fixed
 * to the hash taken at construction. All painting goes through PaintHandler.PaintCallback: dialogs
 * and popups paint synchronously, activity windows hand the whole window to paintWindow, and
 * Flutter windows record their tree through the plugin recorder.
 */
package com.soltefen.mobile.context;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.soltefen.mobile.context.window.WindowHooker;
import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.event.process.handlers.FlutterPluginRecorder;
import com.soltefen.mobile.event.process.handlers.PaintHandler;
import com.soltefen.mobile.event.process.handlers.PluginEngineWrapper;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.IndexedValue2;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.callbacks.Callback2;
import com.soltefen.mobile.view.ViewReference;
import com.soltefen.mobile.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class WindowContextFactory {

    /**
     * Flutter recorder that decides whether a window gets a Flutter wrapper, and that the Flutter
     * wrapper later uses to find and record its view.
     */
    public final FlutterPluginRecorder pluginHandler;
    public final PluginEngineWrapper touchHandler;

    /**
     * Both components are looked up once here. The generic return is bound to each field's type,
     * so a registry entry of another type fails with ClassCastException at the assignment.
     */
    public WindowContextFactory(ComponentRegistry context) {
        pluginHandler = context.getComponent(32);
        touchHandler = context.getComponent(29);
    }

    /**
     * Returns the live views that pass ViewUtils.isDisplayed, and prunes the given collection in
     * place through its iterator, so that collection must support removal. Example: three
     * references, one cleared by GC and one whose view fails isDisplayed, yield a one-element list
     * and leave one reference behind. The undisplayed view is dropped for good, even if it is
     * shown again later.
     */
    public static List<View> toViews(Collection<ViewReference> viewReferences) {
        List<View> views = new ArrayList<>();
        Iterator<ViewReference> viewIterator = viewReferences.iterator();
        while (viewIterator.hasNext()) {
            View view = viewIterator.next().get();
            if (view != null && ViewUtils.isDisplayed(view)) {
                views.add(view);
            } else {
                viewIterator.remove(); // View is dead
            }
        }
        return views;
    }

    /**
     * A window with a non-null context becomes a FlutterWindowContext when the recorder reports
     * the context ready, when the target's count is exactly 1, or when its index is not -1.
     * Otherwise, including a null context, it becomes an ActivityWindowContext. Example: count 3
     * and index 42 give a Flutter wrapper that looks up view id 42. Count 3, index -1 and an
     * unready context give an activity wrapper.
     */
    public final WindowInfo createWindowContext(Window window, IndexedValue2 target) {
        Context context = window.getContext();
        if (context != null && (pluginHandler.isContextReady(context) || target.getCount() == 1 || target.getIndex() != -1)) {
            // No view is passed, so the Flutter wrapper resolves its view from the index or by
            // searching the window's content tree.
            return new FlutterWindowContext(window, target.getIndex(), null, pluginHandler);
        }

        return new ActivityWindowContext(window, touchHandler);
    }

    /**
     * The order of checks matters: a View that the recorder recognises as Flutter is claimed
     * before the popup-decor test can see it. Returns null for a null value, for any unmatched
     * type, and for the popup cases that find no view.
     */
    public WindowInfo fromTarget(IndexedValue2 target) {
        if (target.getValue() == null) {
            return null;
        } else if (target.getValue() instanceof Window) {
            // Window
            return createWindowContext((Window) target.getValue(), target);
        } else if (target.getValue() instanceof PopupWindow) {
            // The popup's content view is climbed to its root. If no root is found, this branch
            // falls through to the final null.
            View decor = ViewUtils.getRoot(((PopupWindow) target.getValue()).getContentView());
            if (decor != null) {
                return new PopupContext(decor);
            }
        } else if (target.getValue() instanceof View && pluginHandler.isFlutterView((View) target.getValue())) {
            View decor = ((View) target.getValue());
            Window window = ViewUtils.getWindow2(decor);
            // The given view is the Flutter view itself, so the wrapper skips both the id lookup
            // and the tree search.
            return new FlutterWindowContext(window, target.getIndex(), decor, pluginHandler);
        } else if (target.getValue() instanceof Dialog) {
            // Dialog
            Window window = ((Dialog) target.getValue()).getWindow();
            // A count of exactly 2 marks the dialog as not plain, which changes its tag to
            // Fragment_Dialog and makes isPopup return false.
            boolean plainDialog = target.getCount() != 2;
            return new DialogWindowContext(window, touchHandler, plainDialog);
        } else if (WindowHooker.isPopupDecorView(target.getValue())) {
            // A decor that is a ViewGroup is represented by its first child, and a decor with no
            // children yields null.
            if (target.getValue() instanceof ViewGroup) {
                ViewGroup decor = (ViewGroup) target.getValue();
                if (decor.getChildCount() > 0) {
                    View child = decor.getChildAt(0); // ignore other siblings
                    if (child != null) {
                        return new PopupContext(child);
                    }
                }
            } else if (target.getValue() instanceof View) {
                View decor = ((View) target.getValue());
                return new PopupContext(decor);
            }
        }
        return null;
    }

    /**
     * Placeholder that tracks nothing, is never interactive or touchable, reports itself visible,
     * and paints nothing.
     */
    public static class NullWindowContext implements WindowInfo {

        @Override
        public boolean isTracked() {
            return false;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public View getRootView3() {
            return null;
        }

        @Override
        public boolean isInteractive() {
            return false;
        }

        @Override
        public List<View> getChildViews() {
            return null;
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getGlobalBounds(getView());
        }

        @Override
        public boolean isChildOf(WindowInfo other) {
            return false;
        }

        public String toString() {
            return "NullableViewElement";
        }

        @Override
        public void paint(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent) {
            // noop
        }

        @Override
        public boolean isScrollable() {
            return false;
        }

        @Override
        public String getPluginTag() {
            return "NULLABLE";
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public boolean isAnimating() {
            return false;
        }

        @Override
        public Collection<View> getAllViews() {
            return null;
        }

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public boolean isPopup() {
            return false;
        }

        @Override
        public ContextKind.ContextType getDecorInfo() {
            return ContextKind.ContextType.Unknown;
        }

        @Override
        public boolean isTouchable() {
            return false;
        }

        @Override
        public void addChildView(View decor) {
            // noop
        }

        @Override
        public void removeChildView(View decor) {
            // noop
        }

        @Override
        public void paintAsync(PaintHandler.PaintCallback callback, TouchEvent2 event, Callback2<FlutterPluginRecorder.FlutterTreeData> pluginDataCallback) {
            // Answers the callback at once with a null result and false, so a caller waiting for a
            // result still gets one.
            if (pluginDataCallback != null) {
                pluginDataCallback.onResult(null, false, null);
            }
        }
    }

    /**
     * Wraps a popup's view weakly. getRootView3 returns that view itself, while getView returns
     * the root of its hierarchy.
     */
    public static class PopupContext implements WindowInfo {

        public final WeakReference<View> viewRef;
        /**
         * Hash taken at construction, so hashCode does not change once the view is collected.
         */
        public final int viewHash;

        public PopupContext(View view) {
            viewRef = new WeakReference<>(view);
            viewHash = view.hashCode();
        }

        @Override
        public boolean isTracked() {
            View view = getView();
            return view != null;
        }

        @Override
        public View getView() {
            View view = viewRef.get();
            if (view == null) {
                return null;
            }
            return view.getRootView();
        }

        @Override
        public View getRootView3() {
            return viewRef.get();
        }

        @Override
        public boolean isInteractive() {
            return false;
        }

        @Override
        public List<View> getChildViews() {
            return null;
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getGlobalBounds(getView());
        }

        @Override
        public boolean isChildOf(WindowInfo other) {
            return false;
        }

        public String toString() {
            View window = viewRef.get();
            if (window == null) {
                return "NULL Popup decor window";
            }

            Context context = window.getContext();
            if (context instanceof Activity) {
                return String.format("Popup decor window of Activity %s", ((Activity) context).getLocalClassName());
            }

            return getClass().getSimpleName() + ViewUtils.describe(window);
        }

        /**
         * Equal when both weak references point to equal views, or when both have been cleared.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            View window = ((PopupContext) object).viewRef.get();
            View curr = viewRef.get();
            if (curr != null) {
                return curr.equals(window);
            } else if (window == null) {
                return true;
            }
            return false;
        }

        @Override
        public void paint(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent) {
            View decorView = viewRef.get();
            if (decorView != null) {
                // Paints the held view, not its root, at the global top-left of its bounds; the
                // Point carries that offset, not a size.
                Rect rect = ViewUtils.getGlobalBounds(decorView);
                Point displaySize = new Point(rect.left, rect.top);
                paintCallback.paintViewAt(displaySize, decorView);
            }
        }

        @Override
        public boolean isScrollable() {
            // Scrollable only while the view is alive and its root passes ViewUtils.isDisplayed.
            if (!isTracked()) {
                return false;
            }

            View decorView = getView();
            return ViewUtils.isDisplayed(decorView);
        }

        @Override
        public String getPluginTag() {
            return "Popup";
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public boolean isAnimating() {
            return true;
        }

        @Override
        public Collection<View> getAllViews() {
            return null;
        }

        @Override
        public Activity getActivity() {
            View window = viewRef.get();
            if (window == null) {
                return null;
            }
            Context context = window.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return null;
            }
        }

        @Override
        public boolean isPopup() {
            return true;
        }

        @Override
        public ContextKind.ContextType getDecorInfo() {
            return ContextKind.ContextType.Popup;
        }

        @Override
        public int hashCode() {
            return viewHash;
        }

        @Override
        public boolean isTouchable() {
            return false;
        }

        @Override
        public void addChildView(View decor) {
            // noop
        }

        @Override
        public void removeChildView(View decor) {
            // noop
        }

        @Override
        public void paintAsync(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent, Callback2<FlutterPluginRecorder.FlutterTreeData> pluginDataCallback) {
            // Painting is synchronous, so the callback is answered right after it. The flag is
            // true only while the view is still reachable.
            paint(paintCallback, touchEvent);
            if (pluginDataCallback != null) {
                pluginDataCallback.onResult(null, getView() != null, null);
            }
        }
    }

    /**
     * Wraps a dialog's window weakly, optionally paired with an engine wrapper that supplies child
     * views and masked rectangles.
     */
    public static class DialogWindowContext implements WindowInfo {

        public final Logger2 logger = LoggerFactory.create(DialogWindowContext.class);

        public final WeakReference<Window> windowRef;
        public final int windowHash;
        public final PluginEngineWrapper touchHandler;
        /**
         * Views registered through addChildView, created lazily. Dead entries leave this set only
         * when getChildViews runs toViews over it.
         */
        public Collection<ViewReference> extraViews;
        public final boolean plainDialog;

        /**
         * The no-arg form wraps no window, so it is never tracked, hashes to -1 and counts as a
         * plain dialog.
         */
        public DialogWindowContext() {
            this(null, null, true);
        }

        public DialogWindowContext(Window window, PluginEngineWrapper touchHandler, boolean plainDialog) {
            windowRef = new WeakReference<>(window);
            windowHash = window != null ? window.hashCode() : -1;
            this.touchHandler = touchHandler;
            extraViews = null;
            this.plainDialog = plainDialog;
        }

        @Override
        public boolean isTracked() {
            View decorView = getView();
            return decorView != null;
        }

        @Override
        public View getView() {
            Window window = windowRef.get();
            if (window == null || window.getDecorView() == null) {
                return null;
            }

            return window.getDecorView().getRootView();
        }

        /**
         * Returns the window's focused view rather than a root view; this is null when nothing has
         * focus or the window is gone.
         */
        @Override
        public View getRootView3() {
            Window window = windowRef.get();
            if (window != null) {
                return window.getCurrentFocus();
            }
            return null;
        }

        @Override
        public boolean isInteractive() {
            return false;
        }

        @Override
        public List<View> getChildViews() {
            // Child views come only when the engine wrapper has an engine. Registered views win,
            // pruned of dead or undisplayed ones, and if all are pruned the result is an empty
            // list, not the engine lookup. Without registered views, the engine is asked for a
            // parent view of the dialog's content root. Every other case returns null.
            if (touchHandler != null && touchHandler.hasEngine()) {
                if (!CollectionUtils.isEmpty(extraViews)) {
                    return toViews(extraViews);
                }
                View parent = ViewUtils.getContentRoot(getView());
                View run = touchHandler.engine.getParentView(parent);
                if (run != null) {
                    return Collections.singletonList(run);
                }
            }
            return null;
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getGlobalBounds(getView());
        }

        @Override
        public boolean isChildOf(WindowInfo other) {
            return false;
        }

        public String toString() {
            Window window = windowRef.get();
            if (window == null) {
                return "NULL Dialog";
            }

            Context context = window.getContext();
            // Only a wrapper context whose immediate base is an Activity produces the Activity
            // name; anything else falls back to the class name plus the window.
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    return String.format("Dialog Window of Activity %s", ((Activity) baseContext).getLocalClassName());
                }
            }

            return getClass().getSimpleName() + window;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Compares the referenced windows; two cleared references count as equal.
            Window window = ((DialogWindowContext) object).windowRef.get();
            Window curr = windowRef.get();
            if (curr != null) {
                return curr.equals(window);
            } else if (window == null) {
                return true;
            }
            return false;
        }

        @Override
        public void paint(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent) {
            View root = getView();
            if (root != null) {
                // The dim lookup has its own try, so a failure there is only logged and the dialog
                // is still painted.
                try {
                    Window window = windowRef.get();
                    if (window != null && window.getAttributes() != null) {
                        float dimAmount = window.getAttributes().dimAmount;
                        paintCallback.setDimAmount(dimAmount);
                    }
                } catch (Throwable t) {
                    logger.log('e', "failed to dim background for dialog");
                }

                // Dialogs always paint as floating views. The engine's rectangles for this touch
                // event are then added as masks.
                paintCallback.paintFloatingView(root);
                if (touchHandler != null && touchHandler.hasEngine()) {
                    List<Rect> rects = touchHandler.collectRects(touchEvent);
                    if (rects != null) {
                        paintCallback.addMaskedRects(rects);
                    }
                }
            }
        }

        @Override
        public boolean isScrollable() {
            if (!isTracked()) {
                return false;
            }
            View decorView = getView();
            return ViewUtils.isDisplayed(decorView);
        }

        @Override
        public String getPluginTag() {
            String type = "Dialog";
            if (!plainDialog) {
                type = "Fragment_Dialog";
            }

            // Example: a non-plain dialog with one registered view gives C-Plugin_Fragment_Dialog.
            // The prefix stays while the set holds only dead references, until getChildViews
            // prunes them.
            return CollectionUtils.isEmpty(extraViews) ? type : "C-Plugin_" + type;
        }

        @Override
        public boolean isVisible() {
            View decorView = getView();
            return ViewUtils.isVisibleAndAttached(decorView);
        }

        @Override
        public Collection<View> getAllViews() {
            return null;
        }

        @Override
        public boolean isAnimating() {
            return true;
        }

        @Override
        public Activity getActivity() {
            // Tries the window's own context first, then the context of the container window it is
            // attached to. Returns null if neither is an Activity.
            Window window = windowRef.get();
            if (window != null) {
                if (window.getContext() instanceof Activity) {
                    return (Activity) window.getContext();
                } else if (window.getContainer() != null && window.getContainer().getContext() instanceof Activity) {
                    return (Activity) window.getContainer().getContext();
                }
            }

            return null;
        }

        @Override
        public boolean isPopup() {
            // Plain dialogs count as popups; dialogs created from a count of 2 do not.
            return plainDialog;
        }

        @Override
        public ContextKind.ContextType getDecorInfo() {
            return ContextKind.ContextType.Dialog;
        }

        @Override
        public int hashCode() {
            return windowHash;
        }

        @Override
        public boolean isTouchable() {
            return false;
        }

        @Override
        public void addChildView(View decor) {
            // Null is ignored and the set is created on first use. A registered view gives
            // getPluginTag its C-Plugin_ prefix and makes getChildViews prefer these views.
            if (decor == null) {
                return;
            }
            if (extraViews == null) {
                extraViews = new HashSet<>();
            }
            extraViews.add(new ViewReference(decor));
        }

        @Override
        public void removeChildView(View decor) {
            // noop
        }

        @Override
        public void paintAsync(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent, Callback2<FlutterPluginRecorder.FlutterTreeData> pluginDataCallback) {
            // Paints synchronously, then reports only whether the dialog's root view is still
            // reachable.
            paint(paintCallback, touchEvent);
            if (pluginDataCallback != null) {
                pluginDataCallback.onResult(null, getView() != null, null);
            }
        }
    }

    /**
     * Wraps an activity or floating window weakly, and treats a floating window as an animating
     * popup. Keeps two lazily created view sets: rootViews, fed by addChildView and returned by
     * getChildViews, and overlayViews, fed by removeChildView and returned by getAllViews.
     */
    public static class ActivityWindowContext implements WindowInfo {

        public final WeakReference<Window> windowRef;
        public final int windowHash;
        public final PluginEngineWrapper touchHandler;

        public Collection<ViewReference> rootViews;
        public Collection<ViewReference> overlayViews;

        /**
         * The no-arg form wraps no window, so it is untracked and hashes to -1.
         */
        public ActivityWindowContext() {
            this(null, null);
        }

        public ActivityWindowContext(Window window, PluginEngineWrapper touchHandler) {
            windowRef = new WeakReference<>(window);
            windowHash = window != null ? window.hashCode() : -1;
            this.touchHandler = touchHandler;
            rootViews = null;
            overlayViews = null;
        }

        @Override
        public boolean isTracked() {
            View root = getView();
            return root != null;
        }

        @Override
        public View getView() {
            Window window = windowRef.get();
            if (window == null) {
                return null;
            }

            return window.getDecorView().getRootView();
        }

        @Override
        public View getRootView3() {
            Window window = windowRef.get();
            if (window != null) {
                return window.getCurrentFocus();
            }
            return null;
        }

        @Override
        public boolean isInteractive() {
            return false;
        }

        @Override
        public List<View> getChildViews() {
            // Returns null while no views are registered. Otherwise returns the pruned live views,
            // which is an empty list once all of them have been dropped.
            if (CollectionUtils.isEmpty(rootViews)) {
                return null;
            }
            return toViews(rootViews);
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getGlobalBounds(getView());
        }

        @Override
        public boolean isChildOf(WindowInfo other) {
            return false;
        }

        public String toString() {
            Window window = windowRef.get();
            if (window == null) {
                return "NULL Window Activity";
            }

            Context context = window.getContext();
            if (context instanceof Activity) {
                return String.format("Activity window %s", ((Activity) context).getLocalClassName());
            }

            return getClass().getSimpleName() + window;
        }

        /**
         * getClass must match, so an ActivityWindowContext and a FlutterWindowContext over the
         * same window are never equal.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            Window window = ((ActivityWindowContext) object).windowRef.get();
            Window curr = windowRef.get();
            if (curr != null) {
                return curr.equals(window);
            } else if (window == null) {
                return true;
            }
            return false;
        }

        @Override
        public void paint(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent) {
            View root = getView();
            if (root != null) {
                // Floating windows paint like dialogs; ordinary activity windows go through
                // paintActivityView.
                if (isAnimating()) {
                    paintCallback.paintFloatingView(root);
                } else {
                    paintCallback.paintActivityView(root);
                }

                if (touchHandler != null && touchHandler.hasEngine()) {
                    List<Rect> rects = touchHandler.collectRects(touchEvent);
                    if (rects != null) {
                        paintCallback.addMaskedRects(rects);
                    }
                }
            }
        }

        @Override
        public boolean isScrollable() {
            if (!isTracked()) {
                return false;
            }

            // Only a floating window needs its root to pass ViewUtils.isDisplayed; a tracked
            // ordinary activity window is always scrollable.
            if (getDecorInfo() == ContextKind.ContextType.FloatingWindow) {
                View root = getView();
                return root != null && ViewUtils.isDisplayed(root);
            } else {
                return true;
            }
        }

        @Override
        public String getPluginTag() {
            return CollectionUtils.isEmpty(rootViews) ? "Activity" : "C-Plugin_Activity";
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public boolean isAnimating() {
            // Animating here means only that the window is floating.
            Window window = windowRef.get();
            return window != null && window.isFloating();
        }

        @Override
        public Collection<View> getAllViews() {
            if (CollectionUtils.isEmpty(overlayViews)) {
                return null;
            }
            return toViews(overlayViews);
        }

        @Override
        public Activity getActivity() {
            Window window = windowRef.get();
            if (window != null && window.getContext() instanceof Activity) {
                return (Activity) window.getContext();
            } else {
                return null;
            }
        }

        @Override
        public boolean isPopup() {
            return isAnimating();
        }

        @Override
        public ContextKind.ContextType getDecorInfo() {
            return isAnimating() ? ContextKind.ContextType.FloatingWindow : ContextKind.ContextType.Activity;
        }

        @Override
        public int hashCode() {
            return windowHash;
        }

        @Override
        public boolean isTouchable() {
            // Checks the dynamic type, so this is true only for the Flutter subclass.
            return this instanceof FlutterWindowContext;
        }

        @Override
        public void addChildView(View decor) {
            if (decor == null) {
                return;
            }
            if (rootViews == null) {
                rootViews = new HashSet<>();
            }
            rootViews.add(new ViewReference(decor));
        }

        @Override
        public void removeChildView(View decor) {
            // Records the view in overlayViews, which getAllViews reads back; rootViews is left
            // untouched.
            if (decor == null) {
                return;
            }
            if (overlayViews == null) {
                overlayViews = new HashSet<>();
            }
            overlayViews.add(new ViewReference(decor));
        }

        @Override
        public void paintAsync(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent, Callback2<FlutterPluginRecorder.FlutterTreeData> pluginDataCallback) {
            // Hands the whole window, together with the data callback, to paintWindow. The window
            // is null here if it has been collected.
            paintCallback.paintWindow(windowRef.get(), pluginDataCallback);
        }
    }

    /**
     * Activity window that also tracks one Flutter view inside it. Painting records the Flutter
     * tree through the recorder instead of drawing the window directly.
     */
    public static class FlutterWindowContext extends ActivityWindowContext {

        public final static Logger2 logger = LoggerFactory.create(FlutterWindowContext.class);

        public final FlutterPluginRecorder pluginHandler;
        public ViewReference viewRef;

        public FlutterWindowContext(Window windowRef,
                                    Integer plainViewHash,
                                    View pluginRef,
                                    FlutterPluginRecorder pluginHandler) {
            // Passes no engine wrapper, so the inherited masking never applies. pluginHandler must
            // be assigned before createViewRef runs, because the fallback search calls it.
            super(windowRef, null);
            this.pluginHandler = pluginHandler;
            viewRef = createViewRef(pluginRef, plainViewHash);
        }

        /**
         * Uses the given view when there is one. Otherwise it looks up plainViewHash as a view id
         * in the window's root, unless the id is -1. If that still finds nothing, it searches the
         * content root with ViewUtils.findDescendant for a view the recorder marks as Flutter. The
         * result may wrap null, and plainViewHash is unboxed for the comparison, so it must not be
         * null.
         */
        public final ViewReference createViewRef(View pluginRef, Integer plainViewHash) {
            if (pluginRef == null && plainViewHash != -1) {
                View root = getView();
                pluginRef = root.findViewById(plainViewHash);
            }

            // Fall back to searching the view tree for the plugin view.
            if (pluginRef == null) {
                ViewGroup decor = ViewUtils.getContentRoot(getView());
                pluginRef = ViewUtils.findDescendant(decor, 5, pluginHandler::isFlutterView);
            }

            return new ViewReference(pluginRef);
        }

        @Override
        public boolean isTracked() {
            View root = getView();
            View snapshotRef = p();
            // Tracked only while the Flutter view is alive and still sits in this window's
            // hierarchy, checked by comparing its root view with the window's root.
            return snapshotRef != null && root != null && snapshotRef.getRootView() == root;
        }

        @Override
        public String getPluginTag() {
            return "F-Plugin_Activity";
        }

        public View p() {
            return viewRef.get();
        }

        public String toString() {
            return "Flutter: " + super.toString();
        }

        @Override
        public boolean isInteractive() {
            return p() != null;
        }

        @Override
        public List<View> getChildViews() {
            // The list always has one element, which is null once the Flutter view is gone.
            return Collections.singletonList(p());
        }

        @Override
        public Rect getBounds() {
            // Bounds of the Flutter view, not of the window.
            return ViewUtils.getGlobalBounds(p());
        }

        @Override
        public void paint(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent) {
            // Delegates without a data callback, so nothing is reported back.
            paintAsync(paintCallback, touchEvent, null);
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public boolean isPopup() {
            return isAnimating();
        }

        @Override
        public int hashCode() {
            return windowHash;
        }

        @Override
        public void addChildView(View decor) {
            // Replaces the tracked Flutter view instead of adding to rootViews.
            viewRef = new ViewReference(decor);
        }

        @Override
        public void paintAsync(PaintHandler.PaintCallback paintCallback, TouchEvent2 touchEvent, Callback2<FlutterPluginRecorder.FlutterTreeData> pluginDataCallback) {
            View root = getView();
            // When the window is gone nothing is recorded, and pluginDataCallback is not called
            // here.
            if (root != null) {
                try {
                    View flutterRoot = p();
                    pluginHandler.recordFlutterTree(paintCallback, flutterRoot, touchEvent, pluginDataCallback);
                } catch (Throwable ex) {
                    // A failure while recording is stored on the touch event under F-Plugin_Error
                    // and logged, instead of propagating to the painter.
                    String msg = "Failed drawing F-Plugins window view element " + ex.getMessage();
                    touchEvent.addAttribute("F-Plugin_Error" , msg);
                    logger.logException('s', "Failed drawing F-Plugins window view element", ex);
                }
            }
        }

        @Override
        public boolean isChildOf(WindowInfo other) {
            // True when the other context differs from this one by equals but has an equal
            // Activity. Example: this Flutter wrapper and a dialog wrapper of the same Activity
            // give true, while two Flutter wrappers over the same window are equal and give false.
            return other != null &&
                    other.getActivity() != null &&
                    getActivity() != null &&
                    !this.equals(other) &&
                    getActivity().equals(other.getActivity());
        }
    }
}
