// Stand-in for the session-recording SDK's MaskedView (com.soltefen.mobile.lifecycle), which no registry
// serves: one view rule of a screen's masking rules. Called members only: the view types it names and its
// group name (the rules use them to decide whether to mask images and text), and the view definition
// ViewMaskManager builds (from a view or from the masking config) with the flags a matching view gets.
package com.soltefen.mobile.lifecycle;

import android.text.TextUtils;
import android.util.SparseArray;

import com.soltefen.mobile.VisibilityFlags;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MaskedView {

    private Collection<String> viewTypes = Collections.emptyList();
    private String groupName;

    public MaskedView() {
    }

    private int id = -1;
    private String idName;
    private CharSequence accLabel;
    private String screenName;
    private List<?> paths;
    private Set<String> rules;
    private String className;
    private Object tag;
    private SparseArray<Object> taggedFlags;
    private String text;
    private String textRegex;
    private String hint;
    private String inputType;
    private String tooltipText;
    private Integer viewHash;
    private VisibilityFlags flags;
    private boolean useLayerType;

    public MaskedView(int id, String idName, CharSequence accLabel, String screenName, List<?> paths, Set<String> rules,
                      String className, Object tag, SparseArray<Object> taggedFlags, String text, String textRegex,
                      String hint, String inputType, String tooltipText, Integer viewHash, VisibilityFlags flags,
                      boolean useLayerType) {
        this.id = id;
        this.idName = idName;
        this.accLabel = accLabel;
        this.screenName = screenName;
        this.paths = paths;
        this.rules = rules;
        this.className = className;
        this.tag = tag;
        this.taggedFlags = taggedFlags;
        this.text = text;
        this.textRegex = textRegex;
        this.hint = hint;
        this.inputType = inputType;
        this.tooltipText = tooltipText;
        this.viewHash = viewHash;
        this.flags = flags;
        this.useLayerType = useLayerType;
    }

    public VisibilityFlags getFlags() {
        return flags;
    }

    // The setters below fill a reusable definition from the view being visited (SensitiveViewDetector).
    private String treePath;

    public void setViewHashCode(int viewHash) {
        this.viewHash = viewHash;
    }

    public void setContentDescription(CharSequence accLabel) {
        this.accLabel = accLabel;
    }

    public void setViewIdHash(int id) {
        this.id = id;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public void setSimpleName(String className) {
        this.className = className;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTagValue(int key, Object value) {
        if (taggedFlags == null) {
            taggedFlags = new SparseArray<>();
        }
        taggedFlags.put(key, value);
    }

    /** A rule key the view fulfils (e.g. "hasBackgroundBitmapDrawable"). */
    public void addFlag(String flag) {
        if (rules == null || rules.isEmpty()) {
            rules = new HashSet<>();
        }
        rules.add(flag);
    }

    public void setTooltip(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    /** Clears the definition for the next view. */
    public void reset() {
        id = -1;
        idName = null;
        accLabel = null;
        screenName = null;
        paths = null;
        rules = null;
        className = null;
        tag = null;
        taggedFlags = null;
        text = null;
        textRegex = null;
        hint = null;
        inputType = null;
        tooltipText = null;
        viewHash = null;
        flags = null;
        treePath = null;
    }

    /**
     * Whether a view (described by a definition built from it) fits this rule: every property the rule
     * names must equal the view's (the class by simple or full name, text also by textRegex, rule keys
     * among the view's flags). Selectors and paths are not evaluated here, so a rule naming only those fits no view.
     */
    public boolean matches(MaskedView view, Class<?> viewClass) {
        boolean named = false;
        if (id != -1) {
            if (id != view.id) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(accLabel)) {
            if (view.accLabel == null || !TextUtils.equals(accLabel, view.accLabel.toString())) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(className)) {
            if (viewClass == null || !(className.equals(viewClass.getSimpleName()) || className.equals(viewClass.getName()))) return false;
            named = true;
        }
        if (tag != null) {
            if (!Objects.equals(String.valueOf(tag), String.valueOf(view.tag))) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.equals(text, view.text)) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(textRegex)) {
            if (view.text == null || !view.text.matches(textRegex)) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(hint)) {
            if (!TextUtils.equals(hint, view.hint)) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(inputType)) {
            if (!TextUtils.equals(inputType, view.inputType)) return false;
            named = true;
        }
        if (!TextUtils.isEmpty(tooltipText)) {
            if (!TextUtils.equals(tooltipText, view.tooltipText)) return false;
            named = true;
        }
        if (rules != null && !rules.isEmpty()) {
            if (view.rules == null || !view.rules.containsAll(rules)) return false;
            named = true;
        }
        return named;
    }

    public Collection<String> getViewTypes() {
        return viewTypes;
    }

    public String getGroupName() {
        return groupName;
    }
}
