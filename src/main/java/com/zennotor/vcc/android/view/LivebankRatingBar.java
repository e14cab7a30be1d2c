package com.zennotor.vcc.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The survey's star rating bar: a whole-star rating bar whose filled stars take the fill colour and
 * whose empty stars take the border colour, reporting changes to its own listener type.
 */
public class LivebankRatingBar extends AppCompatRatingBar {

    /** A rating bar listener that receives this bar's own type. */
    public interface OnRatingBarChangeListener extends RatingBar.OnRatingBarChangeListener {
        void onRatingChanged(LivebankRatingBar ratingBar, float rating, boolean fromUser);

        @Override
        default void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            onRatingChanged((LivebankRatingBar) ratingBar, rating, fromUser);
        }
    }

    public LivebankRatingBar(Context context) {
        this(context, null);
    }

    public LivebankRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
    }

    public int getNumberOfStars() {
        return getNumStars();
    }

    public void setNumberOfStars(int numberOfStars) {
        setNumStars(numberOfStars);
    }

    @Override
    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return (OnRatingBarChangeListener) super.getOnRatingBarChangeListener();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener(listener);
    }

    public void setFillColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setBorderColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
