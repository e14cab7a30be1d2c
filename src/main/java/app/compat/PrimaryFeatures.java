/*
 * Declares one Play services Feature at version 1, named by an indexed string lookup, plus a
 * one-element array holding it.
 */
package app.compat;

import com.google.android.gms.common.Feature;

import kdkj.strings.StringIndexer;

public final class PrimaryFeatures {
    public static final Feature primaryFeature = new Feature(StringIndexer._getString("6683"), 1L);
    public static final Feature[] primaryFeatures = new Feature[]{primaryFeature};
}
