package com.renvetro.mobile.framework.ui.filters.adapter;

import android.view.View;

/** Told when the keyboard's done key is pressed in a filter field. */
public interface FilterKeyBoardDoneListener {

    void onKeyBoardDoneClicked(View view);
}
