/*
 * Lets the user edit a recurring payment's start date, frequency and end option, and hands the
 * result to a RecurringEditListener. onCreateView inflates the binding and resolves the app
 * locale. readArguments then loads the argument bundle and fills the static texts, before
 * initViews wires the clicks and restores the end-date and frequency state. Date pickers,
 * frequency sheets and the end-option radios all write into the shared selectionData and the
 * startDate and endDate calendars, and refreshEndDateOptions redraws the end row after changes.
 * Save and cancel report to the listener and pop the back stack.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.ui.RecurringFrequencyBottomSheet;

import listeners.InputDialogListener;
import ui.callback.OnTextListener;

import app.payment.viewmodel.CardsBillsRefreshViewModel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import navigation2.DashboardView;

import ui.sheet.PaymentListBottomSheet;

import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentRefreshRecurringBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRefreshRecurringFragment extends CommonBaseFragment {

    /**
     * Callbacks to the host. Set them through setListener before any click, since the click
     * handlers call the listener directly.
     */
    public interface RecurringEditListener {
        void onSave(PaymentRecurringSelectionData selectionData, PaymentRecurringViewData viewData);
        void onCancel();
        void onFrequencyClick();
    }

    /**
     * Latest permitted start date in epoch millis, 0 when not passed. It caps the start picker,
     * caps the end picker only when positive, and decides in getNextValidStartDate whether a day
     * is added.
     */
    private long maxStartDate;
    /**
     * Earliest start date in epoch millis, overridable by MinimumStartDate. It seeds startDate
     * when no StartDate argument exists, sets the start picker's minimum and feeds the
     * earliest-date disclaimer.
     */
    private long minStartDate = 86400000L;
    /**
     * Frequency code used in the refresh flow when selectionData has none; replaced by each pick
     * from the list sheet.
     */
    private String defaultFrequency;
    /**
     * Chooses the frequency source. True uses frequencyDisplayValues and PaymentListBottomSheet,
     * false uses viewData's frequency list and RecurringFrequencyBottomSheet; the value is also
     * passed to the analytics flag check.
     */
    private boolean fromRefreshFlow;

    private PaymentRecurringViewData viewData;
    private PaymentRecurringSelectionData selectionData;

    /**
     * Maps frequency codes to their labels for the refresh flow; the dropdown is shown only when
     * it has more than one entry.
     */
    private HashMap<String, String> frequencyDisplayValues = new HashMap<>();

    /**
     * End date currently offered. selectUntilCancelled sets it to null, and it is seeded from
     * getNextValidStartDate before the end picker opens.
     */
    private Calendar endDate;
    /**
     * Non-null once setContent has run; the start picker writes into this same Calendar in place.
     */
    private Calendar startDate;

    private Locale locale;
    private Bundle arguments;
    private RecurringEditListener listener;

    private FragmentRefreshRecurringBinding binding;

    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private CardsBillsRefreshViewModel viewModel;

    @Inject
    DashboardView router;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    /**
     * Returns now when startDate is unset. Otherwise it returns a copy of startDate, moved one day
     * later only while startDate is before maxStartDate. Example: a start on day D with a later
     * maxStartDate gives D+1. With maxStartDate 0 (not passed) it stays D, since a current date's
     * millis exceed 0.
     */
    private Calendar getNextValidStartDate() {
        Calendar calendar = Calendar.getInstance();
        if (this.startDate != null) {
            calendar.setTime(this.startDate.getTime());
            if (this.startDate.getTime().getTime() < maxStartDate) {
                calendar.add(Calendar.DATE, 1);
            }
        }
        return calendar;
    }

    /**
     * Needs a non-null arguments bundle and an inflated binding, because it ends by calling
     * setContent. Each key is read only when present, so missing keys keep the field defaults.
     * Fonts load here because later styling of the radios uses them.
     */
    private void readArguments() {
        arguments = getArguments();
        boldTypeface = ResourcesCompat.getFont(getActivity(), R.font.citiinterstatebold);
        regularTypeface = ResourcesCompat.getFont(getActivity(), R.font.citiinterstateregular);

        if (arguments.containsKey("PaymentRecurringSelectionData"))
            selectionData = (PaymentRecurringSelectionData) arguments.getSerializable("PaymentRecurringSelectionData");

        if (arguments.containsKey("PaymentRecurringViewData"))
            viewData = (PaymentRecurringViewData) arguments.getSerializable("PaymentRecurringViewData");

        if (arguments.containsKey("MaximumStartDate"))
            maxStartDate = arguments.getLong("MaximumStartDate");

        if (arguments.containsKey("MinimumStartDate"))
            minStartDate = arguments.getLong("MinimumStartDate");

        // The StartDate argument is rebuilt into a fresh Calendar from its millis.
        if (arguments.containsKey("StartDate")) {
            long timeInMillis = arguments.getLong("StartDate");
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(timeInMillis);
            startDate = startCal;
        }

        if (arguments.containsKey("isFromPaymentRefreshFlow"))
            fromRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow");

        if (arguments.containsKey("DEFAULT_FREQUENCY"))
            defaultFrequency = arguments.getString("DEFAULT_FREQUENCY");

        if (arguments.containsKey("DEFAULT_FREQUENCY_DISPLAY_VALUES"))
            frequencyDisplayValues = (HashMap<String, String>) arguments.getSerializable("DEFAULT_FREQUENCY_DISPLAY_VALUES");

        // Falls back to an empty selection so later code can write into it without checks.
        if (selectionData == null) selectionData = new PaymentRecurringSelectionData();
        setContent();
    }

    //region setContent
    void setContent() {
        // Without a StartDate argument, the start date defaults to minStartDate.
        if( startDate == null ) {
            startDate = PaymentUtils.calendarFromMillis(minStartDate);
        }
        binding.tvStartDate.setText(PaymentUtils.formatCalendarWithLocale(startDate, locale));
        // Removes the [Date] placeholder and appends the formatted minStartDate, so text like
        // "Earliest: [Date]" becomes "Earliest: " followed by that date. A null disclaimer gives
        // empty text. viewData is read here without a check, so the arguments must carry it.
        String disclaimer = viewData.getEarliestStartDateDisclaimer() != null
                ? viewData.getEarliestStartDateDisclaimer().replace("[Date]", "") + PaymentUtils.formatCalendarWithLocale(PaymentUtils.calendarFromMillis(minStartDate), locale)
                : "";
        binding.tvEarliestStartDateDisclaimer.setText(disclaimer);
        binding.header1.setHeaderTitleText(viewData.getHeaderTitle());
        binding.tvStartDateLabel.setText(viewData.getStartDateLabel());
        binding.tvFrequencyHeader.setText(viewData.getFrequencyHeader());
        binding.tvEndOnHeader.setText(viewData.getEndOnHeader());
        binding.tvUntilCancelled.setText(viewData.getUntilCancelledText());
        binding.tvEndOnSelectDate.setText(viewData.getEndOnSelectDateText());
        binding.tvTransferDisclaimer.setText(viewData.getTransferDisclaimer());
        binding.btnCancel.setButtonText(viewData.getCancelText());
        binding.btnSave.setButtonText(viewData.getSaveText());
    }
    //end region - setContent()


    //region initViews
    private void initViews() {
        //region binding.header
        binding.header1.setHeaderTextColor(getContext().getResources().getColor(R.color.refresh_text_color));
        binding.header1.setHeaderIconColor(getContext().getResources().getColor(R.color.refresh_text_color));
        binding.header1.setLeftIconOnClickListener(this::onHeaderBackClick);
        //endregion

        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.ivStartDateDropdown.setOnClickListener(this::onStartDateDropdownClick);
        binding.ivFrequencyDropdown.setOnClickListener(this::onFrequencyDropdownClick);

        // Copies the start date, which setContent has made non-null, into the selection so a save
        // without opening the picker still carries it.
        selectionData.setStartDate(startDate);

        // An end date already present in selectionData selects the "end on" radio and shows the
        // prefix plus the formatted date, in bold.
        if(selectionData != null && selectionData.getEndDate() != null ) {
            endDate=selectionData.getEndDate();
            binding.tvEndOnSelectDate.setText(String.format(getContext().getString(R.string.acc_number), viewData.getEndOnDatePrefix(), PaymentUtils.formatCalendarWithLocale(endDate, locale)));
            binding.tvEndOnSelectDate.setTypeface(boldTypeface);
            binding.tvUntilCancelled.setTypeface(regularTypeface);
            binding.tvEndOnSelectDate.setTextColor(getContext().getResources().getColor(R.color.lighterBlack));
            binding.tvUntilCancelled.setTextColor(getContext().getResources().getColor(R.color.refresh_text_color));
            binding.ivUntilCancelled.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_unselected));
            binding.ivEndOnSelectDate.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_selected));
        } else {
            // With no saved end date, "until cancelled" is selected. That nulls endDate, so the
            // next line seeds it again only for a later picker opening; selectionData keeps a null
            // end date.
            selectUntilCancelled();
            endDate = getNextValidStartDate();
            binding.tvUntilCancelled.setTypeface(boldTypeface);
            binding.tvEndOnSelectDate.setTypeface(regularTypeface);
            binding.tvUntilCancelled.setTextColor(getContext().getResources().getColor(R.color.lighterBlack));
            binding.tvEndOnSelectDate.setTextColor(getContext().getResources().getColor(R.color.refresh_text_color));
            binding.ivUntilCancelled.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_selected));
            binding.ivEndOnSelectDate.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_unselected));
        }

        // Runs after either branch to set the end-row text and attach the radio click handlers.
        refreshEndDateOptions();

        if( selectionData != null ) {
            // Refresh flow: the label is looked up in frequencyDisplayValues by code, using
            // defaultFrequency when none is chosen. The stored display value is read back from the
            // view.
            if(fromRefreshFlow) {
                if (selectionData.getFrequency() == null) {
                    binding.tvFrequency.setText(frequencyDisplayValues.get(defaultFrequency));
                    selectionData.setFrequency(defaultFrequency);
                } else
                    binding.tvFrequency.setText(frequencyDisplayValues.get(selectionData.getFrequency()));
                selectionData.setFrequencyDisplayValue(binding.tvFrequency.getText().toString());
                // The dropdown appears only with more than one choice; a single entry leaves
                // nothing to switch to.
                binding.ivFrequencyDropdown.setVisibility(frequencyDisplayValues.size() > 1 ? View.VISIBLE : View.GONE);
            } else if (viewData != null && viewData.getFrequencyList() != null) {
                if (selectionData.getFrequency() == null) {
                    binding.tvFrequency.setText(CMUtils.getValidStringFromList(2, viewData.getFrequencyList()));
                    selectionData.setFrequency("MONTHLY");
                    selectionData.setFrequencyDisplayValue(binding.tvFrequency.getText().toString());
                } else {
                    binding.tvFrequency.setText(PaymentUtils.getFrequencyLabel(selectionData.getFrequency(), viewData.getFrequencyList()));
                    selectionData.setFrequencyDisplayValue(binding.tvFrequency.getText().toString());
                }
            }
        }
    }
    //endregion

    private void onHeaderBackClick(View view) {
        // The back arrow counts as a cancel but sends no analytics.
        listener.onCancel();
        closeScreen();
    }

    private void onCancelClick(View view) {
        // Analytics fire only when PaymentAnalytics allows them for this flow. The event name
        // depends on isCardsBillsRefreshEnabled, so viewModel must already have been assigned by
        // getViewModel.
        if (PaymentAnalytics.getSharedInstance().returnFlag(fromRefreshFlow)) {
            if (viewModel.isCardsBillsRefreshEnabled())
                analyticsTracker.trackScreen("card_bill_loan_set_recurring_cancel_action");
            else
                analyticsTracker.trackScreen("recurring_screen_cancel");
        }
        listener.onCancel();
        closeScreen();
    }

    private void onSaveClick(View view) {
        // Same analytics gating as cancel; then the shared selectionData and viewData go to the
        // listener before the screen pops.
        if (PaymentAnalytics.getSharedInstance().returnFlag(fromRefreshFlow)) {
            if (viewModel.isCardsBillsRefreshEnabled())
                analyticsTracker.trackScreen("card_bill_loan_set_recurring_save_action");
            else
                analyticsTracker.trackScreen("recurring_screen_save");
        }
            listener.onSave(selectionData, viewData);
            closeScreen();
    }

    private void onStartDateDropdownClick(View view) {
        showStartDatePicker();
    }

    private void onFrequencyDropdownClick(View view) {
        // The host is told first, then the sheet matching the current flow opens.
        listener.onFrequencyClick();
        showFrequencyPicker();
    }

    /**
     * Text and icon of each end option behave alike; refreshEndDateOptions attaches these four
     * handlers.
     */
    private void onUntilCancelledTextClick(View view) {
        selectUntilCancelled();
    }

    private void onUntilCancelledIconClick(View view) {
        selectUntilCancelled();
    }

    private void onEndOnDateTextClick(View view) {
        showEndDatePicker();
    }

    private void onEndOnDateIconClick(View view) {
        showEndDatePicker();
    }

    /**
     * Both picker buttons only dismiss; the chosen date arrives through the date-selected listener
     * set in showEndDatePicker.
     */
    private static void dismissEndDatePickerRight(CitiDatePicker datePicker, View view) {
        datePicker.dismiss();
    }

    private static void dismissEndDatePickerLeft(CitiDatePicker datePicker, View view) {
        datePicker.dismiss();
    }

    /**
     * Only year, month and day change, so endDate keeps its earlier time-of-day fields. endDate is
     * non-null here because showEndDatePicker seeds it before opening. The selection switches to
     * "end on" with this calendar, and the radios and texts restyle to match.
     */
    private void onEndDateSelected(DatePicker datePicker, Date date, int year, int month, int day) {
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        endDate.set(Calendar.DAY_OF_MONTH, day);

        selectionData.setEndOptionSelected(true);
        selectionData.setUntilCancelled(false);
        selectionData.setEndDate(endDate);

        binding.ivUntilCancelled.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_unselected));
        binding.ivEndOnSelectDate.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_selected));
        binding.tvUntilCancelled.setTypeface(regularTypeface);
        binding.tvEndOnSelectDate.setTypeface(boldTypeface);
        binding.tvUntilCancelled.setTextColor(getContext().getResources().getColor(R.color.refresh_text_color));
        binding.tvEndOnSelectDate.setTextColor(getContext().getResources().getColor(R.color.lighterBlack));

        refreshEndDateOptions();
    }

    /**
     * Writes the picked day into startDate in place, then pushes the end date forward when it
     * falls on or before the new start. Example: an end on day 15 and a new start on day 20 give
     * an end of day 21 when day 20 is still before maxStartDate, else day 20. The comparison uses
     * full millis, including time of day.
     */
    private void onStartDateSelected(DatePicker datePicker, Date date, int year, int month, int day) {
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, day);

        if (startDate != null) {
            binding.tvStartDate.setText(PaymentUtils.formatCalendarWithLocale(startDate, locale));
            selectionData.setStartDate(startDate);
        }

        if (endDate != null &&
                startDate != null &&
                (endDate.getTime().before(startDate.getTime()) ||
                        endDate.getTime().equals(startDate.getTime()))) {
            endDate = getNextValidStartDate();
            // While "until cancelled" is chosen, the new endDate stays local and selectionData
            // keeps a null end date.
            if (!selectionData.isUntilCancelled()) {
                selectionData.setEndDate(endDate);
            }
            refreshEndDateOptions();
        }
    }

    private static void dismissStartDatePickerRight(CitiDatePicker datePicker, View view) {
        datePicker.dismiss();
    }

    private static void dismissStartDatePickerLeft(CitiDatePicker datePicker, View view) {
        datePicker.dismiss();
    }

    /**
     * Attaches no arguments. Callers must set a bundle carrying at least PaymentRecurringViewData
     * before the view is created, since readArguments and setContent read it.
     */
    public static PaymentRefreshRecurringFragment newInstance() {
        PaymentRefreshRecurringFragment fragment = new PaymentRefreshRecurringFragment();
        return fragment;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Creates the view model straight from the injected FRAGMENT-named factory and keeps it
        // for the analytics branches.
        viewModel = viewModelFactory.create(CardsBillsRefreshViewModel.class);
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the binding and locale must exist before readArguments, whose setContent
        // writes views and formats dates, and initViews needs the parsed state.
        binding = FragmentRefreshRecurringBinding.inflate(inflater, container, false);
        locale = CMUtils.getAppSelectedLangLocale(getContext());
        readArguments();
        initViews();
        return binding.getRoot();
    }

    /**
     * Selects "until cancelled": restyles both radios and texts, marks the end option as chosen,
     * and clears the end date in both selectionData and endDate.
     */
    private void selectUntilCancelled() {
        binding.tvEndOnSelectDate.setText(viewData.getEndOnSelectDateText());
        binding.ivUntilCancelled.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_selected));
        binding.ivEndOnSelectDate.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_unselected));
        binding.tvUntilCancelled.setTypeface(boldTypeface);
        binding.tvEndOnSelectDate.setTypeface(regularTypeface);
        binding.tvUntilCancelled.setTextColor(getContext().getResources().getColor(R.color.lighterBlack));
        binding.tvEndOnSelectDate.setTextColor(getContext().getResources().getColor(R.color.refresh_text_color));
        selectionData.setEndOptionSelected(true);
        selectionData.setUntilCancelled(true);
        selectionData.setEndDate(null);
        endDate = null;
    }

    private void closeScreen() {
        router.popBackStack();
    }

    private void showFrequencyPicker() {
        // Does nothing when the fragment has no context.
        if (getContext() != null) {
            if(fromRefreshFlow){
                // Refresh flow: the list sheet shows frequencyDisplayValues with the current code
                // preselected. A pick updates defaultFrequency, the label, the code and the
                // display value, then dismisses the sheet.
                PaymentListBottomSheet listSheet = new PaymentListBottomSheet(getContext(),viewData.getFrequencyHeader(), selectionData.getFrequency(),frequencyDisplayValues);
                listSheet.setListener(new OnTextListener() {
                    @Override
                    public void onTextChanged(String selection) {
                        defaultFrequency = selection;
                        binding.tvFrequency.setText(frequencyDisplayValues.get(selection));
                        selectionData.setFrequency(selection);
                        selectionData.setFrequencyDisplayValue(binding.tvFrequency.getText().toString());
                        listSheet.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                        listSheet.dismiss();
                    }
                });
                listSheet.setCanceledOnTouchOutside(true);
                listSheet.show();
            } else {
                // Other flows: the sheet works from viewData and selectionData. A submit applies
                // only when both the label and the code are non-null; otherwise the sheet stays
                // open.
                RecurringFrequencyBottomSheet frequencySheet = new RecurringFrequencyBottomSheet(getContext(), viewData, selectionData);
                frequencySheet.setListener(new InputDialogListener() {
                    @Override
                    public void onInputSubmitted(String displayText, String frequency) {
                        if (displayText != null && frequency != null) {
                            frequencySheet.dismiss();
                            binding.tvFrequency.setText(displayText);
                            selectionData.setFrequency(frequency);
                            selectionData.setFrequencyDisplayValue(binding.tvFrequency.getText().toString());
                        }
                    }

                    @Override
                    public void onDismiss() {
                        frequencySheet.dismiss();
                    }
                });
                frequencySheet.setCancelable(true);
                frequencySheet.show();
            }
        }
    }

    /**
     * Shows the prefix and the formatted endDate only when "end on" is chosen and endDate exists;
     * otherwise it shows the plain select-date text. The four radio click handlers are re-attached
     * on every call.
     */
    private void refreshEndDateOptions() {
        binding.tvUntilCancelled.setText(viewData.getUntilCancelledText());

        if (selectionData.isUntilCancelled() || endDate == null) {
            binding.tvEndOnSelectDate.setText(viewData.getEndOnSelectDateText());
        } else {
            binding.tvEndOnSelectDate.setText(String.format(getContext().getString(R.string.acc_number), viewData.getEndOnDatePrefix(), PaymentUtils.formatCalendarWithLocale(endDate, locale)));
        }

        binding.tvUntilCancelled.setOnClickListener(this::onUntilCancelledTextClick);
        binding.ivUntilCancelled.setOnClickListener(this::onUntilCancelledIconClick);
        binding.tvEndOnSelectDate.setOnClickListener(this::onEndOnDateTextClick);
        binding.ivEndOnSelectDate.setOnClickListener(this::onEndOnDateIconClick);
    }

    /**
     * Opens on endDate, seeded if missing. Its minimum is the next valid start date, and
     * maxStartDate caps it only when positive and the rules in mRulesManager don't allow an open
     * calendar. Example: a start on day D with a later maxStartDate gives a minimum of D+1.
     */
    private void showEndDatePicker() {
        CitiDatePicker citiEndDatePicker = new CitiDatePicker(getContext(), viewData.getDatePickerTitle(), viewData.getDatePickerSubtitle(), locale);
        citiEndDatePicker.setOnDateSelectedListener((datePicker, date, year, month, day) -> onEndDateSelected(datePicker, date, year, month, day));

        if (endDate == null) {
            endDate = getNextValidStartDate();
        }
        citiEndDatePicker.setMinDate(getNextValidStartDate().getTime());
        citiEndDatePicker.updateDate(endDate.getTime());
        if (maxStartDate > 0 && !PaymentUtils.isOpenCalendarAllowed(mRulesManager)) {
            citiEndDatePicker.setMaxDate(new Date(maxStartDate));
        }
        citiEndDatePicker.getDatePicker().show();

        citiEndDatePicker.setLeftActionText(viewData.getCancelText());
        citiEndDatePicker.setRightActionText(viewData.getSaveText());
        citiEndDatePicker.setRightActionTextOnClickListener(
                view -> {
                    PaymentRefreshRecurringFragment.dismissEndDatePickerRight(citiEndDatePicker, view);
                });
        citiEndDatePicker.setLeftActionTextOnClickListener(
                view -> {
                    PaymentRefreshRecurringFragment.dismissEndDatePickerLeft(citiEndDatePicker, view);
                });
    }

    /**
     * The minimum is minStartDate, and maxStartDate is applied whenever the rules don't allow an
     * open calendar. The picker opens on startDate, which setContent has already set.
     */
    private void showStartDatePicker() {
        CitiDatePicker citiStartDatePicker = new CitiDatePicker(getContext(), viewData.getDatePickerTitle(), viewData.getDatePickerSubtitle(), locale);
        citiStartDatePicker.setOnDateSelectedListener((datePicker, date, year, month, day) -> onStartDateSelected(datePicker, date, year, month, day));

        citiStartDatePicker.setMinDate(new Date(minStartDate));
        if (!PaymentUtils.isOpenCalendarAllowed(mRulesManager)) {
            citiStartDatePicker.setMaxDate(new Date(maxStartDate));
        }
        citiStartDatePicker.updateDate(startDate.getTime());
        citiStartDatePicker.getDatePicker().show();

        citiStartDatePicker.setLeftActionText(viewData.getCancelText());
        citiStartDatePicker.setRightActionText(viewData.getSaveText());
        citiStartDatePicker.setRightActionTextOnClickListener(
                view -> {
                    PaymentRefreshRecurringFragment.dismissStartDatePickerRight(citiStartDatePicker, view);
                });
        citiStartDatePicker.setLeftActionTextOnClickListener(
                view -> {
                    PaymentRefreshRecurringFragment.dismissStartDatePickerLeft(citiStartDatePicker, view);
                });
    }

    /**
     * Call this before the user interacts, because every click handler reaches the listener
     * directly.
     */
    public void setListener(RecurringEditListener listener) {
        this.listener = listener;
    }
}
