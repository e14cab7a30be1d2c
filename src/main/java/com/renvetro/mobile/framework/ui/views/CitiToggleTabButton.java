/*
 * Builds a tab-like toggle by inflating toggle_button_tab into this RelativeLayout: a background
 * container, an ImageView indicator and a label. The XML constructors read the label and the
 * default selection before inflating. onFinishInflate then finds the children, sets the label and
 * applies the first look through setDefaultValue. setDefaultValue picks the selected or unselected
 * drawables and text color from the toggle field and then inverts that field, so repeated calls
 * alternate. setDefaultClick picks the look from its argument but also inverts the field.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.ui.R;

public class CitiToggleTabButton extends RelativeLayout {

        private ImageView togglebutton;
        private String buttonText;
        private TextView toggleTextView;
        private RelativeLayout relativeLayout;
        private  int textSize;
        private   ColorStateList textColor;
        /**
         * Defaults to true, so the Context-only constructor, which skips readAttrs, first shows
         * the selected look.
         */
        private boolean toggle=true;
        View view;
        public String getButtonText() {
            return buttonText;
        }
        public RelativeLayout getRelativeLayout() {
            return relativeLayout;
        }

        public CitiToggleTabButton(Context context) {
            super(context);
            initializeViews(context);
            // Inflating into this view does not call its own onFinishInflate, so it is called here
            // to find the children and apply the first look.
            onFinishInflate();
        }

        private void initializeViews(Context context) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                inflater.inflate(R.layout.toggle_button_tab, this);
            }
        }

        public CitiToggleTabButton(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            readAttrs(attrs);
            initializeViews(context);
        }

        public CitiToggleTabButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            readAttrs(attrs);
            initializeViews(context);
        }
        private void readAttrs(AttributeSet attrs) {
            // Reads the CitiToggleButton styleable; a missing selection attribute gives false,
            // which means the unselected look.
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CitiToggleButton, 0, 0);
            try {
                buttonText = array.getString(R.styleable.CitiToggleButton_togglebuttonText);
                toggle = array.getBoolean(R.styleable.CitiToggleButton_defaultToggleSelection, false);
            } finally {
                array.recycle();
            }
        }
        public String getText() {
            return buttonText;
        }
        public ColorStateList getTextColor() {
            return this.textColor;
        }
        public int getTextSize() {
            return this.textSize;
        }
        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            toggleTextView = (TextView) findViewById(R.id.toogleTextView);
            togglebutton = (ImageView) findViewById(R.id.toggleButton);
            relativeLayout = (RelativeLayout) findViewById(R.id.Citi_toggle);

            toggleTextView.setText(buttonText);
            toggleTextView.setText(buttonText);

            // Applies the first look from toggle and also inverts toggle, so afterwards the field
            // holds the opposite of the state shown.
            setDefaultValue(view);

        }


        public void setText(String text) {
            this.buttonText = text;
            toggleTextView.setText(text);
        }

        public void setTextColor(ColorStateList paramColor) {
            this.textColor = paramColor;
            toggleTextView.setTextColor(paramColor);
        }

        public void setTextSize(int paramSize) {
            this.textSize = paramSize;
            // The size is in raw pixels, not sp.
            toggleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,paramSize);
        }
        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
            toggleTextView.setText(buttonText);
        }
        /**
         * Example: with toggle true it sets toggle_true, the selected icon and white text, then
         * toggle becomes false, so the next call shows toggle_false, the unselected icon and
         * medium grey text.
         */
        public void setDefaultValue(View view) {
            if (toggle) {
                relativeLayout.setBackgroundResource(R.drawable.toggle_true);
                toggle = !toggle;
                togglebutton.setBackgroundResource(R.drawable.someone_ownacc_selected);
                toggleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.citiWhite));
            } else {
                relativeLayout.setBackgroundResource(R.drawable.toggle_false);
                toggle = !toggle;
                togglebutton.setBackgroundResource(R.drawable.someone_ownaccount_unselected);
                toggleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.citiGreyMedium));
            }
        }

        /**
         * The look follows the click argument, not toggle, yet toggle is still inverted on each
         * call, so mixing this with setDefaultValue changes which look setDefaultValue picks next.
         */
        public void setDefaultClick(boolean click) {
            if (click) {
                relativeLayout.setBackgroundResource(R.drawable.toggle_true);
                toggle = !toggle;
                togglebutton.setBackgroundResource(R.drawable.someone_ownacc_selected);
                toggleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.citiWhite));

            } else {
                relativeLayout.setBackgroundResource(R.drawable.toggle_false);
                toggle = !toggle;
                togglebutton.setBackgroundResource(R.drawable.someone_ownaccount_unselected);
                toggleTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.citiGreyMedium));
            }
        }
        /**
         * Enables only the inner container from the layout, not this view or the label; it relies
         * on onFinishInflate having set relativeLayout, and a null argument fails when unboxed.
         */
        public void setToggleEnabled(Boolean enabled) {
            RelativeLayout toggle1 = getRelativeLayout();
            toggle1.setEnabled(enabled);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);

            // setEnabled can run before onFinishInflate has found the label, and the null check
            // keeps it from failing then.
            if (toggleTextView != null) {
                toggleTextView.setEnabled(enabled);

            }
        }

    }
