/*
 * Runs a screen for choosing how often a recurring payment repeats and whether it never ends or
 * ends on a chosen date. Fragment arguments supply the display texts (PaymentRecurringViewData)
 * and an optional earlier choice (PaymentRecurringSelectionData). onCreateView inflates the
 * binding, reads both and fills the texts, and then initViews restores the earlier frequency and
 * end option and wires the clicks. Each tap writes straight into the shared selectionData and
 * mirrors it in selection state, text colors, check images and accessibility descriptions. Confirm
 * hands selectionData to the RecurringSelectionListener, cancel calls onCancel, and both then pop
 * the back stack.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.viewmodel.CardsBillsRefreshViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentRecurringBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import navigation2.DashboardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRecurringSelectionFragment extends CommonBaseFragment implements OnDateSelected {

    private FragmentRecurringBinding binding;
    /**
     * The object handed back on confirm, edited in place by every tap; readArguments guarantees it
     * is non-null before any view code runs.
     */
    private PaymentRecurringSelectionData selectionData;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private CardsBillsRefreshViewModel viewModel;
    @Inject
    DashboardView navController;
    /**
     * Source of every label, picker title and accessibility string; setContent, selectNeverEnds
     * and showDatePicker read it without null checks, so the arguments must carry it.
     */
    private PaymentRecurringViewData viewData;
    /**
     * End date shown in option two and the day the picker opens on; selectNeverEnds sets it to
     * null, and showDatePicker then falls back to today.
     */
    private Calendar selectedDate;
    private RecurringSelectionListener listener;
    Bundle arguments;

    /**
     * Clears all six rows first so only the tapped one stays selected, then stores that row's
     * frequency code and its visible text as the display value. The quarterly row stores "BI
     * MONTHLY", and selectFrequency maps that code back to the same row, so both places must
     * change together.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetOptionSelection();
            int id = v.getId();
            if (id == R.id.weekly) {
                binding.weekly.setSelected(true);
                selectionData.setFrequencyType("WEEKLY");
                selectionData.setFrequencyDisplayValue(binding.weekly.getText());
            } else if (id == R.id.biWeekly) {
                binding.biWeekly.setSelected(true);
                selectionData.setFrequencyType("BI WEEKLY");
                selectionData.setFrequencyDisplayValue(binding.biWeekly.getText());
            } else if (id == R.id.monthly) {
                binding.monthly.setSelected(true);
                selectionData.setFrequencyType("MONTHLY");
                selectionData.setFrequencyDisplayValue(binding.monthly.getText());
            } else if (id == R.id.quarterly) {
                binding.quarterly.setSelected(true);
                selectionData.setFrequencyType("BI MONTHLY");
                selectionData.setFrequencyDisplayValue(binding.quarterly.getText());
            } else if (id == R.id.semiAnnually) {
                binding.semiAnnually.setSelected(true);
                selectionData.setFrequencyType("HALF YEARLY");
                selectionData.setFrequencyDisplayValue(binding.semiAnnually.getText());
            } else if (id == R.id.annually) {
                binding.annually.setSelected(true);
                selectionData.setFrequencyType("YEARLY");
                selectionData.setFrequencyDisplayValue(binding.annually.getText());
            }
        }
    };

    public static PaymentRecurringSelectionFragment newInstance() {
        return new PaymentRecurringSelectionFragment();
    }

    private void resetOptionSelection() {
        binding.weekly.setSelected(false);
        binding.biWeekly.setSelected(false);
        binding.monthly.setSelected(false);
        binding.quarterly.setSelected(false);
        binding.semiAnnually.setSelected(false);
        binding.annually.setSelected(false);

    }

    /**
     * Argument keys are the model class names. When no earlier selection is passed, a fresh empty
     * one is created so later code can write to it without checks. setContent writes into the
     * binding, so this must run after inflation.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments.containsKey("PaymentRecurringSelectionData")) {
            selectionData = (PaymentRecurringSelectionData) arguments.getSerializable("PaymentRecurringSelectionData");
        }
        if (arguments.containsKey("PaymentRecurringViewData")) {
            viewData = (PaymentRecurringViewData) arguments.getSerializable("PaymentRecurringViewData");
        }
        if (selectionData == null) {
            selectionData = new PaymentRecurringSelectionData();
        }
        setContent();
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // A new view model is built from the injected factory on every call and cached in the
        // field.
        viewModel = viewModelFactory.create(CardsBillsRefreshViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: readArguments needs the binding and sets viewData, and initViews needs
        // both viewData and selectionData.
        binding = FragmentRecurringBinding.inflate(inflater, container, false);
        readArguments();
        initViews();
        return binding.getRoot();
    }

    /**
     * Used only in accessibility mode, where the row container takes the click: the inner label is
     * removed from accessibility, a click event is sent, and then the date picker opens.
     */
    private void onEndOptionTwoClicked(View v) {
        binding.endOptionTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.endOptionTwo.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        showDatePicker();
    }

    /**
     * Accessibility-mode counterpart for the never-ends row, ending in selectNeverEnds.
     */
    private void onEndOptionOneClicked(View v) {
        binding.endOptionOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.endOptionOne.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        selectNeverEnds();
    }


    public void setListener(RecurringSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the screen's result; onRecurringSelected receives the same selectionData
     * instance this fragment edited.
     */
    public interface RecurringSelectionListener {

        void onRecurringSelected(PaymentRecurringSelectionData data);

        void onCancel();
    }

    private void navigateBack() {
        navController.popBackStack();
    }

    private void initViews() {
        resetOptionSelection();
        // A stored end date is restored only while isNoEndDate is false; for example, a saved date
        // with noEndDate true takes the else branch and shows never ends.
        if (selectionData != null && selectionData.getEndDate() != null && !selectionData.isNoEndDate()) {
            selectedDate = selectionData.getEndDate();
            binding.endOptionTwo.setText(String.format(getContext().getString(R.string.acc_number), viewData.getEndDateLabel(), formatDate(selectedDate)));
            binding.endOptionOne.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiGreyMedium));
            binding.endOptionTwo.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiBlue));
            binding.endOptionOneImg.setVisibility(View.INVISIBLE);
            binding.endOptionTwoImg.setVisibility(View.VISIBLE);
            updateOptionAccessibility();
        } else {
            selectNeverEnds();
            // selectNeverEnds has just cleared selectedDate; resetting it to now makes the picker
            // open on today, while setupEndOptions still shows the plain option-two text because
            // isNoEndDate is true.
            selectedDate = Calendar.getInstance();
            binding.endOptionOne.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiBlue));
            binding.endOptionTwo.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiGreyMedium));
            binding.endOptionOneImg.setVisibility(View.VISIBLE);
            binding.endOptionTwoImg.setVisibility(View.INVISIBLE);
            updateOptionAccessibility();
        }
        // Rewrites both end labels and their click handlers for the state chosen above.
        setupEndOptions();


        // Monthly is the default frequency when none has been chosen yet
        if (selectionData != null && selectionData.getFrequencyType() == null) {
            binding.monthly.setSelected(true);
            selectionData.setFrequencyType("MONTHLY");
            selectionData.setFrequencyDisplayValue(binding.monthly.getText());
        } else {
            // Restores row selection for a saved code; a code not matched in selectFrequency
            // leaves every row unselected.
            selectFrequency(selectionData.getFrequencyType());
        }


        binding.header1.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is used without a null check, so setListener must be called before the
                // user can tap cancel or confirm.
                listener.onCancel();
                navigateBack();
            }
        });

        binding.setRecurringBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the edited selectionData itself, not a copy made here, and then leaves
                // the screen.
                listener.onRecurringSelected(selectionData);
                navigateBack();
            }
        });
        binding.weekly.setOnClickListener(optionClickListener);
        binding.biWeekly.setOnClickListener(optionClickListener);
        binding.monthly.setOnClickListener(optionClickListener);
        binding.quarterly.setOnClickListener(optionClickListener);
        binding.semiAnnually.setOnClickListener(optionClickListener);
        binding.annually.setOnClickListener(optionClickListener);


        // Let each option's label span the full row width
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.weekly.findViewById(R.id.selectionLabel).setLayoutParams(layoutParams);
        binding.biWeekly.findViewById(R.id.selectionLabel).setLayoutParams(layoutParams);
        binding.monthly.findViewById(R.id.selectionLabel).setLayoutParams(layoutParams);
        binding.quarterly.findViewById(R.id.selectionLabel).setLayoutParams(layoutParams);
        binding.semiAnnually.findViewById(R.id.selectionLabel).setLayoutParams(layoutParams);
        binding.annually.findViewById(R.id.selectionLabel).setLayoutParams(layoutParams);
    }

    /**
     * Only updates which row looks selected; selectionData already holds the code. A switch on a
     * String throws on null, so this is reached only once getFrequencyType is non-null.
     */
    private void selectFrequency(String frequencyType) {
        resetOptionSelection();
        switch (frequencyType) {
            case "WEEKLY":
                binding.weekly.setSelected(true);
                break;

            case "BI WEEKLY":
                binding.biWeekly.setSelected(true);
                break;

            case "MONTHLY":
                binding.monthly.setSelected(true);
                break;

            case "BI MONTHLY":
                binding.quarterly.setSelected(true);
                break;

            case "HALF YEARLY":
                binding.semiAnnually.setSelected(true);
                break;

            case "YEARLY":
                binding.annually.setSelected(true);
                break;
        }
    }

    /**
     * Marks never ends in both the views and the data: the end date is cleared and noEndDate set,
     * so a confirm after this reports no end date.
     */
    private void selectNeverEnds() {
        binding.endOptionTwo.setText(viewData.getEndOptionTwoText());
        binding.endOptionOneImg.setVisibility(View.VISIBLE);
        binding.endOptionTwoImg.setVisibility(View.INVISIBLE);
        binding.endOptionOne.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiBlue));
        binding.endOptionTwo.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiGreyMedium));
        selectionData.setEndOptionSelected(true);
        selectionData.setNoEndDate(true);
        selectionData.setEndDate(null);
        selectedDate = null;
        // Runs after the image visibility changes above, because the descriptions are built from
        // which check image is visible.
        updateOptionAccessibility();
    }

    /**
     * Builds a new picker each time, localized to the app's selected language, with a minimum date
     * of today and opening on selectedDate.
     */
    private void showDatePicker() {
        final Calendar minDate = Calendar.getInstance();
        Locale locale = CMUtils.getAppSelectedLangLocale(getContext());
        CitiDatePicker datePicker = new CitiDatePicker(getContext(), viewData.getDatePickerTitle(), viewData.getDatePickerMessage(), locale);
        datePicker.setOnDateSelectedListener(new OnDateSelected() {
            @Override
            public void onDateSelected(DatePicker picker, Date date, int year, int month, int dayOfMonth) {
                // Starts from the current instant and overwrites only year, month and day, so the
                // time of day stays the moment of picking.
                selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                // Android DatePicker months count from 0 like Calendar.MONTH, so the value is
                // passed unchanged; 0 is January.
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectionData.setEndOptionSelected(true);
                selectionData.setNoEndDate(false);
                selectionData.setEndDate(selectedDate);
                binding.endOptionOneImg.setVisibility(View.INVISIBLE);
                binding.endOptionTwoImg.setVisibility(View.VISIBLE);
                binding.endOptionOne.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiGreyMedium));
                binding.endOptionTwo.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.citiBlue));
                // Re-run so option two shows the formatted new date and its click handlers are
                // rebuilt.
                setupEndOptions();
                updateOptionAccessibility();
            }
        });
        // Guards the updateDate call below after selectNeverEnds has cleared the field.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        // Days before today cannot be picked as an end date.
        datePicker.setMinDate(minDate.getTime());
        datePicker.updateDate(selectedDate.getTime());
        datePicker.getDatePicker().show();
        datePicker.setLeftActionText(viewData.getCancelText());
        datePicker.setRightActionText(viewData.getConfirmText());
        // Both actions only dismiss the dialog; the chosen date reaches this fragment only through
        // the OnDateSelected callback set above.
        datePicker.setRightActionTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker.dismiss();
            }
        });
        datePicker.setLeftActionTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker.dismiss();
            }
        });
    }

    /**
     * Fixed US-locale pattern regardless of app language; for example, the fifth of March formats
     * as "05 Mar" followed by the four-digit year.
     */
    private String formatDate(Calendar dateCal) {
        SimpleDateFormat sDf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return sDf.format(dateCal.getTime());
    }

    /**
     * Sets both end-option labels and click handlers from the current state. It is called again
     * after each date pick, and each call replaces the earlier listeners.
     */
    private void setupEndOptions() {

        binding.endOptionOne.setText(viewData.getEndOptionOneText());
        // Option two shows the date only when an end date is active; with noEndDate true it keeps
        // its default text even if selectedDate holds today.
        if (selectionData.isNoEndDate() || selectedDate == null) {
            binding.endOptionTwo.setText(viewData.getEndOptionTwoText());
        } else {
            binding.endOptionTwo.setText(String.format(binding.getRoot().getContext().getString(R.string.acc_number), viewData.getEndDateLabel(), formatDate(selectedDate)));
        }

        //onClick setup for option one
        if (AccessibilityManager.getAccessibilityEnabled()) {
            binding.optionOne.setFocusable(true);
            binding.optionOne.setClickable(true);
            binding.optionOne.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            binding.optionOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.endOptionOne.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.optionOne.setOnClickListener(v -> onEndOptionOneClicked(v));
        } else
            binding.endOptionOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectNeverEnds();
                }
            });

        //onClick setup for option two
        if (AccessibilityManager.getAccessibilityEnabled()) {
            binding.optionTwo.setFocusable(true);
            binding.optionTwo.setClickable(true);
            binding.optionTwo.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            binding.optionTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.endOptionTwo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.optionTwo.setOnClickListener(v -> onEndOptionTwoClicked(v));
        } else
            binding.endOptionTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker();
                }
            });

        // Descriptions are refreshed last so they read the labels just set.
        updateOptionAccessibility();
    }

    /**
     * Fills header, title, cancel and confirm texts from viewData and names the frequency rows,
     * then applies header and button accessibility.
     */
    void setContent() {
        binding.header.setText(viewData.getHeaderText());
        binding.header2.setText(viewData.getSubHeaderText());
        binding.header1.setHeaderTitleText(viewData.getTitleText());
        binding.header.setText(viewData.getHeaderText());
        binding.header1.setHeaderRightActionText(viewData.getCancelText());
        binding.setRecurringBtn.setButtonText(viewData.getConfirmText());
        // List positions map in order onto weekly, biWeekly, monthly, quarterly, semiAnnually and
        // annually; a list of three entries names only the first three rows, and the rest keep
        // their layout text.
        if (viewData.getFrequencyOptions().size() > 0)
            binding.weekly.setText((String) viewData.getFrequencyOptions().get(0));
        if (viewData.getFrequencyOptions().size() > 1)
            binding.biWeekly.setText((String) viewData.getFrequencyOptions().get(1));
        if (viewData.getFrequencyOptions().size() > 2)
            binding.monthly.setText((String) viewData.getFrequencyOptions().get(2));
        if (viewData.getFrequencyOptions().size() > 3)
            binding.quarterly.setText((String) viewData.getFrequencyOptions().get(3));
        if (viewData.getFrequencyOptions().size() > 4)
            binding.semiAnnually.setText((String) viewData.getFrequencyOptions().get(4));
        if (viewData.getFrequencyOptions().size() > 5)
            binding.annually.setText((String) viewData.getFrequencyOptions().get(5));


        updateHeaderAccessibility();
        updateButtonAccessibility();
    }

    /**
     * Records the date in selectedDate and flags a dated end on selectionData, leaving the endDate
     * field and the views as they are.
     */
    @Override
    public void onDateSelected(DatePicker datePicker, Date date, int year, int monthOfYear, int dayOfMonth) {
        selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectionData.setEndOptionSelected(true);
        selectionData.setNoEndDate(false);

    }

    /**
     * Gives each of the six frequency rows the same role text from viewData.
     */
    private void addOptionRoleDescriptions() {
        AccessibilityManager.addAccessInfoRoleDesc(binding.biWeekly, viewData.getRoleDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.weekly, viewData.getRoleDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.monthly, viewData.getRoleDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.quarterly, viewData.getRoleDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.semiAnnually, viewData.getRoleDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.annually, viewData.getRoleDescription());

    }

    /**
     * Runs only when the base class's mAccessibilityManager reports enabled and a role text
     * exists. Each row is described by its label, plus "," and the selected-state text when its
     * check image is visible and that text is non-empty. For example, with never ends chosen,
     * optionOne reads label plus selected text and optionTwo reads its label alone.
     */
    private void updateOptionAccessibility() {
        if (mAccessibilityManager.isEnabled() && viewData != null && viewData.getRoleDescription() != null) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.optionOne, viewData.getRoleDescription());
            if (binding.endOptionOneImg.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(viewData.getSelectedStateDescription())) {
                binding.optionOne.setContentDescription(binding.endOptionOne.getText() + "," + viewData.getSelectedStateDescription());
            } else
                binding.optionOne.setContentDescription(binding.endOptionOne.getText());
            AccessibilityManager.addAccessInfoRoleDesc(binding.optionTwo, viewData.getRoleDescription());
            if (binding.endOptionTwoImg.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(viewData.getSelectedStateDescription())) {
                binding.optionTwo.setContentDescription(binding.endOptionTwo.getText() + "," + viewData.getSelectedStateDescription());
            } else
                binding.optionTwo.setContentDescription(binding.endOptionTwo.getText());

        }
    }

    /**
     * The header's left action is hidden from accessibility, and the right (cancel) action gets
     * the role text when one is set.
     */
    private void updateHeaderAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            binding.header1.getHeaderLeftActionTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (!TextUtils.isEmpty(viewData.getRoleDescription()))
                AccessibilityManager.addAccessInfoRoleDesc(binding.header1.getHeaderRightActionTextView(), viewData.getRoleDescription());
        }
    }

    /**
     * Makes the header and subheader focusable for the screen reader; the confirm button and the
     * frequency rows get role text only when viewData provides a non-empty one.
     */
    private void updateButtonAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            binding.header.setFocusable(true);
            binding.header2.setFocusable(true);
            if (!TextUtils.isEmpty(viewData.getRoleDescription())) {
                binding.setRecurringBtn.setButtonRoleText(viewData.getRoleDescription());
                addOptionRoleDescriptions();
            }
        }
    }

}
