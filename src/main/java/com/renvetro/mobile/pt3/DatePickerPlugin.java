/*
 * Shows a month-and-year picker for JavaScript and returns the chosen value as "yyyy-MM". execute
 * stores the activity and the callback in fields. showDatePicker then reads bounds and labels from
 * the first argument, parses them with parseDate and posts showPicker to the UI thread. The two
 * listener classes read the stored callback back through getCallbackContext, so each execute call
 * replaces the callback that the next selection or left-action tap will answer.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.content.Context;

import app.context.SessionPrefs;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.views.CitiDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatePickerPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;
    private Context context;
    private final int defaultMode = 0;

    private final int firstMode = 1;

    private final int fourthMode = 4;

    private final int secondMode = 2;


    /**
     * Language tag passed to new Locale; starts as the saved session value and can be replaced per
     * request.
     */
    private String locale;

    private String doneButtonLabel = "";
    private String cancelButtonLabel = "";

    public DatePickerPlugin() {
        // Runs before execute assigns context, so the saved value is looked up while context is
        // still null.
        locale = SessionPrefs.getInstance(context).getSavedValue();
    }

    static CallbackContext getCallbackContext(DatePickerPlugin plugin) {
        return plugin.callbackContext;
    }

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        this.context = this.cordova.getActivity();
        this.callbackContext = callbackContext;
        // Other action names do nothing and still return true without answering the callback.
        if ("datePicker".equals(action)) {
            showDatePicker(data);
        }
        return true;
    }

    public void showDatePicker(JSONArray data) {
        String minDateStr = "";
        String maxDateStr = "";
        String selectedDateStr = "";

        try {
            // minDate and maxDate are required, so getString throws when either is missing and the
            // request is answered with an error. selectedDate, the button labels and locale are
            // optional; the labels and locale keep their current field values when absent.
            JSONObject jsonObject = new JSONObject(data.get(0).toString());
            minDateStr = jsonObject.getString("minDate");
            maxDateStr = jsonObject.getString("maxDate");
            if (jsonObject.has("selectedDate")) {
                selectedDateStr = jsonObject.getString("selectedDate");
            }

            if(jsonObject.has("doneButtonLabel")) {
                doneButtonLabel = jsonObject.getString("doneButtonLabel");
            }
            if(jsonObject.has("cancelButtonLabel")) {
                cancelButtonLabel = jsonObject.getString("cancelButtonLabel");
            }
            if(jsonObject.has("locale")) {
                locale = jsonObject.getString("locale");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callbackContext.error("Error");
            return;
        }

        final Date minDate = parseDate(minDateStr);
        final Date maxDate = parseDate(maxDateStr);
        Date selectedDate = parseDate(selectedDateStr);

        // Bounds that do not parse end the request with an error, while a missing or unparsable
        // selection falls back to the current time.
        if (minDate == null || maxDate == null) {
            callbackContext.error("Error");
            return;
        } else if (selectedDate == null) {
            selectedDate = Calendar.getInstance().getTime();
        }

        final Date selected = selectedDate;
        try {
            // The picker is a view, so it is built on the UI thread; the callback is answered
            // later by a listener, not here.
            if (this.context != null) {
                ((Activity) this.context).runOnUiThread(() -> showPicker(minDate, maxDate, selected));
            } else {
                callbackContext.error("Error");
            }
        } catch (Exception e) {
            callbackContext.error("Error");
            Logger2.error(e.getMessage());
        }
    }


    private Date parseDate(String date) {
        // Expects the first two hyphen-separated parts to have four and two characters, as in
        // yyyy-MM. An empty string splits into a single empty part, fails the length check and
        // returns null before a second part is read.
        String[] array = date.split("-");
        if (array[0].length() == 4 && array[1].length() == 2) {
            int year = Integer.valueOf(array[0]);
            int month = Integer.valueOf(array[1]);

            Calendar minDateCalendar = Calendar.getInstance();
            // Clearing the time first leaves milliseconds at zero, since the set call below does
            // not touch that field.
            minDateCalendar.setTimeInMillis(0);
            // Calendar months are zero-based, so month "07" becomes 6; every parsed value lands on
            // day 15 at midnight local time.
            minDateCalendar.set(year, month - 1, 15, 0, 0, 0);

            return minDateCalendar.getTime();
        }

        return null;
    }

    private void showPicker(Date minDate, Date maxDate, Date selected) {
        CitiDatePicker citiDatePicker = new CitiDatePicker(this.context,
                doneButtonLabel, cancelButtonLabel, new Locale(locale));

        citiDatePicker.setMinDate(minDate);
        citiDatePicker.setMaxDate(maxDate);
        citiDatePicker.updateDate(selected);
        // Listeners are attached after show; both answer through the plugin's stored callback.
        citiDatePicker.getMonthYearPicker().show();
        citiDatePicker.setLeftActionTextOnClickListener(new LeftActionClickListener(this));
        citiDatePicker.setOnDateSelectedListener(new DateSelectedListener(this));



    }
}
