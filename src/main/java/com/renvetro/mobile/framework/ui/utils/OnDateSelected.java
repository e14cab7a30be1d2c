package com.renvetro.mobile.framework.ui.utils;

import android.widget.DatePicker;

import java.util.Date;

/** Told the date a date picker settled on, with its year, month and day. */
public interface OnDateSelected {

    void onDateSelected(DatePicker datePicker, Date date, int year, int month, int day);
}
