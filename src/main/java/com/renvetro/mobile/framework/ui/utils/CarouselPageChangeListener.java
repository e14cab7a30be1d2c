package com.renvetro.mobile.framework.ui.utils;

import android.view.View;

/** Told which carousel page shows; may hand back the click listener for that page's button (null keeps the current one). */
public interface CarouselPageChangeListener {

    void onPageSelected(int position);

    View.OnClickListener onButtonClicked(int position);
}
