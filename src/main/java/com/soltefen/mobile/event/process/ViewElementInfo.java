/*
 * Captures a view's properties for events: identifiers, selector, accessibility label, visible
 * bounds, clickability and tag, plus text, colour, line count, size, alignment, hint and input
 * type for TextViews. Callers fill an instance through the constructor or the chainable fill
 * methods, and can then set a transformation or encrypted text. The instance serializes to one of
 * three JSON shapes: the full element, a selector that identifies the view, or a location holding
 * only viewId and bounds. equals and hashCode compare every captured field except isTextView.
 */
package com.soltefen.mobile.event.process;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.EventJsonObject;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.MiscUtils;
import com.soltefen.mobile.view.ViewUtils;

import org.json.JSONObject;

public class ViewElementInfo implements JsonSerializable {

    /**
     * Visible text; toJson emits encryptedText in its place when that is set.
     */
    private String text;
    private String encryptedText;
    private Integer color;
    private Integer numberOfLines;
    private Integer size;
    /**
     * Visible bounds from ViewUtils.getVisibleBounds, serialized as loc in toJson and
     * toLocationJson but as rect in toSelectorJson.
     */
    private Rect loc;
    private String alignment;
    private String transformation;
    /**
     * setTransformation keeps this equal to transformation != null.
     */
    private boolean isRender;
    protected String id;
    protected String selector;
    protected String viewId;
    protected String accLabel;

    /**
     * Emitted twice in both JSON forms, under hint and under placeholder.
     */
    protected String hint;
    protected String inputType;
    private boolean clickable;

    protected String tag;
    private boolean isTextView;
    protected String tooltip;
    protected String className;

    /**
     * Maps the view's text alignment to left, center or right. With TEXT_ALIGNMENT_GRAVITY the
     * whole gravity value is matched against the listed constants, so Gravity.CENTER gives center
     * and Gravity.END gives right. Any unlisted alignment or gravity, such as
     * TEXT_ALIGNMENT_VIEW_START, falls back to left.
     */
    private static String resolveAlignment(TextView view) {
        switch (view.getTextAlignment()) {
            case View.TEXT_ALIGNMENT_GRAVITY:
                switch (view.getGravity()) {
                    case Gravity.CENTER:
                    case Gravity.CENTER_HORIZONTAL:
                        return "center";
                    case Gravity.RIGHT:
                    case Gravity.END:
                        return "right";
                    default:
                        return "left";
                }
            case View.TEXT_ALIGNMENT_TEXT_END:
            case View.TEXT_ALIGNMENT_VIEW_END:
                return "right";
            case View.TEXT_ALIGNMENT_CENTER:
                return "center";
            default:
                return "left";
        }
    }

    public ViewElementInfo() {
    }

    /**
     * Fills the general view fields first, then the TextView styling, and finally overwrites text
     * with the argument. The caller's text, even when null, therefore replaces what
     * fillFromTextView read from the view.
     */
    public ViewElementInfo(View view, String text, String selector, String viewId) {
        fillFromView(view, selector, viewId);
        if (view instanceof TextView) {
            fillFromTextView((TextView) view);
        }
        this.text = text;
    }


    /**
     * Collects the fields common to all views. For a TextView it also takes input type and hint,
     * but not the text or styling, which fillFromTextView adds. It overwrites only the fields it
     * sets and returns this for chaining.
     */
    public ViewElementInfo fillFromView(View view, String selector, String viewId) {
        id = ViewUtils.getViewId(view);
        this.selector = selector;
        this.viewId = viewId;
        accLabel = ViewUtils.toNonEmptyString(view.getContentDescription());
        className = view.getClass().getSimpleName();
        loc = ViewUtils.getVisibleBounds(view);
        clickable = ViewUtils.isInteractable(view);
        // The tag is stored through toString, so a tag object of any type becomes its string form.
        tag = view.getTag() == null ? null : view.getTag().toString();
        if (view instanceof TextView) {
            isTextView = true;
            TextView tv = (TextView) view;
            inputType = ViewUtils.getInputTypeName(tv.getInputType());
            hint = ViewUtils.toNonEmptyString(tv.getHint());
        }
        return this;
    }

