package com.soltefen.mobile.view.adapters;

import android.view.View;

/**
 * Adapters are asked accepts before adapt. ViewAdapterRegistry calls detach on the focused view
 * when an activity stops.
 */
public interface ViewAdapter {

    /**
     * executes the adapter on the view.
     *
     * @param view view object to execute the adapter on.
     * @return true if the view was adapted, false otherwise.
     */
    boolean adapt(View view);

    /**
     * detaches the adapter from the view returning true if the adapter successfully detached.
     *
     * @param view view object to detach the adapter from.
     * @return true if detached, false otherwise.
     */
    boolean detach(View view);

    /**
     * checks whether this adapter accepts a view with such class type.
     *
     * @param viewClass the view class type to check.
     * @return true if the adapter can fit to it, false otherwise.
     */
    boolean accepts(Class<?> viewClass);
}
