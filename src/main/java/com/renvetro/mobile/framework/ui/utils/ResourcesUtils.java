/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier, with one method per
 * resource type. Most methods search the calling context's own package. The id and layout lookups
 * also take an explicit package name, and their short forms delegate using
 * context.getPackageName().
 */
package com.renvetro.mobile.framework.ui.utils;

import android.content.Context;

public class ResourcesUtils {

    public int getAnimId(Context context, String ref) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0 before using the result; the same holds for every method here.
        return context.getResources().getIdentifier(ref, "anim", context.getPackageName());
    }

    public int getColorId(Context context, String ref) {
        return context.getResources().getIdentifier(ref, "color", context.getPackageName());
    }

    public int getDimenId(Context context, String ref) {
        return context.getResources().getIdentifier(ref, "dimen", context.getPackageName());
    }

    public int getDrawableId(Context context, String ref) {
        return context.getResources().getIdentifier(ref, "drawable", context.getPackageName());
    }

    public int getId(Context context, String ref) {
        return getId(context, ref, context.getPackageName());
    }

    /**
     * Searches the given package instead of the caller's, so an id declared under another package
     * name can be found.
     */
    public int getId(Context context, String ref, String packageName) {
        return context.getResources().getIdentifier(ref, "id", packageName);
    }

    public int getLayoutId(Context context, String ref) {
        return getLayoutId(context, ref, context.getPackageName());
    }

    /**
     * Same as the id lookup but for the layout type; the two-argument form passes the context's
     * own package.
     */
    public int getLayoutId(Context context, String ref, String packageName) {
        return context.getResources().getIdentifier(ref, "layout", packageName);
    }

    public int getMenuId(Context context, String ref) {
        return context.getResources().getIdentifier(ref, "menu", context.getPackageName());
    }

    public int getStringId(Context context, String ref) {
        return context.getResources().getIdentifier(ref, "string", context.getPackageName());
    }

    public int getStyleId(Context context, String ref) {
        return context.getResources().getIdentifier(ref, "style", context.getPackageName());
    }
}
