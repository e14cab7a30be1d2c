package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit text inside CitiEditText. Its default focus listener (CitiEditText's own) runs before
 * any listener a screen sets; a date-type field counts as masked, so its value is validated as a
 * date.
 */
public class CitiAppCompatEditText extends AppCompatEditText {

    private View.OnFocusChangeListener defaultFocusListener;
    private View.OnFocusChangeListener focusListener;

    public CitiAppCompatEditText(Context context) {
        super(context);
        init();
    }

    public CitiAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CitiAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnFocusChangeListener((v, hasFocus) -> {
            if (defaultFocusListener != null) {
                defaultFocusListener.onFocusChange(v, hasFocus);
            }
            if (focusListener != null) {
                focusListener.onFocusChange(v, hasFocus);
            }
        });
    }

    public void setDefaultOnFocusChangeListener(View.OnFocusChangeListener listener) {
        defaultFocusListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return focusListener;
    }

    /** True for a date or time field, whose text follows a date mask. */
    public boolean hasMask() {
        return (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_DATETIME;
    }
}
