/*
 * Shows or hides every child at once by switching each between VISIBLE and GONE from one expanded
 * flag. expand, collapse and toggle set the flag and reapply it, and inflation applies it too, so
 * children declared in XML start hidden.
 */
package com.renvetro.mobile.framework.ui.views.exp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A panel that shows or hides its content; it starts collapsed. */
public class ExpansionLayout extends FrameLayout {

    private boolean expanded = false;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML are only attached by this point, so the collapsed state is applied
        // here to hide them.
        applyState();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animated) {
        expanded = true;
        applyState();
    }

    public void collapse(boolean animated) {
        expanded = false;
        applyState();
    }

    /** Expands a collapsed panel and collapses an expanded one. */
    public void toggle(boolean animated) {
        if (expanded) {
            collapse(animated);
        } else {
            expand(animated);
        }
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            // GONE rather than INVISIBLE, so a collapsed panel takes no space in the layout.
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        requestLayout();
    }
}
