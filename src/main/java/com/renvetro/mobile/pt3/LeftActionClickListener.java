/*
 * Answers the date picker's current callback with an empty success, carrying no date, when the
 * left action text is tapped.
 */
package com.renvetro.mobile.pt3;

import android.view.View;

class LeftActionClickListener implements View.OnClickListener {
    final DatePickerPlugin plugin;

    LeftActionClickListener(DatePickerPlugin plugin) {
        this.plugin = plugin;
    }


    @Override
    public void onClick(View view) {
        DatePickerPlugin.getCallbackContext(plugin).success();
    }

}
