/*
 * Shows one notification row, a title, an optional subtitle and a left icon inside an inner
 * layout, inflated into this view. Constructors given an AttributeSet first read the title,
 * subtitle, icon and icon tint from styled attributes, then inflate and call finishInflate, which
 * finds the child views and applies those values. onFinishInflate repeats the same steps after XML
 * inflation. The title and subtitle setters change the child views directly and, when
 * AccessibilityManager reports accessibility enabled, can announce the text and move accessibility
 * focus to it.
 */
package com.renvetro.mobile.framework.ui.views.ui_helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiNotificationPopup extends LinearLayout {
    private View view;
    private TextView labelView, subTitleTxtView;
    private ImageView imageView;
    private LinearLayout parentLayout;
    private String subTitle;
    private String label;
    /**
     * Tint for the left icon; it is applied only in finishInflate and onFinishInflate, so a later
     * setIconColor shows only when one of those runs again.
     */
    private int progressColor;
    private Drawable leftIcon;
    /**
     * Marks an absent tint; because 0 is also a fully transparent colour, a transparent tint
     * counts as unset and no filter is applied.
     */
    private static final int UNDEFINED = 0;

    /**
     * Without attributes the fields stay null or 0, so finishInflate only finds the child views.
     */
    public CitiNotificationPopup(Context context) {
        super(context);
        initializeViews(context);
    }

    public CitiNotificationPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation because finishInflate, called from initializeViews,
        // applies the fields they fill.
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiNotificationPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(AppResources.layout.citi_notification_layout, this);
            finishInflate();
        }
    }

    private void readAttrs(AttributeSet attrs) {
        Context context = getContext();
        // With 0 for both the default style attribute and resource, values come only from attrs
        // and the theme.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                AppResources.styleable.citi_notification,
                0, 0);
        try {
            label = ta.getString(AppResources.styleable.citi_notification_notify_title);
            leftIcon = ta.getDrawable(AppResources.styleable.citi_notification_notify_leftIcon);
            subTitle = ta.getString(AppResources.styleable.citi_notification_notify_sub_title);
            // getColor returns UNDEFINED when the attribute is absent.
            progressColor = ta.getColor(AppResources.styleable.citi_notification_notify_icon_color, UNDEFINED);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            ta.recycle();
        }
    }

    private void finishInflate() {
        labelView = view.findViewById(AppResources.ViewIds.notifyTitle);
        subTitleTxtView = view.findViewById(AppResources.ViewIds.notifySubTitle);
        imageView = view.findViewById(AppResources.ViewIds.leftIcon);
        parentLayout = view.findViewById(AppResources.ViewIds.notificationParentLL);
        if (label != null && !label.equals("")) {
            labelView.setText(label);
        }
        // The subtitle view is made visible only when there is text; otherwise its layout
        // visibility is left as it is.
        if (subTitle != null && !subTitle.equals("")) {
            subTitleTxtView.setVisibility(VISIBLE);
            subTitleTxtView.setText(subTitle);
        }
        if (leftIcon != null) {
            imageView.setImageDrawable(leftIcon);
        }
        if (progressColor != UNDEFINED) {
            // SRC_IN keeps the icon's shape and replaces its colours with the tint.
            imageView.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        }
    }


    public String getSubTitleText() {
        // Reads the text the view shows, not the subTitle field, which setSubTitleText does not
        // update; it is null only before the view is found.
        return subTitleTxtView != null ? subTitleTxtView.getText().toString() : null;
    }

    public String getTitleText() {
        return labelView != null ? labelView.getText().toString() : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Repeats finishInflate so the attribute values are applied again once the framework
        // finishes XML inflation.
        labelView = view.findViewById(AppResources.ViewIds.notifyTitle);
        subTitleTxtView = view.findViewById(AppResources.ViewIds.notifySubTitle);
        imageView = view.findViewById(AppResources.ViewIds.leftIcon);
        parentLayout = view.findViewById(AppResources.ViewIds.notificationParentLL);
        if (label != null && !label.equals("")) {
            labelView.setText(label);
        }
        if (subTitle != null && !subTitle.equals("")) {
            subTitleTxtView.setVisibility(VISIBLE);
            subTitleTxtView.setText(subTitle);
        }
        if (leftIcon != null) {
            imageView.setImageDrawable(leftIcon);
        }
        if (progressColor != UNDEFINED) {
            imageView.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (parentLayout != null) {
            parentLayout.setBackgroundColor(color);
        }
    }

    public void setIconColor(int color) {
        progressColor = color;
    }

    /**
     * A null drawable is ignored, keeping the current icon and visibility; any other drawable also
     * makes the image view visible.
     */
    public void setLeftIcon(Drawable resId) {
        if (resId != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(resId);
        }
    }

    public void setSubTitleText(String subTitle) {
        // Announces by default; the two-argument form lets callers set text without announcing it.
        setSubTitleText(subTitle, true);
    }

    public void setTitleText(String label) {
        setTitleText(label, true);
    }


    public void setSubTitleText(String subTitle, boolean announce) {
        if (subTitle != null && !subTitle.equals("")) {
            subTitleTxtView.setVisibility(VISIBLE);
            subTitleTxtView.setText(subTitle);
            // The subtitle is announced only when no title is stored; setTitleText stores its
            // argument, so calling it first with text suppresses this, e.g. title "Saved" then
            // subtitle "2 files" announces only "Saved".
            if ((label == null || label.isEmpty()) && AccessibilityManager.getAccessibilityEnabled() && announce) {
                subTitleTxtView.announceForAccessibility(subTitle);
                subTitleTxtView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        }
    }

    public void setTitleText(String label, boolean announce) {
        // Stored even when null or empty so a later setSubTitleText can tell whether a title
        // exists; an empty label leaves the old text in labelView.
        this.label = label;
        if (label != null && !label.equals("")) {
            labelView.setText(label);
            if (AccessibilityManager.getAccessibilityEnabled() && announce) {
                labelView.announceForAccessibility(label);
                // Moving accessibility focus puts the screen reader on the title after the
                // announcement.
                labelView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        }
    }
}