    /**
     * Does the same collection as fillFromView, then drops the accessibility label and the tag
     * when either already contains the TextView's text. It does not store the text itself.
     * Example: text Pay with content description Pay now clears accLabel, while a tag of checkout
     * stays.
     */
    public ViewElementInfo fillFromViewWithText(View view, String selector, String viewId) {
        id = ViewUtils.getViewId(view);
        this.selector = selector;
        this.viewId = viewId;
        accLabel = ViewUtils.toNonEmptyString(view.getContentDescription());
        className = view.getClass().getSimpleName();
        loc = ViewUtils.getVisibleBounds(view);
        clickable = ViewUtils.isInteractable(view);
        tag = view.getTag() == null ? null : view.getTag().toString();
        if (view instanceof TextView) {
            isTextView = true;
            TextView tv = (TextView) view;
            inputType = ViewUtils.getInputTypeName(tv.getInputType());
            hint = ViewUtils.toNonEmptyString(tv.getHint());
            CharSequence text = tv.getText();
            // Every string contains the empty string, so an empty text would clear both fields;
            // the check runs the removal only for non-empty text.
            if (!TextUtils.isEmpty(text)) {
                if (!TextUtils.isEmpty(accLabel) && accLabel.contains(text)) {
                    accLabel = null;
                }
                if (!TextUtils.isEmpty(tag) && tag.contains(text)) {
                    tag = null;
                }
            }
        }
        return this;
    }

    /**
     * Reads the text-specific fields and overwrites text, hint, input type and class name. The
     * pixel text size is rounded, so 14.6 becomes 15.
     */
    public ViewElementInfo fillFromTextView(TextView view) {
        tooltip = ViewUtils.toNonEmptyString(view.getTooltipText());
        text = ViewUtils.toNonEmptyString(view.getText());
        hint = ViewUtils.toNonEmptyString(view.getHint());
        inputType = ViewUtils.getInputTypeName(view.getInputType());
        color = view.getCurrentTextColor();
        numberOfLines = view.getLineCount();
        size = Math.round(view.getTextSize());
        alignment = resolveAlignment(view);
        className = view.getClass().getSimpleName();
        isTextView = true;
        return this;
    }

    public String getClassName() {
        return className;
    }

    public Rect getRect() {
        return loc;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a base instance. Fields
     * are compared null-safely, and isTextView is left out, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewElementInfo that = (ViewElementInfo) o;
        return isRender == that.isRender &&
                clickable == that.clickable &&
                MiscUtils.equalsNullSafe(text, that.text) &&
                MiscUtils.equalsNullSafe(encryptedText, that.encryptedText) &&
                MiscUtils.equalsNullSafe(color, that.color) &&
                MiscUtils.equalsNullSafe(numberOfLines, that.numberOfLines) &&
                MiscUtils.equalsNullSafe(size, that.size) &&
                MiscUtils.equalsNullSafe(loc, that.loc) &&
                MiscUtils.equalsNullSafe(alignment, that.alignment) &&
                MiscUtils.equalsNullSafe(id, that.id) &&
                MiscUtils.equalsNullSafe(selector, that.selector) &&
                MiscUtils.equalsNullSafe(viewId, that.viewId) &&
                MiscUtils.equalsNullSafe(accLabel, that.accLabel) &&
                MiscUtils.equalsNullSafe(className, that.className) &&
                MiscUtils.equalsNullSafe(tooltip, that.tooltip) &&
                MiscUtils.equalsNullSafe(hint, that.hint) &&
                MiscUtils.equalsNullSafe(inputType, that.inputType) &&
                MiscUtils.equalsNullSafe(tag, that.tag) &&
                MiscUtils.equalsNullSafe(transformation, that.transformation);
    }

    public String getText() {
        return text;
    }

    public String getTransformation() {
        return transformation;
    }

