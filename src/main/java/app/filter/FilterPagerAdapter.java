/*
 * Supplies the pages of a filter pager: each entry of layoutEnums is inflated and bound by its tab
 * id. A date page gets two read-only fields that open date pickers, an amount page gets two
 * self-formatting currency fields, and a type page gets two selection buttons. The binders, the
 * listeners and the public getters share the widget references and the chosen start and end dates.
 * Amount edits, date picks and type clicks each end in triggerFilterChangeListener, which calls
 * isDefaultState. That call runs the getFiltered methods, which copy the current widget state into
 * the models. The date, amount and type lists are read by index, so any page that is built needs
 * at least two entries in its list.
 */
package app.filter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.viewpager.widget.PagerAdapter;

import app.context.SessionPrefs;
import ui.filter.FilterDialogFragment;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterContentChangeEnableListener;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterKeyBoardDoneListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.BaseModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.DateModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFlowLayout;
import com.renvetro.mobile.framework.ui.views.CitiSelectionButton;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pages are created lazily by instantiateItem, so every widget field below stays null until its
 * page has been built at least once.
 */
public class FilterPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private ObservableMap<String, ObservableMap<String, String>> localizedStrings;
    private List<TypeModel> typeModels;
    private FilterKeyBoardDoneListener keyBoardDoneListener;
    /**
     * Replaced in initFromModels by the first amount model's hint text, so the hint text doubles
     * as the symbol that the amount fields prepend and strip.
     */
    private String currencySymbol = "$"; // default currency symbol
    /**
     * The order of this list sets the page order, the page count and the page titles.
     */
    ArrayList<FilterAdapterLayoutEnum> layoutEnums;
    private Context context;


    /**
     * Start and end dates chosen so far; getFilteredDateDataModel copies them into the models, and
     * a null date is left out of its result.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Last parsed min and max amounts. The validation lambdas and the range checks compare these
     * cached values, not the text passed to them.
     */
    double minAmount;
    double maxAmount;
    private List<AmountModel> amountModels;
    /**
     * Starts empty and is not reassigned in this class, so the amount watchers skip reformatting
     * only when the field text becomes empty.
     */
    private String lastAmountText = "";
    private String maxLessMinErrorText = "";
    /**
     * Told on each amount edit whether min is above max; afterTextChanged calls it without a null
     * check, so it must be set before the amount page is edited.
     */
    private AmountValidityListener amountValidityListener;
    private String cancelText = "";
    private String doneText = "";


    private String localeTag;
    private String rangeKey;
    private FilterDialogFragment.DatePickerChangeListener datePickerListener;
    private FilterContentChangeEnableListener contentChangeListener;
    private String groupingSeparator = ",";
    private String decimalSeparator = ".";
    /**
     * TRUE makes the amount watchers treat typed digits as cents with two decimals; FALSE formats
     * whole numbers with no decimal part.
     */
    private Boolean decimalAmount = Boolean.TRUE;
    /**
     * Digit strings longer than this are cut to this many characters before they are parsed.
     */
    private int maxAmountLength = 50;//search amount length
    private String defaultAmountText = "0" + decimalSeparator + "00";

    /**
     * Inner containers that hold the built widgets, set at the end of each binder; clearAllViews
     * skips a page whose container is still null.
     */
    private ViewGroup amountGroup;
    private ViewGroup dateGroup ;
    private ViewGroup typeGroup;

    private ViewGroup amountRoot;
    private ViewGroup typeRoot;
    private ViewGroup dateRoot;

    private CitiFloatingLabelEditText startDateField;
    private CitiFloatingLabelEditText endDateField;
    private CitiSelectionButton firstTypeButton;
    private CitiSelectionButton secondTypeButton;
    private CitiFloatingLabelEditText minAmountField;
    private CitiFloatingLabelEditText maxAmountField;

    /**
     * Stores the inputs, reads the currency symbol and initial dates from the models, then loads
     * the localized labels; no views are created here.
     */
    public FilterPagerAdapter(Context context, List<DateModel> dateModelList, List<AmountModel> amountModelList,
                              List<TypeModel> typeModelList,
                              ArrayList<FilterAdapterLayoutEnum> layoutEnumArray,
                              ObservableMap<String, ObservableMap<String, String>> localeStrings,
                              String rangeKey, String localeTag) {

        this.context = context;
        this.dateModels = dateModelList;
        this.amountModels = amountModelList;
        this.typeModels = typeModelList;
        this.layoutEnums = layoutEnumArray;
        this.localizedStrings = localeStrings;
        this.rangeKey = rangeKey;
        this.inflater = LayoutInflater.from(context);
        this.localeTag = localeTag;
        // Must run after the model lists are assigned, since it reads amountModels and dateModels.
        initFromModels();
        loadLabels();
    }

    /**
     * If no locale tag was given, the saved session value is stored in localeTag, so later pickers
     * reuse it; the tag is passed to Locale as its language argument.
     */
    private CitiDatePicker createDatePicker(Context context, String doneTxt, String cancelTxt) {
        if (TextUtils.isEmpty(localeTag))
            localeTag = SessionPrefs.getInstance(context).getSavedValue();
        return new CitiDatePicker(context, doneTxt, cancelTxt, new Locale(localeTag));
    }

    /**
     * Removes the currency symbol, spaces, commas and dots as one character class, then any
     * remaining whitespace. Example: with symbol "$", "$ 1,234.56" becomes "123456".
     */
    private String stripAmountFormatting(String input) {
        return input.replaceAll("[" + currencySymbol + " ,.]", "").replaceAll("\\s+", "");
    }

    private List<DateModel> dateModels;


    /**
     * Returns an empty string when the map is null or either key is absent, so a missing label
     * shows as blank text.
     */
    private String getLocalizedString(String parentKey, String key) {
        if (localizedStrings != null && localizedStrings.containsKey(parentKey) &&
                localizedStrings.get(parentKey).containsKey(key)) {

            return localizedStrings.get(parentKey).get(key);
        } else
            return "";
    }

    /**
     * Delegates to a shared utility, with "0.00" passed as the zero text; it is used only to build
     * hint text from a model's hint value.
     */
    private String formatCurrencyValue(String amountValue, String zeroAmount) {
        return CMUtils.getFormattedCurrencyValue(amountValue, zeroAmount);
    }

    /**
     * Example: amount 1234.5 with symbol "$ " gives "$ 1,234.50".
     */
    private String formatDecimalValue(BigDecimal amount, String symbol) {
        return symbol + createAmountFormat().format(amount);
    }

    /**
     * Uses the same two-decimal pattern, so 1234 gives "$ 1,234.00"; the integer path in the
     * watchers cuts the decimal part afterwards.
     */
    private String formatIntegerValue(BigInteger amount, String symbol) {
        return symbol + createAmountFormat().format(amount);
    }

    /**
     * A new format is built on each call. It is pinned to US symbols, so the output always uses
     * "," for grouping and "." for decimals, and the watchers map these to the configured
     * separators.
     */
    private DecimalFormat createAmountFormat() {
        DecimalFormat amountFormat = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        amountFormat.applyPattern("###,###,##0.00");
        return amountFormat;
    }


    /**
     * Opens a picker for the start date. A chosen date becomes the lower bound of the end model,
     * so the end picker can't go before it.
     */
    private void showStartDatePicker(DateModel startModel, DateModel endModel) {

        CitiDatePicker drDate = createDatePicker(context, doneText, cancelText);
        // The right action uses the model's right listener if present; otherwise the left listener
        // is installed as the right action.
        if (startModel.getDatePickerRightActionTextOnClickListener() != null) {
            drDate.setRightActionTextOnClickListener(startModel.getDatePickerRightActionTextOnClickListener());
        } else if (startModel.getDatePickerLeftActionTextOnClickListener() != null) {
            drDate.setRightActionTextOnClickListener(startModel.getDatePickerLeftActionTextOnClickListener());
        }


        // Opening the picker on an existing selection also re-syncs startDate with the model, even
        // if nothing new is picked.
        if (startModel.getSelectedDate() != null) {
            drDate.updateDate(startModel.getSelectedDate());
            startDate = startModel.getSelectedDate();
        }
        // Min and max bounds are applied only when set. The end picker's selections write into the
        // start model's max date.
        if (startModel.getMinDate() != null)
            drDate.setMinDate(startModel.getMinDate());
        if (startModel.getMaxDate() != null)
            drDate.setMaxDate(startModel.getMaxDate());

        // 3: picker opened
        if (datePickerListener != null)
            datePickerListener.onDatePickerChanged(3);

        drDate.setOnDateSelectedListener(new OnDateSelected() {
            @Override
            public void onDateSelected(DatePicker view, Date dateBuilt, int year, int month, int dayOfMonth) {
                // A picked date updates the shared startDate, narrows the end model, writes the
                // formatted text into the start field, and re-evaluates the default state.
                startDate = dateBuilt;
                endModel.setMinDate(dateBuilt);
                String selectedDateString = startModel.getDateFormat().format(dateBuilt);
                startDateField.getEditText().setText(selectedDateString);
                triggerFilterChangeListener();
            }
        });

        // 1: picker dismissed
        drDate.getBottomSheetDate().setOnDismissListener(dialogInterface -> {
            if (datePickerListener != null)
                datePickerListener.onDatePickerChanged(1);

        });

        // 2: picker cancelled
        drDate.getBottomSheetDate().setOnCancelListener(dialogInterface -> {
            if (datePickerListener != null)
                datePickerListener.onDatePickerChanged(2);
        });
        drDate.getDatePicker().show();
    }


    /**
     * Mirror of showStartDatePicker: a chosen end date becomes the upper bound of the start model,
     * so the start picker can't go past it.
     */
    private void showEndDatePicker(DateModel startModel, DateModel endModel) {

        CitiDatePicker drDate = createDatePicker(context, doneText, cancelText);

        if (endModel.getDatePickerRightActionTextOnClickListener() != null) {
            drDate.setRightActionTextOnClickListener(endModel.getDatePickerRightActionTextOnClickListener());
        } else if (endModel.getDatePickerLeftActionTextOnClickListener() != null) {
            drDate.setRightActionTextOnClickListener(endModel.getDatePickerLeftActionTextOnClickListener());
        }

        // When the end model already has a date, endDate is re-synced to it and the picker opens
        // on it.
        if (endModel.getSelectedDate() != null) {
            endDate = endModel.getSelectedDate();
            drDate.updateDate(endModel.getSelectedDate());
        }
        if (endModel.getMinDate() != null)
            drDate.setMinDate(endModel.getMinDate());
        if (endModel.getMaxDate() != null)
            drDate.setMaxDate(endModel.getMaxDate());

        // 3: picker opened
        if (datePickerListener != null)
            datePickerListener.onDatePickerChanged(3);

        drDate.setOnDateSelectedListener(new OnDateSelected() {
            @Override
            public void onDateSelected(DatePicker view, Date dateBuilt, int year, int month, int dayOfMonth) {
                // Updates endDate and caps the start model at this date, then shows it in the end
                // field using the end model's own date format.
                endDate = dateBuilt;
                startModel.setMaxDate(dateBuilt);
                String selectedDateString = endModel.getDateFormat().format(dateBuilt);
                endDateField.getEditText().setText(selectedDateString);
                triggerFilterChangeListener();

            }
        });

        // The same dismiss and cancel codes as the start picker, routed through helper methods.
        drDate.getBottomSheetDate().setOnDismissListener(dialogInterface -> notifyDatePickerDismissed(dialogInterface));
        drDate.getBottomSheetDate().setOnCancelListener(dialogInterface -> notifyDatePickerCancelled(dialogInterface));
        drDate.getDatePicker().show();
    }

    private void notifyDatePickerDismissed(DialogInterface dialogInterface) {

        if (datePickerListener != null)
            datePickerListener.onDatePickerChanged(1);
    }

    private void notifyDatePickerCancelled(DialogInterface dialogInterface) {

        if (datePickerListener != null)
            datePickerListener.onDatePickerChanged(2);
    }
    /**
     * Reads the min-above-max error and the picker button labels; any missing key yields an empty
     * string.
     */
    private void loadLabels() {
        maxLessMinErrorText = getLocalizedString("Dashboard_120", "Err_txnFilter_maxLessMin");
        cancelText = getLocalizedString("Dashboard_120", "Link_txnFilter_Cancel");
        doneText = getLocalizedString("Dashboard_120", "lbl_txnFilter_Done");
    }
    /**
     * Only the first amount model supplies the currency symbol. Initial dates are taken only when
     * at least two date models exist, so a single model leaves both dates null.
     */
    private void initFromModels() {
        if (amountModels != null && !amountModels.isEmpty()) {
            currencySymbol = amountModels.get(0).getAmountFieldHintText();
        }
        if(dateModels!=null && dateModels.size()>1){
            startDate = dateModels.get(0).getSelectedDate();
            endDate = dateModels.get(1).getSelectedDate();

        }
    }

    /**
     * The root and field handlers behave the same; they are split only so that accessibility mode
     * and normal mode attach to different views.
     */
    private void onStartDateRootClicked(DateModel startModel, DateModel endModel, View view) {
        showStartDatePicker(startModel, endModel);
    }

    private void onStartDateFieldClicked(DateModel startModel, DateModel endModel, View view) {
        showStartDatePicker(startModel, endModel);
    }

    private void onEndDateRootClicked(DateModel startModel, DateModel endModel, View view) {
        showEndDatePicker(startModel, endModel);
    }

    private void onEndDateFieldClicked(DateModel startModel, DateModel endModel, View view) {
        showEndDatePicker(startModel, endModel);
    }

    /**
     * Needs at least two date models: index 0 drives the start field and index 1 drives the end
     * field.
     */
    private void setDateViewBinder(ViewGroup dateRootView) {
        this.dateRoot=dateRootView;
        // The inner container gets the fields, and it is later stored in dateGroup;
        // clearAllDateView relies on its child order matching the model order.
        ViewGroup dateRoot = ((LinearLayout) this.dateRoot.findViewById(R.id.dateRoot));
        final DateModel startModel = dateModels.get(0);
        final DateModel endModel = dateModels.get(1);
        startDateField = (CitiFloatingLabelEditText) inflater.inflate(R.layout.item_filter_content_edittext, this.dateRoot, false);
        endDateField = (CitiFloatingLabelEditText) inflater.inflate(R.layout.item_filter_content_edittext, this.dateRoot, false);

        startDateField.setInputType(InputType.TYPE_CLASS_DATETIME);
        // Each text, hint, label and error is applied only when non-empty, so a blank value keeps
        // whatever the inflated layout has.
        if(startModel.getDateHintText()!=null && !startModel.getDateHintText().isEmpty())
        startDateField.setHintText(startModel.getDateHintText());
        if(startModel.getDateLabelText()!=null && !startModel.getDateLabelText().isEmpty())
        startDateField.setFloatingLabelText(startModel.getDateLabelText());
        if(startModel.getDateStringValue()!=null && !startModel.getDateStringValue().isEmpty())
        startDateField.getEditText().setText(startModel.getDateStringValue());
        if(startModel.getErrorText()!=null && !startModel.getErrorText().isEmpty())
        startDateField.setFlErrorText(startModel.getErrorText());

        if (startDateField != null) {
            // The field is not focusable, so tapping it opens the picker instead of a keyboard;
            // the text changes only through picks or setText.
            startDateField.getEditText().setFocusable(false);
            // The parent's content description starts from the model's date text; the watcher
            // added next keeps it in step with later text changes.
            startDateField.setEditTextParentContentDesc(startModel.getDateStringValue());
            addContentDescriptionWatcher(startDateField);
            // With accessibility on, the whole root layout opens the picker and announces itself.
            // Otherwise the root is made non-clickable and only the inner text view opens the
            // picker.
            if (AccessibilityManager.getAccessibilityEnabled()) {
                startDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                startDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                startDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                startDateField.getRootLayout().setOnClickListener(view -> onStartDateRootClicked(startModel, endModel, view));
            }
            else {
                startDateField.getRootLayout().setClickable(false);
                startDateField.getEditText().setOnClickListener(view -> onStartDateFieldClicked(startModel, endModel, view));
            }

            dateRoot.addView(startDateField);
        }


        endDateField.setInputType(InputType.TYPE_CLASS_DATETIME);
        if(endModel.getDateHintText()!=null && !endModel.getDateHintText().isEmpty())
        endDateField.setHintText(endModel.getDateHintText());
        if(endModel.getDateLabelText()!=null && !endModel.getDateLabelText().isEmpty())
        endDateField.setFloatingLabelText(endModel.getDateLabelText());
        if(endModel.getDateStringValue()!=null && !endModel.getDateStringValue().isEmpty())
        endDateField.getEditText().setText(endModel.getDateStringValue());
        if(endModel.getErrorText()!=null && !endModel.getErrorText().isEmpty())
        endDateField.setFlErrorText(endModel.getErrorText());


        // Same setup as the start field, with both models passed on so each picker can bound the
        // other.
        if (endDateField != null) {
            endDateField.getEditText().setFocusable(false);
            endDateField.setEditTextParentContentDesc(endModel.getDateStringValue());
            addContentDescriptionWatcher(endDateField);
            if (AccessibilityManager.getAccessibilityEnabled()) {
                endDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                endDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                endDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                endDateField.getRootLayout().setOnClickListener(view -> onEndDateRootClicked(startModel, endModel, view));
            } else {
                endDateField.getRootLayout().setClickable(false);
                endDateField.getEditText().setOnClickListener(view -> onEndDateFieldClicked(startModel, endModel, view));
            }

            dateRoot.addView(endDateField);
        }
        dateGroup=dateRoot;
    }

    /**
     * Returns 0.0 when the field is null or the text can't be parsed, so an empty field counts as
     * zero. Example: min "$ 5.00" with an empty max gives min 5.0 and max 0.0.
     */
    private Double convertEditTextToDouble(CitiFloatingLabelEditText editText) {
        try {
            if(editText!=null) {
                String amount = editText.getEditText().getText().toString().trim();
                // Two shared normalizations run before parsing: the first maps the display
                // separators for calculation, the second strips the currency symbol.
                amount = CMUtils.getAmountFormatForCalc(amount);
                amount = CMUtils.getCleanAmountValueFromString(currencySymbol, amount);
                return Double.parseDouble(amount);
            }

        } catch (Exception e) {
            // unparsable input counts as zero
        }
        return 0.0;
    }

    /**
     * Copies every text change into the parent's content description, so screen readers read the
     * current value.
     */
    private void addContentDescriptionWatcher(final CitiFloatingLabelEditText item) {
        item.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setEditTextParentContentDesc(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Symbol plus one space, the prefix that every formatted amount starts with.
     */
    private String getFormattedCurrencyString(){return currencySymbol+" ";}

    /**
     * Builds the min and max amount fields from amount models 0 and 1. Each field reformats itself
     * as digits are typed, and both fields re-check the range after every change.
     */
    private void setStaticAmountViewBinder(ViewGroup amountRootView) {
        // The configured separators replace the defaults each time this page is bound; the display
        // code below maps the US-formatted output onto them.
        groupingSeparator=Constants.OdysseyConstants.groupingSeparator;
        decimalSeparator=Constants.OdysseyConstants.decimalSeparator;
        this.amountRoot=amountRootView;
         AmountModel currentModel = amountModels.get(0);
         ViewGroup root = ((LinearLayout) this.amountRoot.findViewById(R.id.amountRoot));
         minAmountField = (CitiFloatingLabelEditText) inflater.inflate(R.layout.item_filter_content_edittext, this.amountRoot, false);
         maxAmountField = (CitiFloatingLabelEditText) inflater.inflate(R.layout.item_filter_content_edittext, this.amountRoot, false);

        minAmountField.setInputType(InputType.TYPE_CLASS_NUMBER);
        minAmountField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Sets the error message on every call, whatever the result. The result is false only when
        // an amount is positive and max is below min; for example, min 10 and max 5 gives false,
        // and 0 and 0 gives true.
        minAmountField.setValidation(charSequence -> {
            minAmountField.setFlErrorText(maxLessMinErrorText);
            return !((minAmount > 0 || maxAmount > 0) && (maxAmount < minAmount));
        });

        maxAmountField.setValidation(charSequence -> {
            maxAmountField.setFlErrorText(maxLessMinErrorText);
            return !((minAmount > 0 || maxAmount > 0) && (maxAmount < minAmount));
        });

        if(currentModel.getAmountFieldHintText()!=null && !currentModel.getAmountFieldHintText().isEmpty())
        minAmountField.setHintText(formatCurrencyValue(currentModel.getAmountFieldHintText(), "0.00"));
        if(currentModel.getAmountFieldLabelText()!=null && !currentModel.getAmountFieldLabelText().isEmpty())
        minAmountField.setFloatingLabelText(currentModel.getAmountFieldLabelText());
        if(currentModel.getAmountEnteredValue()!=null && !currentModel.getAmountEnteredValue().isEmpty())
        minAmountField.getEditText().setText(currentModel.getAmountEnteredValue());
        if(currentModel.getErrorText()!=null && !currentModel.getErrorText().isEmpty())
        minAmountField.setFlErrorText(currentModel.getErrorText());

        // On tap, both cached amounts are refreshed and the max field's error is shown or hidden,
        // so a stale error clears when the range is valid.
        minAmountField.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                maxAmount = convertEditTextToDouble(maxAmountField);
                minAmount = convertEditTextToDouble(minAmountField);
                if (minAmount > maxAmount) {
                    maxAmountField.setFlErrorText(maxLessMinErrorText);
                } else {
                    maxAmountField.hideError();
                }
            }
        });

        // Focus changes re-apply the formatted hint and refresh the cached amounts that the
        // validation lambdas use.
        minAmountField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(currentModel.getAmountFieldHintText() !=null && !currentModel.getAmountFieldHintText().isEmpty())
                    minAmountField.setHintText(formatCurrencyValue(currentModel.getAmountFieldHintText(), "0.00"));
                 maxAmount = convertEditTextToDouble(maxAmountField);
                 minAmount = convertEditTextToDouble(minAmountField);
            }
        });

        minAmountField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
             @Override
             public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled=false;
                 // Only the Done action is consumed and forwarded; other actions return false so
                 // the system handles them, for example moving focus from min to max.
                 if (i == EditorInfo.IME_ACTION_DONE) {
                     if(keyBoardDoneListener!=null)
                     keyBoardDoneListener.onKeyBoardDoneClicked(textView);
                     handled= true;

                 }
                 return handled;
             }
         });

        minAmountField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence current, int start, int before, int count) {
                try {
                    if (!current.toString().equals(lastAmountText)) {
                        // Text equal to the prefix plus "0.0" is replaced with the cleared input
                        // text. Example: deleting the last digit of "$ 0.01" leaves "$ 0.0".
                        if (TextUtils.equals(current, getFormattedCurrencyString() + "0.0")) {
                            minAmountField.getEditText().setText(Constants.AmountInput.CLEARED_TEXT);
                        } else {
                            // reformat the amount without re-entering this watcher
                            minAmountField.getEditText().removeTextChangedListener(this);
                            // All formatting is stripped, so each keystroke re-parses the whole
                            // digit string. Example: appending 5 to "$ 12.34" gives "12345".
                            String digits = stripAmountFormatting(current.toString());
                            if (digits.length() >= maxAmountLength) {
                                digits = digits.substring(0, maxAmountLength);
                            }
                            // For a blank digit string in decimal mode nothing is set, so the text
                            // stays as the user left it; integer mode shows the prefix plus "0".
                            if (digits.trim().length() != 0) {
                                try {
                                    String symbol = getFormattedCurrencyString();
                                    String formatted;
                                    if (!decimalAmount) {
                                        BigInteger amount = new BigInteger(digits);
                                        formatted = formatIntegerValue(amount, symbol);
                                    } else {
                                        // entered digits are cents
                                        BigDecimal amount = new BigDecimal(digits).setScale(2, BigDecimal.ROUND_FLOOR)
                                                .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                                        formatted = formatDecimalValue(amount, symbol);
                                    }
                                    String display;
                                    if (decimalAmount) {
                                        // With a non-dot decimal separator, the US output is split
                                        // at its single dot. Example: with grouping "." and
                                        // decimal ",", "$ 1,234.56" becomes "$ 1.234,56".
                                        if (!decimalSeparator.equals(".")) {
                                            String[] parts = formatted.split("\\.");
                                            display = parts[0].replaceAll(",", groupingSeparator) + decimalSeparator + parts[1];
                                        } else {
                                            display = formatted.replaceAll(",", groupingSeparator);
                                        }
                                    } else {
                                        // Integer mode drops everything from the dot on, so "$
                                        // 1,234.00" becomes "$ 1,234". Commas are swapped only
                                        // when the grouping separator is a dot.
                                        display = formatted.split("\\.")[0];
                                        if (groupingSeparator.equals(".")) {
                                            display = display.replaceAll(",", groupingSeparator);
                                        }
                                    }
                                    // The cursor moves to the end because the reformatted text can
                                    // be longer or shorter than what was typed.
                                    minAmountField.getEditText().setText(display.trim());
                                    minAmountField.getEditText().setSelection(display.trim().length());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else if (!decimalAmount) {
                                minAmountField.getEditText().setText(getFormattedCurrencyString() + "0");
                                minAmountField.getEditText().setSelection((getFormattedCurrencyString() + "0").length());
                            }
                            // The watcher is re-attached only after setText, so the reformat above
                            // doesn't trigger it again.
                            minAmountField.getEditText().addTextChangedListener(this);
                        }
                    }
                } catch (Exception e) {
                    // Removing and then adding the watcher leaves it attached exactly once,
                    // whether or not the failure happened while it was detached.
                    e.printStackTrace();
                    minAmountField.getEditText().removeTextChangedListener(this);
                    minAmountField.getEditText().addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change to the min field. It reads both fields afresh, shows or
                // hides the error on the max field, reports the validity, and re-evaluates the
                // default state.
                maxAmount = convertEditTextToDouble(maxAmountField);
                minAmount = convertEditTextToDouble(minAmountField);
                if (minAmount > maxAmount) {
                    maxAmountField.setFlErrorText(maxLessMinErrorText);
                    amountValidityListener.onAmountRangeInvalid();
                } else {
                    maxAmountField.hideError();
                    amountValidityListener.onAmountRangeValid();
                }
                triggerFilterChangeListener();
            }
        });

        // The min field is added before the max field, so the min field comes first on the page.
        root.addView(minAmountField);


        // The second amount model configures the max field; the max field uses the Done action and
        // the min field uses Next.
        AmountModel maxModel = amountModels.get(1);
        maxAmountField.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxAmountField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        if(maxModel.getAmountFieldHintText()!=null && !maxModel.getAmountFieldHintText().isEmpty())
            maxAmountField.setHintText(formatCurrencyValue(maxModel.getAmountFieldHintText(), "0.00"));
        if(maxModel.getAmountFieldLabelText()!=null && !maxModel.getAmountFieldLabelText().isEmpty())
            maxAmountField.setFloatingLabelText(maxModel.getAmountFieldLabelText());
        if(maxModel.getAmountEnteredValue()!=null && !maxModel.getAmountEnteredValue().isEmpty())
            maxAmountField.getEditText().setText(maxModel.getAmountEnteredValue());
        if(maxModel.getErrorText()!=null && !maxModel.getErrorText().isEmpty())
            maxAmountField.setFlErrorText(maxModel.getErrorText());




        maxAmountField.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        // This listener is set on the max field's wrapper view, not on its inner text view; it
        // re-applies the hint and refreshes the cached amounts.
        maxAmountField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(maxModel.getAmountFieldHintText()!=null && !maxModel.getAmountFieldHintText().isEmpty())
                    maxAmountField.setHintText(formatCurrencyValue(maxModel.getAmountFieldHintText(), "0.00"));
                maxAmount = convertEditTextToDouble(maxAmountField);
                minAmount = convertEditTextToDouble(minAmountField);
            }
        });



        maxAmountField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            boolean handled=false;
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if(keyBoardDoneListener!=null)
                        keyBoardDoneListener.onKeyBoardDoneClicked(textView);
                    handled=true;
                }
                return handled;
            }
        });

        // Same reformatting as the min watcher, applied to the max field's text.
        maxAmountField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!s.toString().equals(lastAmountText)) {
                        if (TextUtils.equals(s, getFormattedCurrencyString() + "0.0")) {
                            maxAmountField.getEditText().setText(Constants.AmountInput.CLEARED_TEXT);
                        } else {
                            // reformat the amount without re-entering this watcher
                            maxAmountField.getEditText().removeTextChangedListener(this);
                            String digits = stripAmountFormatting(s.toString());
                            if (digits.length() >= maxAmountLength) {
                                digits = digits.substring(0, maxAmountLength);
                            }
                            if (digits.trim().length() != 0) {
                                try {
                                    String symbol = getFormattedCurrencyString();
                                    String formatted;
                                    if (!decimalAmount) {
                                        BigInteger amount = new BigInteger(digits);
                                        formatted = formatIntegerValue(amount, symbol);
                                    } else {
                                        // entered digits are cents
                                        BigDecimal amount = new BigDecimal(digits).setScale(2, BigDecimal.ROUND_FLOOR)
                                                .divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                                        formatted = formatDecimalValue(amount, symbol);
                                    }
                                    String display;
                                    if (decimalAmount) {
                                        if (!decimalSeparator.equals(".")) {
                                            String[] parts = formatted.split("\\.");
                                            display = parts[0].replaceAll(",", groupingSeparator) + decimalSeparator + parts[1];
                                        } else {
                                            display = formatted.replaceAll(",", groupingSeparator);
                                        }
                                    } else {
                                        display = formatted.split("\\.")[0];
                                        if (groupingSeparator.equals(".")) {
                                            display = display.replaceAll(",", groupingSeparator);
                                        }
                                    }
                                    maxAmountField.getEditText().setText(display.trim());
                                    maxAmountField.getEditText().setSelection(display.trim().length());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else if (!decimalAmount) {
                                maxAmountField.getEditText().setText(getFormattedCurrencyString() + "0");
                                maxAmountField.getEditText().setSelection((getFormattedCurrencyString() + "0").length());
                            }
                            maxAmountField.getEditText().addTextChangedListener(this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    maxAmountField.getEditText().removeTextChangedListener(this);
                    maxAmountField.getEditText().addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same range check as the min field's watcher. Example: min 100.00 and max 50.00
                // shows the error and reports the range as invalid.
                maxAmount = convertEditTextToDouble(maxAmountField);
                minAmount = convertEditTextToDouble(minAmountField);
                if (minAmount > maxAmount) {
                    maxAmountField.setFlErrorText(maxLessMinErrorText);
                    amountValidityListener.onAmountRangeInvalid();
                } else {
                    maxAmountField.hideError();
                    amountValidityListener.onAmountRangeValid();
                }
                triggerFilterChangeListener();
            }
        });

        root.addView(maxAmountField);
        amountGroup = root;
        // Evaluates the state once after binding, so the listener reflects any amounts pre-filled
        // from the models.
        triggerFilterChangeListener();
    }

    /**
     * Builds two selection buttons from type models 0 and 1 inside the flow layout, each with a
     * right margin of 10 dp and a bottom margin of 15 dp.
     */
    private void setStaticTypeViewBinder(ViewGroup typeRootView) {
        this.typeRoot=typeRootView;
        CitiFlowLayout rootLayout=  (CitiFlowLayout) this.typeRoot.findViewById(R.id.typeRoot);
        TypeModel firstModel = typeModels.get(0);
        firstTypeButton = ((CitiSelectionButton) inflater.inflate(R.layout.item_filter_content_selection, typeRoot, false));
        secondTypeButton = ((CitiSelectionButton) inflater.inflate(R.layout.item_filter_content_selection, typeRoot, false));
        firstTypeButton.setText(firstModel.getTypeName());
        firstTypeButton.setSelected(firstModel.isSelected());
        RelativeLayout.LayoutParams firstButtonLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        firstButtonLp.setMargins(DisplayUtils.dpToPx(rootLayout.getContext(), 0.0F),
                DisplayUtils.dpToPx(rootLayout.getContext(), 0.0F),
                DisplayUtils.dpToPx(rootLayout.getContext(), 10.0F),
                DisplayUtils.dpToPx(rootLayout.getContext(), 15.0F));

        firstTypeButton.setLayoutParams(firstButtonLp);
        firstTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the clicked button is not selected when this runs, the other button is
                // selected, so this click doesn't leave both buttons off.
                if(!((CitiSelectionButton)v).isSelected())
                   secondTypeButton.setSelected(true);
                triggerFilterChangeListener();
            }
        });
        rootLayout.addView(firstTypeButton);

        TypeModel secondModel = typeModels.get(1);
        secondTypeButton.setText(secondModel.getTypeName());
        secondTypeButton.setSelected(secondModel.isSelected());
        RelativeLayout.LayoutParams secondButtonLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        secondButtonLp.setMargins(DisplayUtils.dpToPx(rootLayout.getContext(), 0.0F),
                DisplayUtils.dpToPx(rootLayout.getContext(), 0.0F),
                DisplayUtils.dpToPx(rootLayout.getContext(), 10.0F),
                DisplayUtils.dpToPx(rootLayout.getContext(), 15.0F));
        secondTypeButton.setLayoutParams(secondButtonLp);
        secondTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!((CitiSelectionButton)v).isSelected())
                    firstTypeButton.setSelected(true);
                triggerFilterChangeListener();
            }
        });
        rootLayout.addView(secondTypeButton);
       // The flow layout is stored as typeGroup, and clearAllTypeView walks its children.
       this.typeGroup=rootLayout;
    }

    /**
     * Matches the tab id of the layout enum; a tag other than DATE, AMOUNT or TYPE inflates the
     * layout but leaves it unbound.
     */
    private void setViewBinder(String tag, ViewGroup group) {
        switch (tag) {

            case "DATE":
                setDateViewBinder(group);
                break;

            case "AMOUNT":
                setStaticAmountViewBinder(group);
                break;

            case "TYPE":
                setStaticTypeViewBinder(group);
                break;

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return layoutEnums.size();
    }

    /**
     * Writes each non-empty field's text into its model and returns those models; returns null,
     * not an empty list, when nothing is entered or the amount page was never built.
     */
    public List<AmountModel> getFilteredAmountDataModel() {
        List<AmountModel> amountModelList = new ArrayList<>();
        if(minAmountField!=null) {
            if(! StringUtils.isNullOrEmpty(minAmountField.getEditText().getText().toString())){
                amountModels.get(0).setAmountEnteredValue(minAmountField.getEditText().getText().toString());
                amountModelList.add(amountModels.get(0));
            }
            if(!StringUtils.isNullOrEmpty(maxAmountField.getEditText().getText().toString())){
                amountModels.get(1).setAmountEnteredValue(maxAmountField.getEditText().getText().toString());
                amountModelList.add(amountModels.get(1));
            }
        }

        return amountModelList.size()>0?amountModelList:null;
    }

    /**
     * Copies startDate and endDate into models 0 and 1 and returns the models with a date; returns
     * null when both dates are null.
     */
    public List<DateModel> getFilteredDateDataModel() {
        List<DateModel> dateModelList = new ArrayList<>();
        if(startDate!=null){
            dateModels.get(0).setSelectedDate(startDate);
            dateModelList.add(dateModels.get(0));
        }
        if(endDate!=null){
            dateModels.get(1).setSelectedDate(endDate);
            dateModelList.add(dateModels.get(1));
        }

        return dateModelList.size()>0?dateModelList : null;
    }

    /**
     * Applies only when there are exactly two type models. Models whose button is selected are
     * marked selected and returned; returns null if none are selected or the page isn't built.
     */
    public List<TypeModel> getFilteredTypeDataModel() {
        List<TypeModel> typeModelList = new ArrayList<>();
        if (typeModels != null && typeModels.size() == 2) {
            if ( firstTypeButton!= null && firstTypeButton.isSelected()){
                TypeModel model = typeModels.get(0);
                model.setSelected(true);
                typeModelList.add(model);
            }

                if(secondTypeButton!=null && secondTypeButton.isSelected()){
                    TypeModel model = typeModels.get(1);
                    model.setSelected(true);
                    typeModelList.add(model);
                }

        }
        return typeModelList.size()>0?typeModelList:null;
    }



    public CitiFloatingLabelEditText getMaxEditText() {
        return maxAmountField;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the order of layoutEnums, like the pages.
        return layoutEnums.get(position).getTabId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates fresh views and rebinds them, replacing the widget fields; the models
        // keep the state across rebuilds.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutEnums.get(position).getLayoutResId(), container, false);
        setViewBinder(layoutEnums.get(position).getTabId(), layout);
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity check, since the page view is also the key object.
        return view == o;
    }

    public void setFilterContentChangeEnableListener(FilterContentChangeEnableListener filterContentChangeEnableListener) {
        contentChangeListener = filterContentChangeEnableListener;
    }

    public void setFilterKeyBoardDoneListener(FilterKeyBoardDoneListener keyBoardDoneListener) {
        this.keyBoardDoneListener = keyBoardDoneListener;
    }

    public void setDatePickerListener(FilterDialogFragment.DatePickerChangeListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }



    /**
     * Evaluating the state calls all three getFiltered methods, so every notification also writes
     * the current widget values into the models.
     */
    public void triggerFilterChangeListener() {
        // 0: default state, 1: content changed
        if (contentChangeListener != null) {
            contentChangeListener.onFilterContentChanged(isDefaultState() ? 0 : 1);
        }
    }



    /*------------- Clear changes for Amount --------*/

    public void clearAllAmountView(ViewGroup view) {


        for (int i = 0; i < view.getChildCount(); i++) {
        }

        minAmountField.getEditText().setText("");
        maxAmountField.getEditText().setText("");
        maxAmountField.hideError();
        minAmountField.hideError();

    }

    /**
     * Resets both date models to no selection, with bounds from the range date for rangeKey up to
     * now. startDate becomes null and endDate becomes now.
     */
    public void clearAllDateView(ViewGroup view) {

        Calendar calendar = Calendar.getInstance();
        Date minDate = CMUtils.getRangeDate(rangeKey);
        Date maxDate = calendar.getTime();
        startDate =null;
        // With only endDate set, getFilteredDateDataModel returns one model, and isDefaultState
        // treats that as the default.
        endDate = maxDate;

        for (int i = 0; i < view.getChildCount(); i++) {
            View csView = view.getChildAt(i);
            if (csView instanceof CitiFloatingLabelEditText) {
                // Child index i is also the model index; this holds because the binder adds the
                // start field first and the end field second to this container.
                dateModels.get(i).setSelectedDate(null);
                dateModels.get(i).setMaxDate(maxDate);
                dateModels.get(i).setMinDate(minDate);
                ((CitiFloatingLabelEditText) csView).getEditText().setText(dateModels.get(i).getDateStringValue());

            }
        }
    }

    /**
     * Selects every selection button, which matches the default state where both types are on.
     */
    public void clearAllTypeView(ViewGroup view) {

        for (int i = 0; i < view.getChildCount(); i++) {
            View csView = view.getChildAt(i);
            if (csView instanceof CitiSelectionButton) {
                ((CitiSelectionButton) csView).setSelected(true);

            }
        }
    }

    /**
     * Clears only the pages that have been built, resets the shared static selection count to
     * zero, then notifies the listener once.
     */
    public void clearAllViews() {
        if(amountGroup!=null)
            clearAllAmountView(amountGroup);
        if(dateGroup!=null)
            clearAllDateView(dateGroup);
        if(typeGroup!=null)
            clearAllTypeView(typeGroup);
        BaseModel.filterSelectedCount = 0;
        triggerFilterChangeListener();
    }

    /**
     * True when no amount is entered, when both types or none are selected, and when no dates or
     * only one date is set. Example: after clearAllViews, there are no amounts, both types are on
     * and only the end date is set, which gives true.
     */
    public boolean isDefaultState() {
        List<TypeModel> typeModels = getFilteredTypeDataModel();
        List<DateModel> dateModels = getFilteredDateDataModel();
        List<AmountModel> amounts = getFilteredAmountDataModel();
        if (amounts == null && (typeModels == null || typeModels.size()==2) && (dateModels == null || dateModels.size()==1))
            return true;
        else
            return false;
    }

    /**
     * Does nothing until the type page is built; it only changes the button and does not notify
     * the listener.
     */
    public void setSecondTypeSelected(boolean flag){
        if(secondTypeButton!=null)
            secondTypeButton.setSelected(flag);
    }

    public void setFirstTypeSelected(boolean flag){
        if(firstTypeButton!=null)
            firstTypeButton.setSelected(flag);

    }

    /**
     * Needs at least two values and both date fields built. It sets only the displayed text;
     * startDate and endDate are left as they are.
     */
    public void setDateValues(List<DateModel> values){
        if(values!=null && values.size()>1) {
            if(startDateField!=null && startDateField.getEditText()!=null) {
                if(endDateField!=null && endDateField.getEditText()!=null) {
                    startDateField.getEditText().setText(values.get(0).getDateStringValue());
                    endDateField.getEditText().setText(values.get(1).getDateStringValue());
                }
            }
        }
    }

    public void setAmountValidityListener(AmountValidityListener amountValidityListener) {
        this.amountValidityListener = amountValidityListener;
    }


}
