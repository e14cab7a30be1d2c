/*
 * Shows an alert with a message, a button text and an icon, inflated from citi_alert_popup into
 * this RelativeLayout. Attribute values are stored first and copied onto the bound children in
 * onFinishInflate. The setters then change the children directly, so they need that binding to
 * have happened.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiAlertView extends RelativeLayout {
    String alertLabel;
    String alertButtonText;
    private Drawable alertIcon;
    TextView textView;
    TextView buttonText;
    ImageView imageView;

    public CitiAlertView(Context context) {
        super(context);
        init(context);
        // An inflater never finishes a view that is built in code, so onFinishInflate is called
        // here to bind the children. The attribute fields are still null at this point, so no text
        // or icon is applied.
        onFinishInflate();
    }

    public CitiAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init(context);
    }

    public CitiAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(AppResources.layout.citi_alert_popup, this);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiAlertView, 0, 0);
        try {
            alertLabel = typedArray.getString(AppResources.styleable.CitiAlertView_alert_label);
            alertButtonText = typedArray.getString(AppResources.styleable.CitiAlertView_alert_buttonText);
            alertIcon = typedArray.getDrawable(AppResources.styleable.CitiAlertView_alert_icon);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            typedArray.recycle();
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(AppResources.ViewIds.alerts_message);
        buttonText = (TextView) findViewById(AppResources.ViewIds.alerts_button);
        imageView = (ImageView) findViewById(AppResources.ViewIds.alerts_icon);
        // A missing or empty label or button text keeps the layout's own text. The icon is set as
        // the image view's background, not as its image source.
        if (alertLabel != null && !alertLabel.equals(""))
            textView.setText(alertLabel);
        if (alertButtonText != null && !alertButtonText.equals("")){
            buttonText.setText(alertButtonText);
        }
        if (alertIcon != null){
            imageView.setBackground(alertIcon);
        }

    }
    /**
     * The listener is attached to the button text view only, not to the whole alert.
     */
    public void setAlertButtonClicklistener(OnClickListener OnClickListener){
        buttonText.setOnClickListener(OnClickListener);
    }
    /**
     * Replaces the image view's background, the same way the attribute icon is applied.
     */
    public void setAlertImageIcon(Drawable _drawable){
        imageView.setBackground(_drawable);
    }
    public void setAlertMessage(String _msg){
        textView.setText(_msg);
    }
    public void setButtonText(String _data){
        buttonText.setText(_data);
    }
}
