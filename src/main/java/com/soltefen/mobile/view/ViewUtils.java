/*
 * Static helpers that read geometry, visibility, identity and classification from Android views,
 * plus lookups of resource ids and input-type names. Views that are ViewDescriptor instances are
 * answered from the descriptor's own bounds, identifier and depth instead of the platform view.
 * Off the main thread, geometry queries first try a Rect cached in the view's tag under the
 * glbx_location id. When that tag is missing while an overlay is visible, they report the failure
 * to the touch handler and return an empty result. Two concurrent caches map names to ids and ids
 * to names; getResourceId and getViewName fill them.
 */
package com.soltefen.mobile.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltefen.mobile.async.LooperThreadChecker;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.ReflectiveLookup;

import app.session4.ApplicationProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewUtils {
    private static final Logger2 LOG = LoggerFactory.getLogger(ViewUtils.class);
    /**
     * Name-to-id cache, kept paired with resourceNameCache through cacheResourceId; getBoundsTagId
     * reads it directly.
     */
    private static final ConcurrentHashMap<String, Integer> resourceIdCache = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Integer, String> resourceNameCache = new ConcurrentHashMap<>();
    /**
     * Optional container class found by reflection; when it is null, isAdapterContainer ignores
     * it.
     */
    private static final Class<?> dynamicViewClass = ReflectiveLookup.findClassFromZeroArg();
    private static final ViewPagerInspector visibilityChecker = new ViewPagerInspector();
    /**
     * Shared empty Rect returned for null views and failed worker-thread lookups. Cached bounds
     * are compared to it by identity, so it must not be modified.
     */
    private static final Rect emptyRect = new Rect();
    private static final int[] locationBuffer = new int[2];
    static Map<Integer, String> inputTypeNames;
    /**
     * Stays null when the class cannot be loaded; the static block logs the error and
     * isAdapterContainer then skips this check.
     */
    private static Class<?> recyclerViewClass;

    static {
        try {
            recyclerViewClass = Class.forName("android.support.v7.widget.RecyclerView");
        } catch (Throwable t) {
            LOG.log('e', "Error trying to create v7 RecyclerView class: %s", t.getMessage());
        }

        // Each key is a class alone or a class plus one variation or flag. getInputTypeName looks
        // these up exactly first, and getInputTypeNames tests each key as a bit subset.
        inputTypeNames = new HashMap<>();
        // TYPE_NULL maps to null, so an exact lookup of 0 yields no name.
        inputTypeNames.put(InputType.TYPE_NULL, null);
        inputTypeNames.put(InputType.TYPE_CLASS_TEXT, "text");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_CLASS_TEXT, "textUri");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT, "textEmailAddress");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT | InputType.TYPE_CLASS_TEXT, "textEmailSubject");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_CLASS_TEXT, "textShortMessage");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE | InputType.TYPE_CLASS_TEXT, "textLongMessage");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT, "textPersonName");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_CLASS_TEXT, "textPostalAddress");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, "textPassword");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT, "textVisiblePassword");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT | InputType.TYPE_CLASS_TEXT, "textWebEditText");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_CLASS_TEXT, "textFilter");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_PHONETIC | InputType.TYPE_CLASS_TEXT, "textPhonetic");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT, "textWebEmailAddress");
        inputTypeNames.put(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD | InputType.TYPE_CLASS_TEXT, "textWebPassword");
        inputTypeNames.put(InputType.TYPE_CLASS_NUMBER, "number");
        inputTypeNames.put(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER, "numberPassword");
        inputTypeNames.put(InputType.TYPE_CLASS_PHONE, "phone");
        inputTypeNames.put(InputType.TYPE_CLASS_DATETIME, "datetime");
        inputTypeNames.put(InputType.TYPE_DATETIME_VARIATION_DATE | InputType.TYPE_CLASS_DATETIME, "date");
        inputTypeNames.put(InputType.TYPE_DATETIME_VARIATION_TIME | InputType.TYPE_CLASS_DATETIME, "time");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT, "textCapCharacters");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT, "textCapWords");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT, "textCapSentences");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_CLASS_TEXT, "textAutoCorrect");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_CLASS_TEXT, "textAutoComplete");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, "textMultiLine");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_CLASS_TEXT, "textImeMultiLine");
        inputTypeNames.put(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT, "textNoSuggestions");
        inputTypeNames.put(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER, "numberSigned");
        inputTypeNames.put(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, "numberDecimal");
    }

    /**
     * Resolves the id resource {@code glbx_location}, used as the tag key under which a view's bounds are cached.
     */
    public static int getBoundsTagId() {
        // Answered from the name cache once glbx_location has been resolved. Otherwise it is
        // resolved through the current Application, with -1 when none is available.
        final Integer cachedId = resourceIdCache.get("glbx_location");
        if (cachedId != null) {
            return cachedId;
        }

        final Application context = ApplicationProvider.getCurrentApplication();
        if (context == null) {
            LOG.log('e', "context returned as NULL in getTagIdRect!");
            return -1;
        }

        return getIdResourceId(context, "glbx_location");
    }

    public static Rect getCachedBounds(View view) {
        // A non-positive id, including the -1 failure value, means no tag is read and null is
        // returned. A tag of another type also yields null.
        int tagId = getBoundsTagId();
        if (tagId > 0) {
            Object tag = view.getTag(tagId);
            if (tag instanceof Rect) {
                return (Rect) tag;
            }
        }
        return null;
    }

    /**
     * Counts earlier siblings of the same runtime class. Example: children [TextView, Button,
     * TextView, TextView] with the fourth child gives 2. If childView is not a child, every
     * same-class child is counted.
     */
    public static int getSameClassIndex(View childView, ViewGroup parent) {
        int index = 0;
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View v = parent.getChildAt(i);
            if (v.equals(childView)) {
                break;
            }
            if (v.getClass().equals(childView.getClass())) {
                index++;
            }
        }
        return index;
    }

    public static Rect getVisibleBounds(View view) {
        Rect r = new Rect();
        if (null != view) {
            fillVisibleBounds(view, r);
        }
        return r;
    }

    private static void fillVisibleBounds(View view, Rect rect) {
        if (null == rect) {
            return;
        }
        // Descriptors supply bounds directly, without reading the platform view.
        if (view instanceof ViewDescriptor) {
            rect.set(((ViewDescriptor) view).getBounds());
            return;
        }

        // Off the main thread the cached tag Rect is preferred. When it is missing and no overlay
        // is visible, control falls through to the live query below.
        if (!LooperThreadChecker.isMainThread()) {
            Rect cached = getCachedBounds(view);
            if (null != cached && cached != emptyRect) {
                rect.set(cached);
                return;
            } else {
                if (ViewStackManager.getInstance().isOverlayVisible()) {
                    ViewStackManager.getInstance().getTouchHandler().report("FailedCacheBoundInWindow",
                            "Cached View position fetch FAILED on getVisibleBounds while in WorkerThread");
                    // rect is left untouched here, so getVisibleBounds returns an empty Rect.
                    return;
                }
            }
        }
        int[] pos = getScreenLocation(view);
        final int height = view.getHeight();
        final int width = view.getWidth();
        // Bounds are the screen position plus the full size, ignoring clipping. Example: location
        // (40, 100) and size 200x50 give Rect(40, 100, 240, 150).
        rect.set(pos[0], pos[1], pos[0] + width, pos[1] + height);
    }

    private static int[] getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static Window getWindow2(View view) {
        // Only an Activity context yields a Window here. A null view, a null context or any other
        // context logs an error and returns null.
        if (view == null || view.getContext() == null || !(view.getContext() instanceof Activity)) {
            LOG.log('e', "Error retrieving Window from view: %s", view);
            return null;
        }

        return ((Activity) view.getContext()).getWindow();
    }

    public static boolean hasClickListeners(View view) {
        return view.hasOnClickListeners();
    }

    /**
     * Uses the same 31-multiplier scheme as String.hashCode, but over lower-cased chars. Example:
     * "Ab" and "aB" both give 31*97+98 = 3105.
     */
    public static int hashIgnoreCase(char[] input) {
        int h = 0;
        final int length = input.length;
        for (int i = 0; i < length; ++i) {
            h = 31 * h + Character.toLowerCase(input[i]);
        }
        return h;
    }

    /**
     * Climbs from the view toward the root. It returns false on any fully transparent view or a
     * chain that ends in a null parent. It returns true on reaching a parent that is not a View,
     * or a parent that is a tracked view of kind D.
     */
    private static boolean isVisibleInHierarchy(View view) {
        View current = view;
        while (current != null) {
            final float alpha = current.getAlpha();
            if (alpha == 0) {
                return false;
            }
            ViewParent parent = current.getParent();
            if (parent == null) {
                return false;
            }
            if (!(parent instanceof View)) {
                return true;
            }
            if (isTrackedViewKindD(parent)) {
                return true;
            }

            current = (View) parent;
        }
        return false;
    }

    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }

    /**
     * True only for VISIBLE views that are a web view, text input, seek bar, button or tracked
     * kind A or B, have click listeners, or sit directly inside an adapter container.
     */
    public static boolean isInteractable(View v) {
        ViewParent parent = v.getParent();
        ViewGroup viewGroup = null;
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        return v.getVisibility() == View.VISIBLE &&
                (v instanceof WebView ||
                        v instanceof EditText ||
                        v instanceof AbsSeekBar ||
                        v instanceof Button ||
                        isTrackedViewKindA(v) ||
                        isTrackedViewKindB(v) ||
                        ViewUtils.hasClickListeners(v) ||
                        (viewGroup != null && isAdapterContainer(viewGroup)));
    }

    /**
     * Judged purely by the class-name prefix, so any class outside the android. and androidx.
     * packages counts, including third-party libraries.
     */
    public static boolean isUserDefinedClass(Object o) {
        Class<?> klass = o.getClass();
        String name = klass.getName();
        return !name.startsWith("android.") && !name.startsWith("androidx.");
    }

    public static boolean isUserView(View v) {
        return isUserDefinedClass(v);
    }

    /**
     * Each reflective class check is skipped when its class could not be loaded.
     */
    public static boolean isAdapterContainer(ViewGroup view) {
        final boolean isAdapter = view instanceof AdapterView;
        final boolean isAnomalyContainer = dynamicViewClass != null && dynamicViewClass.isInstance(view);
        final boolean isV7RecyclerView = recyclerViewClass != null && recyclerViewClass.isInstance(view);
        return isAdapter || isAnomalyContainer || isV7RecyclerView;
    }

    public static boolean isAdapterContainerParent(ViewParent parent) {
        return parent instanceof ViewGroup && isAdapterContainer((ViewGroup) parent);
    }


    public static boolean isTrackedViewKindA(Object view) {
        return isTrackedViewOfType(view, 6);
    }

    public static boolean isTrackedViewKindB(Object view) {
        return isTrackedViewOfType(view, 1);
    }

    public static boolean isTrackedViewKindC(Object view) {
        return isTrackedViewOfType(view, 5);
    }

    public static boolean isTrackedViewKindD(Object view) {
        return isTrackedViewOfType(view, 4);
    }

    public static boolean isTrackedView(Object view) {
        return view instanceof ViewDescriptor;
    }

    /**
     * Matches only ViewDescriptor instances whose getDepth equals the given number; the kind A to
     * D wrappers above each pass a fixed value.
     */
    public static boolean isTrackedViewOfType(Object view, int type) {
        return isTrackedView(view) && ((ViewDescriptor) view).getDepth() == type;
    }

    public static boolean isScrollable(ViewGroup view) {
        return view instanceof ScrollView || isAdapterContainer(view) || isTrackedViewKindC(view);
    }

    /**
     * True when other encloses view; a null other never matches.
     */
    private static boolean containsRect(Rect view, Rect other) {
        return other != null && other.contains(view);
    }

    @TargetApi(24)
    public static boolean isContainedInAny(View view, Collection<Rect> others) {
        // The view's bounds are computed once and tested against each Rect until one encloses
        // them. The result is false when CollectionUtils.isEmpty reports no rects.
        Rect viewBounds = getVisibleBounds(view);
        return !CollectionUtils.isEmpty(others) && others.stream().anyMatch(rect -> containsRect(viewBounds, rect));
    }

    /**
     * A view has identity when it has an id, a non-empty String tag or a non-empty content
     * description, checked in that order.
     */
    public static boolean hasIdentity(View v) {
        if (v.getId() != View.NO_ID) {
            return true;
        }

        Object tag = v.getTag();
        if (tag instanceof String && !((String) tag).isEmpty()) {
            return true;
        }

        final CharSequence contentDesc = v.getContentDescription();
        return contentDesc != null && contentDesc.length() > 0;
    }

    public static boolean isViewVisibleStrict(View descriptor) {
        return visibilityChecker.isViewPager(descriptor);
    }

    public static boolean isViewVisibleLoose(View descriptor) {
        return visibilityChecker.isScrollIdle(descriptor);
    }

    public static boolean isDisplayed(View view) {
        // The view and its ancestors must also pass isVisibleInHierarchy, not just the view's own
        // visibility flag.
        return view != null && view.getVisibility() == View.VISIBLE && isVisibleInHierarchy(view);
    }

    public static boolean isVisibleAndAttached(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getAlpha() > 0 && isAttached(view);
    }

    /**
     * Writes both directions so later lookups by name or by id skip resource calls.
     */
    private static void cacheResourceId(String resourceName, int id) {
        resourceIdCache.put(resourceName, id);
        resourceNameCache.put(id, resourceName);
    }

    public static boolean isOnScreen(View view, Rect screenRect) {
        if (view == null) {
            LOG.log('e', "Provided View is NULL! Cannot determine if View is visible on screen!!!");
            return false;
        }

        if (screenRect == null) {
            LOG.log('e', "Cannot determine if View is visible on screen, provided screenRect == NULL");
            return false;
        }

        // Tracked descriptors count as on screen without geometry checks; other views must be
        // VISIBLE, shown and attached before bounds are compared.
        if (ViewUtils.isTrackedView(view)) {
            return true;
        }

        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return false;
        }

        if (!isAttached(view)) {
            return false;
        }

        // Copied because getGlobalBounds can return the shared emptyRect or the cached tag Rect,
        // and intersect overwrites its receiver.
        Rect gbRect = new Rect(getGlobalBounds(view));
        return gbRect.intersect(screenRect) || screenRect.contains(gbRect);
    }

    public static String toNonEmptyString(CharSequence text) {
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /**
     * Joins the names of all known input types contained in the given flags with '|'.
     */
    private static String getInputTypeNames(int type) {
        // Decomposes a combined value that has no exact key. Example: text with the cap-words and
        // multi-line flags yields text, textCapWords and textMultiLine joined by '|', in HashMap
        // iteration order.
        if (type == InputType.TYPE_NULL) {
            return null;
        }
        StringBuilder inputName = new StringBuilder();
        for (Integer val : inputTypeNames.keySet()) {
            if ((val & type) == val && val != InputType.TYPE_NULL) {
                inputName.append(inputTypeNames.get(val));
                inputName.append('|');
            }
        }
        if (inputName.length() == 0) {
            return null;
        }

        // Drops the trailing '|' added after the last name.
        inputName.deleteCharAt(inputName.length() - 1);
        return inputName.toString();
    }

    public static String flattenRect(Rect r) {
        return r.flattenToString();
    }

    public static View getFirstChild(View view) {
        ViewGroup content = getContentRoot(view);
        return null != content && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    public static View getParentView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }

    public static ViewGroup getContentRoot(View view) {
        if (null != view) {
            // findViewById searches the view and its descendants, so this finds the content
            // container only when view is that container or one of its ancestors, such as a decor
            // view.
            View parent = view.findViewById(android.R.id.content);
            if (parent instanceof ViewGroup) {
                return (ViewGroup) parent;
            }
        }
        return null;
    }

    public static String getEmptyLabel(View view) {
        return "";
    }

    /**
     * Takes the highest translationZ among the view and at most its three nearest View ancestors.
     * Example: 0, 4, 2 going up the chain yields 4.
     */
    public static float getMaxTranslationZ(View view) {
        float translationZ = view.getTranslationZ();
        ViewParent currentParent = view.getParent();
        for (int i = 0; currentParent instanceof View && i < 3; i++) {
            View parent = (View) currentParent;
            float parentZ = parent.getTranslationZ();
            if (parentZ > translationZ) {
                translationZ = parentZ;
            }
            currentParent = parent.getParent();

        }
        return translationZ;
    }

    public static String describe(View view) {
        if (view == null) {
            return "NULL";
        }
        String text = "";
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null) {
                text = t.toString();
            }
        }
        // Locale.US keeps the formatting of the %d hash independent of the device locale.
        return String.format(Locale.US, "[Class %s; ID %s; text %s; hashId %d; contentDesc %s]",
                view.getClass().getSimpleName(), getViewName(view), text, view.hashCode(), view.getContentDescription());
    }

    public static Rect getGlobalBounds(View view) {
        return getBounds(view, true);
    }

    /**
     * Resolves in this order: descriptor bounds, the shared emptyRect for null, cached tag bounds
     * off the main thread, then the live global visible rect. When the view is not visible and
     * fillBoundsIfHidden is set, its unclipped screen position and size replace the empty result.
     */
    public static Rect getBounds(View view, boolean fillBoundsIfHidden) {
        if (view instanceof ViewDescriptor) {
            return ((ViewDescriptor) view).getBounds();
        }

        if (view == null) {
            return emptyRect;
        }

        // Off the main thread, use the cached bounds when available instead of querying the view.
        if (!LooperThreadChecker.isMainThread()) {
            Rect cached = getCachedBounds(view);
            if (null != cached && cached != emptyRect) {
                return cached;
            } else {
                if (ViewStackManager.getInstance().isOverlayVisible()) {
                    ViewStackManager.getInstance().getTouchHandler().report("FailedCacheBoundInWindow",
                            "Cached View position fetch FAILED on getGlobalBounds while in WorkerThread");
                    // Returns the shared empty Rect, so callers must copy it before modifying.
                    return emptyRect;
                }
            }

        }

        Rect rv = new Rect();
        boolean isSet = view.getGlobalVisibleRect(rv);
        if (!isSet && fillBoundsIfHidden) {
            fillVisibleBounds(view, rv);
        }
        return rv;
    }

    /**
     * Throws for a null context even on a cache hit. The first lookup caches any result, including
     * 0 from getIdentifier, so a missing resource is not searched again and keeps returning -1.
     */
    public static int getResourceId(Context context, String resType, String resourceName) {
        if (context == null) {
            throw new NullPointerException("Context must be non null");
        }
        int resId;
        Integer cachedId = resourceIdCache.get(resourceName);
        if (cachedId == null) {
            resId = context.getResources().getIdentifier(
                    resourceName, resType, context.getPackageName());
            cacheResourceId(resourceName, resId);
        } else {
            resId = cachedId;
        }
        return resId > 0 ? resId : -1;
    }

    public static String getInputTypeName(int inputType) {
        // Exact combinations resolve from the map. Other values, and TYPE_NULL through its null
        // entry, fall back to bit decomposition.
        String name = inputTypeNames.get(inputType);
        return name == null ? getInputTypeNames(inputType) : name;
    }

    public static int[] getLocationOnScreen(View view) {
        if (view == null) {
            return locationBuffer;
        }

        if (view instanceof ViewDescriptor) {
            // Descriptors report the top-left corner of their bounds in a new array.
            int[] locationItems = new int[2];
            Rect bounds = ((ViewDescriptor) view).getBounds();
            locationItems[0] = bounds.left;
            locationItems[1] = bounds.top;
            return locationItems;
        }

        if (!LooperThreadChecker.isMainThread()) {
            Rect cached = getCachedBounds(view);
            if (null != cached && cached != emptyRect) {
                return new int[]{cached.left, cached.top};
            } else {
                if (ViewStackManager.getInstance().isOverlayVisible()) {
                    ViewStackManager.getInstance().getTouchHandler().report("FailedCacheBoundInWindow",
                            "Cached View position fetch FAILED on getLocationOnScreen while in WorkerThread");
                    return locationBuffer;
                }
            }
        }

        return getScreenLocation(view);
    }

    public static ViewGroup getParentGroup(View view) {
        return view != null && view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
    }

    /**
     * Walks up the hierarchy, at most maxDepth levels, looking for the view itself or an ancestor that satisfies
     * the predicate.
     *
     * @param maxDepth  maximum number of levels to climb
     * @param predicate test the view has to satisfy
     * @return the matching view if found, otherwise null.
     */
    @TargetApi(24)
    public static View findAncestor(View view, int maxDepth, java.util.function.Predicate<View> predicate) {
        int currentDepth = 0;
        View current = view;
        while (currentDepth < maxDepth && current != null && !predicate.test(current)) {
            current = getParentGroup(current);
            currentDepth++;
        }
        // The predicate runs again on the last view, so a match is tested twice. With maxDepth 2,
        // the view, its parent and its grandparent can all match.
        if (current != null && predicate.test(current)) {
            return current;
        }
        return null;
    }

    public static View getRootView(Window window) {
        if (window == null) {
            return null;
        }

        View firstChild = window.getDecorView();
        return firstChild != null ? firstChild.getRootView() : null;
    }

    public static int getIdResourceId(Context context, String idName) {
        return getResourceId(context, "id", idName);
    }

    public static int getViewIdHash(View view) {
        // A descriptor with an identifier hashes that string; otherwise the platform id is
        // returned, which is View.NO_ID for views without one.
        if (view instanceof ViewDescriptor) {
            ViewDescriptor descriptor = (ViewDescriptor) view;
            if (descriptor.getIdentifier() != null) {
                return descriptor.getIdentifier().hashCode();
            }
        }
        return view.getId();
    }

    public static String getViewName(View view) {
        if (view instanceof ViewDescriptor) {
            return ((ViewDescriptor) view).getIdentifier();
        }

        String viewName = null;
        int viewId = view.getId();
        if (viewId != View.NO_ID && view.getContext() != null) {
            try {
                viewName = resourceNameCache.get(viewId);
                // A cached name skips the resource call. A missing id raises NotFoundException,
                // which maps to null.
                if (viewId != 0 && viewName != null) {
                    return viewName;
                }
                // Resource names have the form package:type/entry, so "app:id/login" yields
                // "login"; a name that does not split into exactly two parts gives null.
                String[] t = view.getContext().getResources().getResourceName(viewId).split("/");
                viewName = t.length == 2 ? t[1] : null;
                if (!TextUtils.isEmpty(viewName)) {
                    cacheResourceId(viewName, viewId);
                }
                return viewName;
            } catch (Resources.NotFoundException nf) {
                return null;
            }
        }
        return viewName;
    }

    public static String getTextOf(Object v) {
        CharSequence t = null;
        if (v instanceof TextView) {
            t = ((TextView) v).getText();
        }
        return t != null ? t.toString() : null;
    }

    public static Point getTopLeft(Rect rect) {
        return rect != null ? new Point(rect.left, rect.top) : null;
    }

    /**
     * Climbs while the parent is a ViewGroup and returns the last view reached, so a null view
     * gives null and a view with no ViewGroup parent gives itself.
     */
    public static View getRoot(View view) {
        ViewGroup parent;
        View current = view;
        View origin = view;
        while (current != null) {
            origin = current;
            parent = getParentGroup(current);
            current = parent;
        }
        return origin;
    }

    /**
     * Searches depth-first, testing each child before its subtree, and returns the first match.
     * Recursion continues while maxDepth is at least 0, so maxDepth 0 tests the root's children
     * and grandchildren.
     */
    @TargetApi(24)
    public static View findDescendant(ViewGroup root, int maxDepth, java.util.function.Predicate<View> predicate) {
        if (root == null || root.getChildCount() <= 0) {
            return null;
        }

        View current;
        for (int i = 0; i < root.getChildCount(); i++) {
            current = root.getChildAt(i);
            if (predicate.test(current)) {
                return current;
            }
            if (current instanceof ViewGroup && maxDepth >= 0) {
                View descendant = findDescendant((ViewGroup) current, maxDepth - 1, predicate);
                if (descendant != null) {
                    return descendant;
                }
            }
        }

        return null;
    }

    /**
     * Takes the integer midpoint of the visible bounds. Example: Rect(10, 20, 31, 41) gives (20,
     * 30). Empty bounds give null.
     */
    public static Point getCenter(View view) {
        Rect visibleBounds = ViewUtils.getVisibleBounds(view);
        if (!visibleBounds.isEmpty()) {
            final int x = visibleBounds.left + visibleBounds.width() / 2;
            final int y = visibleBounds.top + visibleBounds.height() / 2;
            return new Point(x, y);
        }
        return null;
    }

    /**
     * Returns -1 when the parent is not a ViewGroup; otherwise returns the same-class sibling
     * index.
     */
    public static int getIndexInParent(View view, ViewParent parent) {
        if (parent instanceof ViewGroup) {
            return getSameClassIndex(view, (ViewGroup) parent);
        }

        return -1;
    }
}
