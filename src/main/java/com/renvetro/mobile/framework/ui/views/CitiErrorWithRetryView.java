/*
 * An error view with a message, an image and a retry link, inflated from its own layout. The XML
 * constructors store the title and icon attributes, and onFinishInflate finds the children and
 * applies them. The code-only constructor only inflates, so setRetryClickListener finds the link
 * on demand.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiErrorWithRetryView extends RelativeLayout {
    String label;
    Drawable errImage;
    TextView errText;
    TextView retryText;
    ImageView citiErrImgView;
    ImageView error_icon;


    /**
     * Child references are not looked up here; only setRetryClickListener finds its view when
     * called.
     */
    public CitiErrorWithRetryView(Context context) {
        super(context);
        initializeViews(context);
    }

    /**
     * Inflate the view from the layout resource.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (null != inflater) {
            // Children are attached directly to this view; if the inflater service is null,
            // nothing is inflated.
            inflater.inflate(AppResources.layout.citi_error_layout, this);
        }
    }

    /**
     * Read the custom attribute from the View's XML declaration
     */
    private void readAttrs(AttributeSet attrs) {
        // No default style is used. Missing attributes leave label and errImage null, and recycle
        // runs in finally.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,AppResources.styleable.citi_error_view,
                0, 0);

        try {
            label = a.getString(AppResources.styleable.citi_error_view_error_title);
            errImage = a.getDrawable(AppResources.styleable.citi_error_view_error_icon);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Get all layout references
        errText = (TextView) findViewById(AppResources.ViewIds.errText);
        // setRetryClickListener looks this reference up itself when this has not run.
        retryText = (TextView) findViewById(AppResources.ViewIds.retryLink);
        citiErrImgView = (ImageView)findViewById(AppResources.ViewIds.citi_error_imagview);
        // Set the attributes if programmed in XML attributes.
        if (null != label) {
            errText.setText(label);
        }
        if (null != errImage) {
            citiErrImgView.setBackground(errImage);
        }

    }

    /**
     * The lookup is cached in retryText after the first call. Each call replaces the link's click
     * listener, and null removes it.
     */
    public void setRetryClickListener(View.OnClickListener onClickListener){
        if (null == retryText) {
            retryText = (TextView) findViewById(AppResources.ViewIds.retryLink);
        }
        retryText.setOnClickListener(onClickListener);
    }

    public CitiErrorWithRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiErrorWithRetryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

}
