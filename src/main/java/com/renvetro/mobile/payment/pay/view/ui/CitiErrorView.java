/*
 * Shows an error image and a message text inside an inflated error layout, with setters that let
 * callers restyle the message, the image and the inner background. Every constructor inflates the
 * layout and binds the image, message and parent views. The two constructors that receive XML
 * attributes first read an icon resource and a title text from the header styleable. Those stored
 * values reach the views only in onFinishInflate, so a view built in code with the one-argument
 * constructor shows whatever the layout defines until a setter is called.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.payment.AppResources;

public class CitiErrorView extends LinearLayout {

    /**
     * Message text read from the header title attribute: an empty string when the attribute is
     * absent, and left null by the one-argument constructor.
     */
    private String headerTitle;
    /**
     * Drawable id for the error image, or 0 when XML does not set it.
     */
    private int headerLeftActionIconId;

    private ImageView errorImage;
    private TextView errorMsgView;
    private LinearLayout parentLayout;

     //region CONSTRUCTOR
    public CitiErrorView(Context context) {
        super(context);
        // No attributes are read here, so headerTitle and headerLeftActionIconId keep their
        // defaults of null and 0.
        inflateAndBindViews();
    }

    public CitiErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateAndBindViews();
    }

    public CitiErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        inflateAndBindViews();
    }

    //region ATTRIBUTED
    private void inflateAndBindViews(){
        final int layout_error_view = AppResources.layout.layout_error_view;
        // Inflated with this view as parent so layout params resolve against the LinearLayout, but
        // attachToRoot is false so addView does the single attach; the lookups below then search
        // the added child tree.
        addView(LayoutInflater.from(getContext()).inflate(layout_error_view, this, false));
        errorImage = findViewById(AppResources.ViewIds.error);
        errorMsgView = findViewById(AppResources.ViewIds.error_message);
        parentLayout = findViewById(AppResources.ViewIds.parent);
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                    com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView, 0, 0);
            headerLeftActionIconId = ta.getResourceId(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerLeftActionIcon, 0);
            // getString is queried twice; a missing attribute gives null, which is mapped to an
            // empty string before it is stored.
            headerTitle = ta.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerTitleText) == null ? "" : ta.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerTitleText);
            // Recycled only after both values are read; the TypedArray must not be used after
            // this.
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pushes the stored attribute values into the views, which relies on inflateAndBindViews
     * having already run, as every constructor ensures.
     */
    private void applyAttributes() {
        setHeaderLeftActionIconID(headerLeftActionIconId);
        errorMsgView.setText(headerTitle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyAttributes();
    }

    public void setErrorMsgText(String errorMsgText) {
        errorMsgView.setText(errorMsgText);
    }

    public void setErrorMsgText(int errorMsgTextResId) {
        errorMsgView.setText(errorMsgTextResId);
    }

    public void setErrorMsgColor(int color) {
        errorMsgView.setTextColor(color);
    }

    public void setErrorMsgTypeFace(Typeface typeface) {
        errorMsgView.setTypeface(typeface);
    }

    public void setErrorImage(int id){
        errorImage.setImageResource(id);
    }

    /**
     * Besides storing the id and showing that drawable, this centres the message horizontally, so
     * calling it after setGravityToView undoes the left alignment.
     */
    public void setHeaderLeftActionIconID(int errorImageId) {
        try {
            headerLeftActionIconId = errorImageId;
            errorImage.setImageResource(headerLeftActionIconId);
            errorMsgView.setGravity(Gravity.CENTER_HORIZONTAL);
        }catch (Exception ex){

        }
    }
    /**
     * Left-aligns the message with a 5dp start padding taken from resources, truncated to whole
     * pixels by the int cast; setErrorMsgPadding sets all four sides, so any top, right or bottom
     * padding is reset to 0.
     */
    public void setGravityToView() {
        setErrorMsgPadding((int) getResources().getDimension(AppResources.dimen.size5dp), 0, 0, 0);
        errorMsgView.setGravity(Gravity.LEFT);
    }

    public String getErrorMsgText() {
        return errorMsgView.getText().toString();
    }

    public void setErrorMsgPadding(int left, int top, int right, int bottom) {
        errorMsgView.setPadding(left, top, right, bottom);
    }

    public void setErrorMsgGravity(int gravity) {
        errorMsgView.setGravity(gravity);
    }

    public void setErrorMsgLineSpacing(float add, float mult) {
        errorMsgView.setLineSpacing(add, mult);
    }

    /**
     * Colours the inner parent view from the inflated layout, not this outer LinearLayout.
     */
    public void setParentBackgroundColor(int backgroundColor) {
        parentLayout.setBackgroundColor(backgroundColor);
    }

}
