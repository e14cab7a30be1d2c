/*
 * Holds a snapshot of one view's identity, text, state flags, bounds and tree position, together
 * with a Builder that produces it. Callers fill the Builder's public fields, then call build.
 * build masks sensitive values, derives a tag name when none was given, turns CharSequences into
 * Strings and maps a zero view hash to -1. Only text and description remain assignable after
 * construction.
 */
package com.soltefen.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Data object. contains information about a view
 */
public class ViewInfo {

    public final Class<?> viewClass;
    public final String id;
    public final int viewHash;
    public String text;
    public String description;
    public final String hint;
    public final String tagName;
    public final boolean isClickable;
    public final boolean isSecure;
    public final boolean isFocusable;
    public final boolean isEnabled;
    public final String valueText;
    public final Rect bounds;
    public final boolean isSelected;
    public final boolean isCheckable;
    public final String selector;
    public final String viewId;
    public final float scale;
    public final boolean isShown;
    public final Context context;
    public final Resources resources;
    public final int inputType;
    public final int depth;
    public final int index;
    public final String path;
    public final String label;

    public ViewInfo(Class<?> viewClass, String id, int viewHash, String text, String description, String hint,
                       String tagName, String valueText, Rect bounds, boolean isClickable, boolean isSecure, boolean isFocusable, boolean isEnabled, boolean isSelected, boolean isCheckable, String selector, String viewId,
                       float scale, boolean isShown, Context context, Resources resources, int inputType, int depth, int index, String path, String label) {
        this.viewClass = viewClass;
        this.id = id;
        this.viewHash = viewHash;
        this.text = text;
        this.description = description;
        this.hint = hint;
        this.tagName = tagName;
        this.isClickable = isClickable;
        this.isSecure = isSecure;
        this.isFocusable = isFocusable;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isCheckable = isCheckable;
        this.valueText = valueText;
        this.bounds = bounds;
        this.selector = selector;
        this.viewId = viewId;
        this.scale = scale;
        this.isShown = isShown;
        this.context = context;
        this.resources = resources;
        this.inputType = inputType;
        this.depth = depth;
        this.index = index;
        this.path = path;
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getInputType() {
        return inputType;
    }

    public String getSelector() {
        return selector;
    }

    public String getValueText() {
        return valueText;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public Class<?> getViewClass() {
        return viewClass;
    }

    public String getViewId() {
        return viewId;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isFocusable() {
        return isFocusable;
    }

    public boolean isSecure() {
        return isSecure;
    }

    @Override
    public String toString() {
        // Prints only some of the fields, and every '%' in the assembled text becomes '-', so the
        // result holds no percent sign.
        return ("ViewInfo{" +
                "viewClass=" + viewClass +
                ", id='" + id + '\'' +
                ", viewHash=" + viewHash +
                ", text=" + text +
                ", isShown=" + isShown +
                ", desc=" + description +
                ", hint=" + hint +
                ", selector=" + selector +
                ", viewId=" + viewId + '}').replace('%', '-');
    }

    /**
     * Holds the raw inputs. build overwrites selector, viewId, description, id, hint, tagName and
     * valueText in place, so after build the Builder itself holds the masked values.
     */
    public static class Builder {
        public int viewHash;
        public CharSequence text;

        public Context context;

        public Resources resources;

        public CharSequence hint;
        /**
         * Defaults to -1 when never set, which differs from InputType.TYPE_NULL (0).
         */
        public int inputType = -1;

        public Class<?> viewClass;
        /**
         * When true, build replaces the identifying strings of a sensitive (secure or focusable)
         * view with asterisks.
         */
        public boolean maskSensitive;

        public String id;

        public String tagName;
        public String valueText;
        public CharSequence description;
        public Rect bounds;
        public float scale = 1.0f;

        public boolean isShown = true;
        public boolean isClickable;
        public boolean isSecure;
        public boolean isFocusable;
        public boolean isEnabled;
        public boolean isSelected;
        public boolean isCheckable;
        public String selector;

        public String viewId;

        public int depth;

        public int index;

        public String path;
        public String label;

        /**
         * Returns null for a secure view or an unknown class. For an EditText subclass it uses the
         * description argument, otherwise the text, each only when non-empty. Example: a TextView
         * with text "Save" gives "Save"; an EditText with an empty description gives null.
         */
        public static String pickTextValue(Class<?> viewClass,
                                           CharSequence description,
                                           CharSequence text,
                                           boolean isSecure) {
            String value = null;
            if (!isSecure && viewClass != null) {
                if (EditText.class.isAssignableFrom(viewClass)) {
                    value = !TextUtils.isEmpty(description) ? description.toString() : value;
                } else {
                    value = !TextUtils.isEmpty(text) ? text.toString() : value;
                }
            }
            return value;
        }

        public ViewInfo build() {
            // Focusable views count as sensitive as well as secure ones, so masking and the
            // tag-name fallback treat both alike.
            boolean isSensitive = isSecure || isFocusable;
            if (maskSensitive && isSensitive) {
                selector = "*****";
                viewId = "*****";
                description = "*****";
                id = "*****";
                hint = "*****";
            }

            // The hint is passed in the description slot, so an EditText's derived tag name comes
            // from its hint. For a sensitive view pickTextValue yields null, leaving tagName null.
            if (TextUtils.isEmpty(tagName)) {
                tagName = pickTextValue(viewClass, hint, text, isSensitive);
            }
            // Masks description and valueText when they contain the text. Example: text "1234" and
            // valueText "PIN 1234" makes valueText "*****".
            if (isSensitive && !TextUtils.isEmpty(text)) {
                if (!TextUtils.isEmpty(description) && description.toString().contains(text)) {
                    description = "*****";
                }

                if (!TextUtils.isEmpty(valueText) && valueText.contains(text)) {
                    valueText = "*****";
                }
            }

            // A zero hash is stored as -1, and null CharSequences stay null instead of becoming
            // the string "null".
            return new ViewInfo(viewClass, id, (viewHash == 0 ? -1 : viewHash),
                    text != null ? text.toString() : null,
                    description != null ? description.toString() : null,
                    hint != null ? hint.toString() : null, tagName, valueText, bounds,
                    isClickable, isSecure, isFocusable, isEnabled, isSelected, isCheckable, selector,
                    viewId, scale, isShown, context, resources, inputType, depth, index, path, label);
        }
    }
}
