package com.soltefen.mobile.view.adapters;

import android.view.View;

/**
 * ViewAdapterRegistry delegates this to the first adapter accepting the view's class.
 */
public interface AdaptableViewFilter {

    /**
     * Adapts the view if an adapter supports its type.
     *
     * @param view , a View to apply an adaptation to.
     *
     * @return true if the view was adapted, false otherwise.
     */
    boolean adapt(View view);
}
