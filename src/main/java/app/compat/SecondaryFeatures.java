/*
 * Declares one Play services Feature at version 7, named by an indexed string lookup, plus a
 * one-element array holding it.
 */
package app.compat;

import com.google.android.gms.common.Feature;

import kdkj.strings.StringIndexer;

public final class SecondaryFeatures {
    public static final Feature secondaryFeature = new Feature(StringIndexer._getString("6744"), 7L);
    public static final Feature[] secondaryFeatures = new Feature[]{secondaryFeature};
}
