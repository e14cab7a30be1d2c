package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

/**
 * Pill-shaped button with a title and an optional icon, read from the ctaTertiaryBtn attributes.
 */
public class CitiPillButton extends LinearLayout
{
    private TextView labelView;
    private String label;
    private Drawable rightIcon;
    private ImageView imageView;
    private LinearLayout prntLyt;
    /**
     * Label announced for the click action. The delegate reads this field each time node info is
     * built, so later changes take effect.
     */
    public String activateString = "activate";

    public CitiPillButton(Context context)
    {
        super(context);
        initializeViews(context);
        onFinishInflate();
    }

    public CitiPillButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttrs(attrs);
        initializeViews(context);

    }

    public CitiPillButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initializeViews(context);
    }

    /**
     * Always intercepts, so child views never receive touch events and the whole pill handles
     * them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return true;
    }

    /**
     * Inflates the pill button layout into this view
     */
    private void initializeViews(Context context)
    {
        // Inflated with this view as root, so the layout's children attach directly under it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null)
        {
            inflater.inflate(com.renvetro.mobile.framework.ui.AppResources.layout.pill_button, this);
        }
    }

    /**
     * Read title text and icon from the attributes
     *
     * @param attrs view attributes
     */
    private void readAttrs(AttributeSet attrs)
    {
        // Runs before inflation; the values are kept in fields and applied in onFinishInflate.
        TypedArray a = getContext()
                .getTheme()
                .obtainStyledAttributes(attrs, AppResources.styleable.ctaTertiaryBtn, 0, 0);

        try
        {
            label = a.getString(AppResources.styleable.ctaTertiaryBtn_cta_ter_title);
            rightIcon = a.getDrawable(AppResources.styleable.ctaTertiaryBtn_cta_ter_rightIcon);
        }
        finally
        {
            // Recycled in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }
    }

    /**
     * Return the title TextView
     *
     * @return the title view, null before inflation finished
     */
    public TextView getLabelView()
    {
        return labelView;
    }

    /**
     * Return the title text
     *
     * @return the title text, or null when the title view is missing
     */
    public String getTertiaryTitleText()
    {
        return labelView != null ? labelView.getText().toString() : null;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // These references are set only here, after inflation (called directly by the
        // context-only constructor). The setters below depend on them.
        labelView = ((TextView) findViewById(AppResources.ViewIds.title));
        imageView = (ImageView) findViewById(AppResources.ViewIds.left_icon);
        prntLyt = (LinearLayout) findViewById(com.renvetro.mobile.framework.ui.AppResources.ViewIds.prntlyt);
        if (!TextUtils.isEmpty(label))
        {
            labelView.setText(label);
        }
        if (rightIcon != null)
        {
            // The icon is shown only when an attribute supplies one; otherwise the layout's own
            // visibility stays.
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(rightIcon);
        }
        // Checked once, at inflation. If accessibility is turned on later, the role and action are
        // not added.
        if (AccessibilityManager.getAccessibilityEnabled())
        {
            AccessibilityManager.addAccessInfoRoleDesc(prntLyt, "Button");
            ViewCompat.setAccessibilityDelegate(prntLyt, new AccessibilityDelegateCompat()
            {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
                {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // 16 is the click action id, announced with a custom label
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, activateString));
                }
            });
        }
    }


    /**
     * Setter for background property
     *
     * @param drawable background resource for the parent layout
     */
    public void setColor(int drawable)
    {
        prntLyt.setBackgroundResource(drawable);
    }

    /**
     * Set and show the icon next to the title
     *
     * @param drawable Drawable
     */
    public void setLeftIcon(Drawable drawable)
    {
        // Null leaves the icon as it is.
        if (drawable != null)
        {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Set the content description of the parent layout when accessibility is enabled
     *
     * @param parent content description
     */
    public void setParentContentDesc(String parent)
    {
        if (AccessibilityManager.getAccessibilityEnabled() && parent != null)
        {
            prntLyt.setContentDescription(parent);
        }
    }


    /**
     * Setter for TextView
     *
     * @param text string value which needs to be shown in the text view,may be set to null.
     */
    public void setTertiaryTitleText(String text)
    {
        // Null or empty text keeps the current title.
        if (!TextUtils.isEmpty(text))
        {
            labelView.setText(text);
        }
    }
}
