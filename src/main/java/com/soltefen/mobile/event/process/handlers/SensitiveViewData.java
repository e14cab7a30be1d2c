/*
 * Records one on-screen view as a fixed set of values: its bounds, text, visibility flags, draw
 * order id, depth and two hash codes. The static factories read the text and hash codes from the
 * live View and take its bounds either from a cache or from a fresh measurement. They build a
 * ViewElementInfo only for displayed views with non-empty text whose flags mark them suppressed.
 * Equality and hashing use only bounds and text, so records of different views at the same place
 * with the same text count as duplicates.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.view.ViewUtils;

public class SensitiveViewData {

    public final Rect location;
    public final String drawOrderId;
    public final VisibilityFlags flags;
    public final String text;
    public final ViewElementInfo textInfo;
    public final int viewHashCode; //log purpose
    public final int systemHashCode; //log purpose
    public final float translationZ;
    
    public SensitiveViewData(Rect location, String text, VisibilityFlags flags, ViewElementInfo textInfo, int viewHashCode, int systemHashCode, String drawOrderId, float translationZ) {
        this.location = location;
        this.text = text;
        this.flags = flags;
        this.textInfo = textInfo;
        this.viewHashCode = viewHashCode;
        this.systemHashCode = systemHashCode;
        this.drawOrderId = drawOrderId;
        this.translationZ = translationZ;
    }

    public String getDrawOrderId() {
        return drawOrderId;
    }

    public VisibilityFlags getFlags() {
        return flags;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof SensitiveViewData)) {
            return false;
        }
        SensitiveViewData other = ((SensitiveViewData) obj);
        // Flags, depth and hash codes are ignored here. Location must be non-null, while text may
        // be null because TextUtils.equals treats two nulls as equal.
        return location.equals(other.location) && TextUtils.equals(text, other.text);
    }
    
    public Rect getLocation() {
        return location;
    }

    public Rect getVisibleLocation() {
        // Returns null only when the flags mark the view suppressed and it has text. An
        // unsuppressed view, or one with null or empty text, keeps its bounds. Flags must be
        // non-null here.
        return (!getFlags().isSuppressed() || TextUtils.isEmpty(getText())) ? getLocation() : null;
    }

    public int getSystemHashCode() {
        return systemHashCode;
    }

    @Override
    public int hashCode() {
        // Hashes the Rect's string form joined with the text, so records that are equal under
        // equals hash alike. A null text contributes the word null.
        return (location + text).hashCode();
    }

    public String getText() {
        return text;
    }

    public ViewElementInfo getTextInfo() {
        return textInfo;
    }
    
    public float getTranslationZ() {return translationZ;}

    public static SensitiveViewData create(View view, VisibilityFlags flags, String drawOrderId, float zeroDepth, Rect bounds) {

        String text = ViewUtils.getTextOf(view);
        // The cast requires that any view passing these checks is a TextView. Text info stays null
        // when the text is empty or the flags do not call for it.
        ViewElementInfo viewTextInfo = (!TextUtils.isEmpty(text) && shouldCreateTextInfo(flags, view)) ? new ViewElementInfo((TextView)view, text, null, null)
                .setTransformation(flags.getTransformation()) : null;
        int viewHashCode = view.hashCode();
        // The identity hash is kept alongside hashCode because a View subclass may override
        // hashCode.
        int systemHashCode = System.identityHashCode(view);

        // zeroDepth becomes the record's translationZ.
        return new SensitiveViewData(bounds, text, flags, viewTextInfo, viewHashCode, systemHashCode, drawOrderId, zeroDepth);
    }

    public static SensitiveViewData createFromView(View view, VisibilityFlags flags, String drawOrderId, float zeroDepth, boolean useCachedBounds, boolean scrollView) {

        // Cached bounds ignore scrollView; only a fresh measurement receives it.
        Rect bounds = useCachedBounds ? ViewUtils.getCachedBounds(view) : ViewUtils.getBounds(view, scrollView);

        return create(view, flags, drawOrderId, zeroDepth, bounds);
    }

    public static boolean shouldCreateTextInfo(VisibilityFlags flags, View view) {
        // A null flags object yields false instead of throwing.
        return flags != null && flags.isSuppressed() && ViewUtils.isDisplayed(view); // create text info only for supressed text
    }
    
    @Override
    public String toString() {
        return "SensitiveViewData{" +
                "text='" + text + '\'' +
                ", drawOrderId='" + drawOrderId + '\'' +
                ", loc=" + location +
                ", translationZ=" + translationZ +
                ", flags=" + flags +
                ", textInfo=" + textInfo +
                ", viewsHashCode=" + viewHashCode +
                ", systemHashCode=" + systemHashCode +
                '}';
    }
}
