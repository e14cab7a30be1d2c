/*
 * Resolves a resource name to its generated integer id at run time by calling
 * Resources.getIdentifier with a fixed resource type per method. Most methods search the context's
 * own package. The getLayoutId and getId overloads that take packageName search that package
 * instead, and their shorter overloads delegate to them.
 */
package com.renvetro.mobile.pt3.util;

import android.content.Context;

/**
 * 获取资源的工具类
 */
public class ResourcesUtils {

    public int getDrawableId(Context mContext, String resourceName) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found; e.g. "ic_logo" looks up drawable/ic_logo.
        return mContext.getResources().getIdentifier(resourceName, "drawable", mContext.getPackageName());
    }

    public int getLayoutId(Context mContext, String resourceName) {
        return getLayoutId(mContext, resourceName, mContext.getPackageName());
    }

    public int getLayoutId(Context mContext, String resourceName, String packageName) {
        // packageName decides whose resource table is searched, so ids from a package other than
        // the context's can be resolved.
        return mContext.getResources().getIdentifier(resourceName, "layout", packageName);
    }

    public int getAnimId(Context mContext, String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "anim", mContext.getPackageName());
    }

    public int getId(Context mContext, String resourceName) {
        return getId(mContext, resourceName, mContext.getPackageName());
    }

    public int getId(Context mContext, String resourceName, String packageName) {
        // Same lookup as getLayoutId but for view ids declared in layouts or id resources.
        return mContext.getResources().getIdentifier(resourceName, "id", packageName);
    }

    public int getStringId(Context mContext, String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
    }

    public int getStyleId(Context mContext, String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "style", mContext.getPackageName());
    }

    public int getMenuId(Context mContext, String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "menu", mContext.getPackageName());
    }

    public int getColorId(Context mContext, String resourceName) {
        // Returns the color resource id, not the color value; callers still need to resolve it
        // through Resources to get the color.
        return mContext.getResources().getIdentifier(resourceName, "color", mContext.getPackageName());
    }

    public int getDimenId(Context mContext, String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "dimen", mContext.getPackageName());
    }
}
