/*
 * Supplies the view and plugin tag that WindowHooker hooks by.
 */
package com.soltefen.mobile.context.window;

import android.view.View;

public interface WindowTarget {
    View getView();

    String getPluginTag();

}
