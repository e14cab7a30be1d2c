package com.renvetro.mobile.framework.ui.views.imageset.listeners;

import com.renvetro.mobile.framework.ui.views.imageset.models.ImageSetModel;

/** Told which image-set cell was tapped: its view type, adapter position and model. */
public interface ImageSetViewClickListener {

    void onCellClicked(int viewType, int position, ImageSetModel model);
}