    /**
     * Chains the fields with the multiplier 31 over the same fields that equals compares, so equal
     * objects share a hash.
     */
    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (encryptedText != null ? encryptedText.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (numberOfLines != null ? numberOfLines.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (loc != null ? loc.hashCode() : 0);
        result = 31 * result + (alignment != null ? alignment.hashCode() : 0);
        result = 31 * result + (transformation != null ? transformation.hashCode() : 0);
        result = 31 * result + (isRender ? 1 : 0);
        result = 31 * result + (clickable ? 1 : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (selector != null ? selector.hashCode() : 0);
        result = 31 * result + (viewId != null ? viewId.hashCode() : 0);
        result = 31 * result + (accLabel != null ? accLabel.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        result = 31 * result + (tooltip != null ? tooltip.hashCode() : 0);
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + (inputType != null ? inputType.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }

    public boolean isRender() {
        return isRender;
    }

    /**
     * Once set, toJson serializes this value instead of the plain text; equals and hashCode still
     * compare both.
     */
    public void setEncryptedText(String encryptedText) {
        this.encryptedText = encryptedText;
    }


    /**
     * Holds only viewId and the bounds under loc.
     */
    public JSONObject toLocationJson() {
        EventJsonObject selectorJsonObj = new EventJsonObject();
        JsonUtils.safePut(selectorJsonObj, "viewId", viewId);
        JsonUtils.safePut(selectorJsonObj, "loc", JsonUtils.rectToJson(loc));
        return selectorJsonObj;
    }

    /**
     * Holds identifying fields only, with no text, colour, size, alignment or transformation; the
     * bounds go under rect.
     */
    public JSONObject toSelectorJson() {
        EventJsonObject selectorJsonObj = new EventJsonObject();
        JsonUtils.safePut(selectorJsonObj, "id", id);
        JsonUtils.safePut(selectorJsonObj, "selector", selector);
        JsonUtils.safePut(selectorJsonObj, "viewId", viewId);
        JsonUtils.safePut(selectorJsonObj, "accLabel", accLabel);
        JsonUtils.safePut(selectorJsonObj, "className", className);
        JsonUtils.safePut(selectorJsonObj, "tooltip", tooltip);
        JsonUtils.safePut(selectorJsonObj, "hint", hint);
        JsonUtils.safePut(selectorJsonObj, "placeholder", hint);
        JsonUtils.safePut(selectorJsonObj, "inputType", inputType);
        JsonUtils.safePut(selectorJsonObj, "rect", JsonUtils.rectToJson(loc));
        JsonUtils.safePut(selectorJsonObj, "tag", tag);
        return selectorJsonObj;
    }

    /**
     * isRender follows whether a transformation is present, so passing null clears both; returns
     * this for chaining.
     */
    public ViewElementInfo setTransformation(String transformation) {
        isRender = transformation != null;
        this.transformation = transformation;
        return this;
    }

    /**
     * The text key carries encryptedText when set and the plain text otherwise; colour goes
     * through colorToJson, and clickability is written as isClickable.
     */
    @Override
    public JSONObject toJson() {
        EventJsonObject jsonObj = new EventJsonObject();
        JsonUtils.safePut(jsonObj, "color", JsonUtils.colorToJson(color));
        JsonUtils.safePut(jsonObj, "numberOfLines", numberOfLines);
        JsonUtils.safePut(jsonObj, "size", size);
        JsonUtils.putSafely(jsonObj, "text", encryptedText == null ? text : encryptedText);
        JsonUtils.safePut(jsonObj, "loc", JsonUtils.rectToJson(loc));
        JsonUtils.safePut(jsonObj, "alignment", alignment);
        JsonUtils.safePut(jsonObj, "transformation", transformation);
        JsonUtils.safePut(jsonObj, "isRender", isRender);
        JsonUtils.safePut(jsonObj, "id", id);
        JsonUtils.safePut(jsonObj, "viewId", viewId);
        JsonUtils.safePut(jsonObj, "accLabel", accLabel);
        JsonUtils.safePut(jsonObj, "className", className);
        JsonUtils.safePut(jsonObj, "tooltip", tooltip);
        JsonUtils.safePut(jsonObj, "hint", hint);
        JsonUtils.safePut(jsonObj, "placeholder", hint);
        JsonUtils.safePut(jsonObj, "inputType", inputType);
        JsonUtils.safePut(jsonObj, "tag", tag);
        JsonUtils.safePut(jsonObj, "isClickable", clickable);
        return jsonObj;
    }

    @Override
    public String toString() {
        return "ViewElementInfo{" +
                "text='" + text + '\'' +
                ", encryptedText='" + JsonUtils.nullToString(encryptedText) + '\'' +
                ", color=" + JsonUtils.nullToString(color) +
                ", numberOfLines=" + JsonUtils.nullToString(numberOfLines) +
                ", size=" + JsonUtils.nullToString(size) +
                ", loc=" + JsonUtils.nullToString(loc) +
                ", alignment='" + JsonUtils.nullToString(alignment) + '\'' +
                ", transformation='" + JsonUtils.nullToString(transformation) + '\'' +
                ", id='" + id + '\'' +
                ", selector='" + selector + '\'' +
                ", viewId='" + viewId + '\'' +
                ", accLabel='" + accLabel + '\'' +
                ", className='" + className + '\'' +
                ", hint='" + tooltip + '\'' +
                ", placeholder='" + hint + '\'' +
                ", inputType='" + inputType + '\'' +
                ", tag='" + tag + '\'' +
                ", isClickable='" + clickable + '\'' +
                '}';
    }
}
