package com.zennotor.vcc.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The survey's star rating bar: a whole-star rating bar whose filled stars take the fill colour and
 * whose empty stars take the border colour, reporting changes to its own listener type.
 */
public class LivebankRatingBar extends AppCompatRatingBar {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(LivebankRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingBarChangeListener onRatingBarChangeListener;

    public LivebankRatingBar(Context context) {
        this(context, null);
    }

    public LivebankRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
        super.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (onRatingBarChangeListener != null) {
                onRatingBarChangeListener.onRatingChanged(this, rating, fromUser);
            }
        });
    }

    public int getNumberOfStars() {
        return getNumStars();
    }

    public void setNumberOfStars(int numberOfStars) {
        setNumStars(numberOfStars);
    }

    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return onRatingBarChangeListener;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        onRatingBarChangeListener = listener;
    }

    public void setFillColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setBorderColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
