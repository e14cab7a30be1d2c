/*
 * Wraps a spinner-mode DatePicker in a CitiBottomSheet that has a right and a left action button,
 * and reports the chosen date through OnDateSelected. Each constructor stores its arguments and
 * then calls initDatePickerBottomSheet, which inflates the layout, wires both buttons and seeds
 * the picker from calendarSelected. The picker's change listener, the bound setters and updateDate
 * keep selecetedYear, selectedMonth and selectedDay in step with what the picker shows. The right
 * button turns those three fields into a Date at local midnight. getMonthYearPicker switches to
 * month-and-year mode by hiding the day spinner, and both buttons dismiss the sheet after their
 * callbacks run.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.utils.StringUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CitiDatePicker {

    /**
     * Starts at the current time; updateDate changes it, and initDatePickerBottomSheet reads it to
     * seed the picker.
     */
    Calendar calendarSelected = Calendar.getInstance();
    DatePicker datePicker;
    /**
     * The month is zero-based as in Calendar; these fields mirror the picker's shown date and are
     * what the right button reports.
     */
    int selecetedYear, selectedDay, selectedMonth;
    /**
     * The bounds are kept so that a later call to initDatePickerBottomSheet can reapply them to
     * the newly inflated picker.
     */
    private Date minDate, maxDate;
    CitiBottomSheet bottomSheetDate;
    String rightActionText, leftActionText;
    TextView rightActionBtnDatepicker, leftActionBtnDatepicker;
    OnDateSelected onDateSelected;
    View.OnClickListener rightActionTextOnClickListener, leftActionTextOnClickListener;
    /**
     * When true, date changes are announced as month name and year; getMonthYearPicker sets it and
     * getDatePicker clears it.
     */
    private boolean monthPicker = false;
    Locale datelocale;
    Context context;


    public CitiDatePicker(Context context) {
        this.context = context;
        initDatePickerBottomSheet();
    }

    public void dismiss() {
        if (bottomSheetDate != null) {
            bottomSheetDate.dismiss();
        }
    }

    public CitiBottomSheet getBottomSheetDate() {
        return bottomSheetDate;
    }

    /**
     * This only clears the month-only flag so that changes are no longer announced; it leaves
     * spinner visibility as it is and returns this for chaining.
     */
    public CitiDatePicker getDatePicker() {
        monthPicker = false;
        return this;
    }

    public String getLeftActionText() {
        return leftActionText;
    }

    public View.OnClickListener getLeftActionTextOnClickListener() {
        return leftActionTextOnClickListener;
    }

    public CitiDatePicker(Context context, Locale locale) {
        this.context = context;
        // Locale.setDefault changes the default for the whole JVM, so month names from
        // DateFormatSymbols and all other default-locale formatting in the process follow it.
        Locale.setDefault(locale);
        initDatePickerBottomSheet();
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    /**
     * This works on the picker inflated by initDatePickerBottomSheet; the day value stays in
     * selectedDay and is still used when the right button builds the date.
     */
    public CitiDatePicker getMonthYearPicker() {
        monthPicker = true;
        // Hide the system day spinner so only month and year remain
        int day_spinner_id = Resources.getSystem().getIdentifier("day", "id", "android");
        datePicker.findViewById(day_spinner_id).setVisibility(View.GONE);
        // With accessibility on, the picker's importance is reset to AUTO, which lets the system
        // decide whether to expose it.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            datePicker.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        return this;
    }

    public OnDateSelected getOnDateSelectedListener() {
        return onDateSelected;
    }

    public String getRightActionText() {
        return rightActionText;
    }

    /**
     * The action texts are stored before initDatePickerBottomSheet runs, because that is where
     * they are copied onto the buttons.
     */
    public CitiDatePicker(Context context, String rightActionText, String leftActionText) {
        this.context = context;
        this.rightActionText = rightActionText;
        this.leftActionText = leftActionText;
        initDatePickerBottomSheet();
    }

    public View.OnClickListener getRightActionTextOnClickListener() {
        return rightActionTextOnClickListener;
    }

    public CitiDatePicker(Context context, String rightActionText, String leftActionText, Locale locale) {
        this.context = context;
        Locale.setDefault(locale);
        this.rightActionText = rightActionText;
        this.leftActionText = leftActionText;
        initDatePickerBottomSheet();
    }

    /**
     * Each call rebuilds everything: a new layout, picker and CitiBottomSheet replace the old
     * ones, and the selection is reset from calendarSelected.
     */
    public void initDatePickerBottomSheet() {
        View bottomSheetDatePicker = LayoutInflater.from(context)
                .inflate(R.layout.datepickerinbottomsheet, null);
        datePicker = (DatePicker) bottomSheetDatePicker.findViewById(R.id.datePicker);
        rightActionBtnDatepicker = bottomSheetDatePicker.findViewById(R.id.doneBtnDatepicker);
        leftActionBtnDatepicker = bottomSheetDatePicker.findViewById(R.id.cancelBtnDatepicker);
        datePicker.setSpinnersShown(true);
        datePicker.setCalendarViewShown(false);
        bottomSheetDate = new CitiBottomSheet(context);
        bottomSheetDate.setContentView(bottomSheetDatePicker);
        // With accessibility on, both buttons get a Button role description and the sheet gets a
        // single-space title but is not shown here; otherwise the sheet is shown at once, during
        // construction.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(rightActionBtnDatepicker, "Button");
            AccessibilityManager.addAccessInfoRoleDesc(leftActionBtnDatepicker, "Button");
            bottomSheetDate.setTitle(" ");
        } else {
            bottomSheetDate.show();
        }
        // Null or empty text keeps whatever label the layout defines.
        if (!StringUtils.isNullOrEmpty(rightActionText)) {
            rightActionBtnDatepicker.setText(rightActionText);
        }
        rightActionBtnDatepicker.setVisibility(View.VISIBLE);
        // The wrapping click handlers are installed even when no listener is set yet, so the right
        // button still reports the date and both buttons still dismiss the sheet.
        setRightActionTextOnClickListener(rightActionTextOnClickListener);
        if (!StringUtils.isNullOrEmpty(leftActionText)) {
            leftActionBtnDatepicker.setText(leftActionText);
        }
        leftActionBtnDatepicker.setVisibility(View.VISIBLE);
        setLeftActionTextOnClickListener(leftActionTextOnClickListener);
        // The fields are seeded here because the change listener fires only on later changes;
        // pressing the right button without touching the picker reports calendarSelected's date.
        selecetedYear = calendarSelected.get(Calendar.YEAR);
        selectedDay = calendarSelected.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendarSelected.get(Calendar.MONTH);
        datePicker.init(calendarSelected.get(Calendar.YEAR),
                calendarSelected.get(Calendar.MONTH), calendarSelected.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int mSelecetedYear, int mSelectedMonth, int mSelectedDay) {
                        selecetedYear = mSelecetedYear;
                        selectedDay = mSelectedDay;
                        selectedMonth = mSelectedMonth;
                        // Example: with selectedMonth 2 and year Y, the announcement is the third
                        // month name from DateFormatSymbols, then a comma, then Y.
                        if (isMonthPicker(CitiDatePicker.this)) {
                            view.announceForAccessibility(new DateFormatSymbols().getMonths()[selectedMonth] + "," + selecetedYear);
                        }
                    }
                });
        // minDate and maxDate are still null while a constructor runs, so these blocks take effect
        // only when the method is called again after a bound was set.
        if (datePicker != null && minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (datePicker != null && maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
    }

    static boolean isMonthPicker(CitiDatePicker citiDatePicker) {
        return citiDatePicker.monthPicker;
    }

    /**
     * This only stores the text; the button shows it the next time initDatePickerBottomSheet runs.
     */
    public void setLeftActionText(String leftActionText) {
        this.leftActionText = leftActionText;
    }

    /**
     * The given listener runs first, then the sheet is dismissed, whether or not a listener was
     * given.
     */
    public void setLeftActionTextOnClickListener(final View.OnClickListener leftClickListener) {
        this.leftActionTextOnClickListener = leftClickListener;
        leftActionBtnDatepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClickListener != null)
                    leftClickListener.onClick(view);
                dismiss();
            }
        });
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        // The picker moves its shown date into the new range, so the fields are read back; for
        // example, a shown date after the new maximum becomes the maximum itself. A null bound is
        // only stored and does not clear the picker's existing limit.
        if (maxDate != null && datePicker != null) {
            datePicker.setMaxDate(maxDate.getTime());
            selecetedYear = datePicker.getYear();
            selectedMonth = datePicker.getMonth();
            selectedDay = datePicker.getDayOfMonth();
        }
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        // As with the maximum, a shown date before the new minimum is moved up to the minimum, so
        // the fields are read back from the picker.
        if (minDate != null && datePicker != null) {
            datePicker.setMinDate(minDate.getTime());
            selecetedYear = datePicker.getYear();
            selectedMonth = datePicker.getMonth();
            selectedDay = datePicker.getDayOfMonth();
        }
    }

    public void setOnDateSelectedListener(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /**
     * This only stores the text; the button label is set from it in initDatePickerBottomSheet.
     */
    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
    }

    /**
     * On click, onDateSelected gets the date first, then the given listener runs, then the sheet
     * is dismissed.
     */
    public void setRightActionTextOnClickListener(final View.OnClickListener rightClickListener) {
        this.rightActionTextOnClickListener = rightClickListener;
        rightActionBtnDatepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The millis are zeroed first because set() leaves the millisecond field
                // untouched, so the resulting Date is exactly local midnight of the chosen day.
                Calendar calender = Calendar.getInstance();
                calender.setTimeInMillis(0);
                calender.set(selecetedYear, selectedMonth, selectedDay, 0, 0, 0);
                Date date = calender.getTime();
                if (onDateSelected != null && date != null) {
                    onDateSelected.onDateSelected(datePicker, date, selecetedYear, selectedMonth, selectedDay);
                }
                if (rightClickListener != null)
                    rightClickListener.onClick(view);
                dismiss();
            }
        });
    }

    public void show() {
        if (bottomSheetDate != null) {
            bottomSheetDate.show();
        }
    }

    public void updateDate(Date date) {
        // calendarSelected keeps the time of day from date, but the picker and the fields take
        // only year, month and day.
        calendarSelected.setTime(date);

        if (datePicker != null) {
            datePicker.updateDate(calendarSelected.get(Calendar.YEAR),
                    calendarSelected.get(Calendar.MONTH), calendarSelected.get(Calendar.DAY_OF_MONTH));
        }
        // The fields are read back from the picker, which clamps the date to its bounds.
        selecetedYear = datePicker != null ? datePicker.getYear() : calendarSelected.get(Calendar.YEAR);
        selectedDay = datePicker != null ? datePicker.getDayOfMonth() : calendarSelected.get(Calendar.DAY_OF_MONTH);
        selectedMonth = datePicker != null ? datePicker.getMonth() : calendarSelected.get(Calendar.MONTH);
    }

    public void updateDate(int year, int month, int day) {
        // Calendar.set keeps calendarSelected's time of day, and the month is zero-based, so 0 is
        // January. Without a picker, the values are stored as given and are not clamped.
        calendarSelected.set(year, month, day);
        if (datePicker != null) {
            datePicker.updateDate(year, month, day);
        }
        selecetedYear = datePicker != null ? datePicker.getYear() : year;
        selectedDay = datePicker != null ? datePicker.getDayOfMonth() : day;
        selectedMonth = datePicker != null ? datePicker.getMonth() : month;
    }

}
