package com.renvetro.mobile.framework.ui.swiperView.interfaces;

import android.view.View;

import com.renvetro.mobile.framework.ui.swiperView.model.SwiperListModel;

/** Told what happens to the rows of a swipeable list: a tap, a swipe open, a close, a delete. */
public interface CitiSwiperRecyclerViewClickListener {

    void onCellClicked(View view, int position, SwiperListModel item);

    void onSwiped(int position);

    void onClosed(int position);

    void onDeleted(int position, SwiperListModel item);
}
