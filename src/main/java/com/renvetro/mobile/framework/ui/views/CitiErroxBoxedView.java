/*
 * A boxed error message whose layout is inflated into this view and whose message text view is
 * looked up straight away. That makes setErrorText work for views made in code as well as from
 * XML. The XML constructors also read a title attribute, which onFinishInflate shows if present.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiErroxBoxedView extends RelativeLayout {
    String label;
    TextView errText;


    public CitiErroxBoxedView(Context context) {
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
            inflater.inflate(AppResources.layout.citi_error_box, this);
        }
        // Looked up in every constructor path, so errText is set before any setter call.
        errText = (TextView) findViewById(AppResources.ViewIds.errorMsg);
    }

    /**
     * Read the custom attribute from the View's XML declaration
     */
    private void readAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, AppResources.styleable.citi_error_box,
                0, 0);

        try {
            // Null when the title attribute is absent, which leaves the layout's own text.
            label = a.getString(AppResources.styleable.citi_error_box_error_box_title);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Get all layout references
        errText = (TextView) findViewById(AppResources.ViewIds.errorMsg);
        // Set the attributes if programmed in XML attributes.
        if (null != label) {
            // errText is looked up again here, after the XML children are added.
            errText.setText(label);
        }

    }

    /**
     * A title from XML is applied in onFinishInflate, so a call made after inflation replaces it.
     */
    public void setErrorText(String text) {
        errText.setText(text);
    }



    public CitiErroxBoxedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title goes into label first; the layout is inflated afterwards with the same errText
        // lookup as the code-only constructor.
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiErroxBoxedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

}
