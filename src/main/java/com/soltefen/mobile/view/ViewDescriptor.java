package com.soltefen.mobile.view;

import android.graphics.Rect;

public interface ViewDescriptor {

    /**
     * Get the identifier of the view
     */
    String getIdentifier();

    /*
     * get the bounds of the view
     */
    Rect getBounds();

    /**
     * Get the depth of the view
     */
    int getDepth();

    /**
     * Get the className of the view
     */
    String getClassName();

    /**
     * Returns -1 when the descriptor does not report a layer.
     */
    default int getLayer() {
        return -1;
    }
}
