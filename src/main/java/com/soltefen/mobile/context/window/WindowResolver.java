/*
 * Contract for turning an accepted view into the window object it belongs to.
 */
package com.soltefen.mobile.context.window;

import android.view.View;

public interface WindowResolver {
    Object resolveWindowTarget(View view);
    boolean accepts(View obj);
}
