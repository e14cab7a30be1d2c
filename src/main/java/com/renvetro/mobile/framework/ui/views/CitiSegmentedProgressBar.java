/*
 * A wrapper that inflates a layout containing a HorizontalLoading bar and configures it with white
 * dividers, a corner radius and a two-color shader taken from the theme. It forwards start, pause,
 * reset and range calls to that bar. Colors are resolved in the constructors. For XML-inflated
 * views, the inner bar is looked up and configured in onFinishInflate; the context-only
 * constructor does this directly, since it never gets onFinishInflate. Every forwarding method
 * needs progress_bar, so none may be called before that setup has run.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiSegmentedProgressBar extends RelativeLayout
{
    HorizontalLoading progress_bar;
    int startColor, endColor;

    public CitiSegmentedProgressBar(Context context)
    {
        super(context);
        initializeViews(context);
        // With null attrs, only the theme colors are read; setup then runs here because no
        // onFinishInflate call follows.
        readAttrs(null);
        progress_bar = findViewById(AppResources.ViewIds.progress_bar);
        setupSegmentedProgressBar();
    }

    public CitiSegmentedProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeViews(context);
        readAttrs(attrs);
    }

    public CitiSegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
        readAttrs(attrs);
    }

    /**
     * Inflates the progress layout into this view
     */
    private void initializeViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null)
        {
            inflater.inflate(AppResources.layout.progress_layout, this);
        }
    }

    private void readAttrs(AttributeSet attrs)
    {
        TypedArray a = getContext()
                .getTheme()
                .obtainStyledAttributes(attrs, AppResources.styleable.CitiButton, 0, 0);

        try
        {
            TypedValue typedValue = new TypedValue();
            // Both theme attributes must resolve to color resources, because resourceId is what
            // getColor receives; a theme lacking them leaves resourceId at 0, which is not a
            // loadable color.
            getContext().getTheme().resolveAttribute(AppResources.attr.citiSegmentedStart, typedValue, true);
            startColor = ContextCompat.getColor(getContext(), typedValue.resourceId);

            typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(AppResources.attr.citiSegmentedEnd, typedValue, true);
            endColor = ContextCompat.getColor(getContext(), typedValue.resourceId);
        }
        finally
        {
            a.recycle();
        }
    }


    private void setMaxValue(float value)
    {

        progress_bar.setMaxValue(10000.0f);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        progress_bar = findViewById(AppResources.ViewIds.progress_bar);
        setupSegmentedProgressBar();
    }


    public void pause()
    {
        progress_bar.pause();
    }

    public void reset()
    {
        progress_bar.reset();
    }

    public void setRange(float value)
    {
        progress_bar.setRange(value);
    }


    public void setShaderColor(int startColor, int endColor)
    {
        this.startColor = startColor;
        this.endColor = endColor;
        // Setup reapplies every setting, not just the shader, and invalidate asks the bar to
        // redraw with the new colors.
        setupSegmentedProgressBar();
        progress_bar.invalidate();
    }

    public void setupSegmentedProgressBar()
    {
        progress_bar.setDividerColor(Color.WHITE);
        progress_bar.setDividerEnabled(true);
        progress_bar.enableAutoProgressView(1000L);
        progress_bar.setDividerWidth(5.0f);
        progress_bar.setCornerRadius(getResources().getDimension(AppResources.dimen.size10dp));
        // Colors are passed as a two-element array with startColor first; a later setShaderColor
        // replaces both.
        progress_bar.setShader(new int[]{startColor, endColor});
    }

    public void start()
    {
        progress_bar.resume();
    }
}
