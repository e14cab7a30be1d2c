package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.imageset.models.ImageSetModel;

/** Told when an item of an image set is tapped. */
public interface ImageSetAdapterViewClickListener {

    void onCellClicked(CitiViewHolder holder, View view, int position, ImageSetModel model);
}
