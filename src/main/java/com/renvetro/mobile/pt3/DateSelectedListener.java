/*
 * Turns a picked date into a "yyyy-MM" string and sends it as the success result of the plugin's
 * current callback.
 */
package com.renvetro.mobile.pt3;

import android.widget.DatePicker;

import com.renvetro.mobile.framework.ui.utils.OnDateSelected;

import java.util.Date;

class DateSelectedListener implements OnDateSelected {
    final DatePickerPlugin plugin;

    DateSelectedListener(DatePickerPlugin plugin) {
        this.plugin = plugin;
    }


    @Override
    public void onDateSelected(DatePicker view, Date date, int year, int month, int day) {
        // The picker's month is zero-based, so 2 becomes "3" and is padded to "03", giving
        // year-03.
        String monthOfYear = String.valueOf(month + 1);
        if (monthOfYear != null && monthOfYear.length() == 1) {
            monthOfYear = String.format("0%s", monthOfYear);
        }
        String dateSelected = String.format("%d-%s", year, monthOfYear);
        DatePickerPlugin.getCallbackContext(plugin).success(dateSelected);
    }

}
