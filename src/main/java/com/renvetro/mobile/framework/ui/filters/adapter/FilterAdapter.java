/*
 * Builds the pages of a ViewPager filter panel, one per entry in arrText, and fills each with
 * controls picked by the entry's tab id: card chips, date fields that open a bottom-sheet date
 * picker, a min/max amount pair that reformats input as currency while typing, and a two-button
 * type choice. Each control writes its state straight into the model objects passed to the
 * constructor, then calls triggerFilterChangeListener, which reports the shared
 * BaseModel.filterSelectedCount. The getFiltered methods read those models back, and clearAllViews
 * resets every page built so far. Amount formatting settings, the two amount fields and the
 * min/max values are adapter fields shared by the binder and its listeners.
 */
package com.renvetro.mobile.framework.ui.filters.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.BaseModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.CardsModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.DateModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.OnDateSelected;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiDatePicker;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFlowLayout;
import com.renvetro.mobile.framework.ui.views.CitiSelectionButton;
import com.renvetro.mobile.framework.ui.views.search.CitiFilterView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class is to create Filter Adapter for view pager in the citi filter view
 */
public class FilterAdapter extends PagerAdapter {

    /**
     * Tab ids that setViewBinder compares with FilterAdapterLayoutEnum.getTabId(); a tab whose id
     * matches none of these still gets its layout inflated, but no controls are bound into it.
     */
    public static final String CARDS_FILTER = "CARDS";
    public static final String AMOUNT_FILTER = "AMOUNT";
    public static final String DATE_FILTER = "DATE";
    public static final String TYPE_FILTER = "TYPE";

    /**
     * Default text placed between the currency sign and the number, so "$" becomes "$ " in
     * formatted amounts.
     */
    public static final String CURRENCY_SIGN_DELIMITER = " ";
    /**
     * Built once in the constructor from the given context and reused for every page and child
     * view.
     */
    LayoutInflater inflater;
    /**
     * Page order and page count both come from this list; position i in the pager is entry i here.
     */
    ArrayList<FilterAdapterLayoutEnum> arrText;
    private Context mContext;
    private List<CardsModel> cardsModelList;
    /**
     * Outer page view for cards; the inner flow layout below is what clearAllViews actually works
     * on, and it stays null until the cards page has been instantiated.
     */
    private ViewGroup cardsViewGroup;
    private ViewGroup cardsInnerViewGroup;

    /**
     * Root view of the date page, kept only for the getter and setter pair; resets go through
     * dateInnerViewGroup.
     */
    private ViewGroup dateViewGroup;

    /**
     * Linear layout holding one field per date model, or null until the date page has been built.
     */
    private ViewGroup dateInnerViewGroup;

    private List<DateModel> dateModelList;

    /**
     * Root view of the amount page, exposed through getAmountViewGroup and setAmountViewGroup
     * only.
     */
    private ViewGroup amountViewGroup;

    /**
     * Layout holding the min and max fields; clearAllViews skips the amount reset while this is
     * null.
     */
    private ViewGroup amountInnerViewGroup;

    private List<AmountModel> amountModelList;

    /**
     * Set by setStaticTypeViewBinder; each type button's click handler reaches the other button
     * through these fields' getters.
     */
    private CitiSelectionButton creditButton;

    private CitiSelectionButton debitButton;

    private ViewGroup typeViewGroup;

    private ViewGroup typeInnerViewGroup;
    private List<TypeModel> typeModelList;
    /**
     * Receives the selected-filter count after every change; may be null, in which case changes
     * are not reported.
     */
    private FilterContentChangeEnableListener filterContentChangeEnableListener;


    /**
     * Gets 3 right after a picker is shown, 1 when it is dismissed and 2 when it is cancelled.
     */
    private CitiFilterView.DatePickerListener datePickerListener;

    /**
     * Compared with the new text at the top of both amount watchers; it starts empty and nothing
     * in this class assigns it, so only an empty text skips the reformatting.
     */
    private String current = "";
    private String currencySign = "$";
    /**
     * Grouping and decimal separators start as US style and are replaced by any non-null values
     * the amount models carry when the amount page is bound.
     */
    private String amountSeparator = ",";
    private String decimalSeparator = ".";
    private String currencySignDelimiter = CURRENCY_SIGN_DELIMITER;
    /**
     * True means typed digits are read as cents and divided by 100; false means they are whole
     * units and the fraction is dropped.
     */
    private Boolean  isDecimalsInput =  true;
    /**
     * Digit strings at or above this length are cut to their first 20 digits before parsing.
     */
    private int maxDigitsCountAllowed = 20;
    /**
     * Built when the field initialisers run, from the "." default, so it stays "0.00" even after
     * decimalSeparator is replaced from the models.
     */
    private String amountDefaultValue = "0"+decimalSeparator+"00";
    /**
     * First amount field, bound to amountModelList index 0; its validation and focus listener read
     * the max field too.
     */
    private CitiFloatingLabelEditText minEditText;
    //store the value of max in High low filter
    double max;
    //store the value of min in High low filter
    double min;
    /**
     * Second amount field, bound to amountModelList index 1.
     */
    private CitiFloatingLabelEditText maxEditText;
    private FilterKeyBoardDoneListener filterKeyBoardDoneListener;

    /**
     * Keeps the caller's list references rather than copies, so selections made in the pages land
     * in the caller's own model objects. Amount and type pages read indexes 0 and 1, so those
     * lists need at least two entries when their tabs are present.
     */
    public FilterAdapter(Context context, List<CardsModel> cardsModelList, List<DateModel> dateModelList,
                         List<AmountModel> amountModelList, List<TypeModel> typeModelList, ArrayList<FilterAdapterLayoutEnum> arrText) {
        mContext = context;
        this.cardsModelList = cardsModelList;
        this.dateModelList = dateModelList;
        this.amountModelList = amountModelList;
        this.typeModelList = typeModelList;
        this.arrText = arrText;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Turns a field's displayed currency text into a double. With a non-"." decimal separator the
     * grouping separator is removed first and the decimal one mapped to ".": "$ 1.234,56" becomes
     * "$ 1234.56", then "1234.56" once the sign, spaces and commas are stripped. A null field or
     * any parse failure gives 0.0.
     */
    private Double convertEditTextToDouble(CitiFloatingLabelEditText editText){
        double doubleAmount = 0.0;
        if(editText != null) {
            try {
                String amount = editText.getEditText().getText().toString().trim();
                // With the default "." decimal separator no mapping is needed, since commas are
                // removed in the next step anyway.
                if (!decimalSeparator.equals(".")) {
                    amount = amount.replace(amountSeparator, "").replace(decimalSeparator, ".");
                }
                String cancelledAmountText = getCleanAmountValueFromString(currencySign, amount);
                doubleAmount = Double.parseDouble(cancelledAmountText);
            } catch (Exception e) {

            }
        }
        return doubleAmount;
    }

    /**
     * Removes the currency sign, spaces and commas, then any remaining whitespace: "$ 1,234.56"
     * becomes "1234.56". An empty or null amount gives "0.0" so callers can always parse the
     * result.
     */
    public static String getCleanAmountValueFromString(String currencySign, String amount){
        if (TextUtils.isEmpty(amount)){
            return  "0.0";
        } else {
            // The sign is placed inside a regex character class, so each character of it is
            // stripped on its own wherever it appears.
            return amount.replaceAll("["+currencySign+" "+",]", "").replaceAll("\\s+", "");
        }
    }

    /**
     * Prefix that replaces the US "$" in formatted amounts, "$ " with the defaults.
     */
    private String getFormattedCurrencyString() {
        return currencySign + currencySignDelimiter;
    }

    /**
     * Set View Group for Cards type
     */
    private void setCardsViewBinder(ViewGroup viewGroup) {
        // Adds one selection button per card model, in list order, so child i of the flow layout
        // matches cardsModelList index i; clearAllCardsView and unSelectAllCardsViewOnly depend on
        // that pairing.
        this.cardsViewGroup = viewGroup;
        final CitiFlowLayout flowLayout = this.cardsViewGroup.findViewById(AppResources.ViewIds.filterLayoutInner);
        // Each button gets a 10dp right margin and a 15dp bottom margin, converted to pixels for
        // the flow layout's context.
        final int preferredSpaceDp = 15;
        final int preferredTextSpaceDp = 10;
        for (int i = 0; i < cardsModelList.size(); i++) {
            //  Create Cards Model
            final CardsModel cardsModel = cardsModelList.get(i);

            //  Create Selection Button View
            final CitiSelectionButton button = (CitiSelectionButton) inflater.inflate(AppResources.layout.filter_cards_item, cardsViewGroup, false);
            // Label and initial selected state come from the model, so rebuilding the page
            // restores earlier selections.
            button.setText(cardsModel.getCardsName());
            button.setSelected(cardsModel.isSelected());

            //  Add margin to Layout
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtils.dpToPx(flowLayout.getContext(), 0), DisplayUtils.dpToPx(flowLayout.getContext(), 0),
                    DisplayUtils.dpToPx(flowLayout.getContext(), preferredTextSpaceDp), DisplayUtils.dpToPx(flowLayout.getContext(), preferredSpaceDp));
            button.setLayoutParams(lp);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the all-cards item clears every button and model and reselects only
                    // the all-cards ones; tapping any other card deselects just the all-cards
                    // items, so the two kinds are not left selected together.
                    if (cardsModel.isAllCardsType()) {
                        clearAllCardsView(flowLayout, true);
                    } else {
                        unSelectAllCardsViewOnly(flowLayout);
                    }

                    Toast.makeText(mContext, "Cards Clicked is : " + ((CitiSelectionButton) v).getText(), Toast.LENGTH_LONG).show();
                    // The model copies the button's selected state as it stands when this listener
                    // runs, after the clearing above.
                    cardsModel.setSelected(((CitiSelectionButton) v).isSelected());
                    triggerFilterChangeListener();
                }
            });
            //add the view to the parent
            flowLayout.addView(button);
        }

        // Stored for clearAllViews, which resets cards through this layout rather than through
        // cardsViewGroup.
        cardsInnerViewGroup = flowLayout;
    }

    /**
     * Set View Group for Date type
     */
    private void setDateViewBinder(ViewGroup viewGroup) {
        final LinearLayout linearLayout;
        this.dateViewGroup = viewGroup;
        // One field per date model is added in list order; clearAllDateView pairs the layout's
        // children with dateModelList by position.
        linearLayout = this.dateViewGroup.findViewById(AppResources.ViewIds.filterLayoutDate);

        for(int i =0; i<dateModelList.size(); i++) {
            final DateModel dateModel = dateModelList.get(i);
            final CitiFloatingLabelEditText t;

            t = (CitiFloatingLabelEditText) inflater.inflate(AppResources.layout.filter_input_item, dateViewGroup, false);
            t.setInputType(InputType.TYPE_CLASS_DATETIME);
            // Hint, label, text and error are applied only when non-empty, so blank model values
            // leave the layout's own defaults.
            if (dateModel.getDateHintText() !=null && !dateModel.getDateHintText().isEmpty()) {
                t.setHintText(dateModel.getDateHintText());
            }
            if (dateModel.getDateLabelText() !=null && !dateModel.getDateLabelText().isEmpty()) {
                t.setFloatingLabelText(dateModel.getDateLabelText());
            }
            if (dateModel.getDateStringValue() !=null && !dateModel.getDateStringValue().isEmpty()) {
                t.getEditText().setText(dateModel.getDateStringValue());
            }
            if (dateModel.getErrorText() !=null && !dateModel.getErrorText().isEmpty()) {
                t.setFlErrorText(dateModel.getErrorText());
            }
            // With focus disabled, tapping the field fires the click listener below instead of
            // giving it keyboard focus, so dates can only be entered through the picker.
            t.getEditText().setFocusable(false);
            t.getEditText().setOnClickListener(v -> {
                        // A new picker is created on every tap; nothing is reused between taps.
                        CitiDatePicker citiDatePicker = new CitiDatePicker(mContext);
                        // When the model has no right-action listener, its left-action listener is
                        // installed in the right-action slot instead.
                        if (dateModel.getDatePickerRightActionTextOnClickListener() != null) {
                            citiDatePicker.setRightActionTextOnClickListener(dateModel.getDatePickerRightActionTextOnClickListener());
                        } else {
                            if (dateModel.getDatePickerLeftActionTextOnClickListener() != null) {
                                citiDatePicker.setRightActionTextOnClickListener(dateModel.getDatePickerLeftActionTextOnClickListener());
                            }
                        }

                        //set the Date in date picker
                        if (dateModel.getSelectedDate() != null) {
                            citiDatePicker.updateDate(dateModel.getSelectedDate());

                        }
                        // The picker is shown before its limits and listeners are attached; all of
                        // these are set within the same click handler.
                        citiDatePicker.getDatePicker().show();

                        //set Min date in date Picker
                        if (dateModel.getMinDate()!= null) {
                            citiDatePicker.setMinDate(dateModel.getMinDate());
                        }

                        //set Max Date In Date Picker
                        if (dateModel.getMaxDate()!= null) {
                            citiDatePicker.setMaxDate(dateModel.getMaxDate());
                        }

                        // picker shown
                        if (datePickerListener != null) {
                            datePickerListener.onDatePickerChanged(3);
                        }

                        // A chosen date is stored on the model as a Date and shown in the field
                        // using the model's own DateFormat, then the filter count is reported.
                        citiDatePicker.setOnDateSelectedListener(new OnDateSelected() {
                            @Override
                            public void onDateSelected(DatePicker datePicker, Date date, int day, int month, int year) {
                                dateModel.setSelectedDate(date);
                                String dateStringValue = dateModel.getDateFormat().format(date);
                                t.getEditText().setText(dateStringValue);
                                triggerFilterChangeListener();
                            }
                        });

                        citiDatePicker.getBottomSheetDate().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // picker dismissed
                                if (datePickerListener != null) {
                                    datePickerListener.onDatePickerChanged(1);
                                }
                            }
                        });

                        citiDatePicker.getBottomSheetDate().setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // picker cancelled
                                if (datePickerListener != null) {
                                    datePickerListener.onDatePickerChanged(2);
                                }
                            }
                        });

            });

            linearLayout.addView(t);
        }
        dateInnerViewGroup = linearLayout;
    }

    /**
     * Set View Group for Amount (min, max) type
     */
    private void setStaticAmountViewBinder(final ViewGroup viewGroup) {
        // Scans every amount model for separators; a later model's non-null value overrides an
        // earlier one, so the last one carrying a value decides.
        for (int i = 0; i < amountModelList.size(); i++) {
            if (amountModelList.get(i).getAmountSeparator() != null) {
                amountSeparator = amountModelList.get(i).getAmountSeparator();
            }
            if (amountModelList.get(i).getDecimalSeparator() != null) {
                decimalSeparator = amountModelList.get(i).getDecimalSeparator();
            }
        }
        this.amountViewGroup = viewGroup;
        // Index 0 configures the min field; index 1 configures the max field further down.
        AmountModel amountModel = amountModelList.get(0);
        final LinearLayout linearLayout = this.amountViewGroup.findViewById(AppResources.ViewIds.filterLayoutAmount);
        // Both fields are inflated before any listener is attached, because the min field's
        // validation and focus listener also read the max field.
        minEditText = (CitiFloatingLabelEditText) inflater.inflate(AppResources.layout.filter_input_item, amountViewGroup, false);
        maxEditText = (CitiFloatingLabelEditText) inflater.inflate(AppResources.layout.filter_input_item, amountViewGroup, false);


        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Minimum height is 90 divided by the screen density, rounded: at density 2.0 that is
        // 45.5, truncated to 45 pixels. Only the max field gets this.
        maxEditText.setMinimumHeight((int) ((90/dm.density)+0.5));

        minEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Next on the min field moves input on to the max field, whose action is Done.
        minEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Sets its error text on every call, then passes only when both min and max are positive
        // and min is below max. It reads the min and max fields of the adapter, refreshed on focus
        // changes, not the current text; min 50 and max 20 fails.
        minEditText.setValidation(editText -> {
                //check if max can be less than min here
                minEditText.setFlErrorText("minimum should not be high");
                if(!(min > 0 && max > 0 && min < max)){
                    return false;
                }
                return true;
        });
        // Fails only when at least one value is positive and max is below min, so two zero values
        // pass and min 50 with max 20 fails.
        maxEditText.setValidation(editText -> {

                //check if max can be less than min here
                maxEditText.setFlErrorText("minimum should not be less");
                if((min > 0 || max > 0) && max < min){

                    return false;
                }
                return true;
        });
        if (amountModel.getAmountFieldHintText() !=null && !amountModel.getAmountFieldHintText().isEmpty()) {
            minEditText.setHintText(amountModel.getAmountFieldHintText());
        }
        if (amountModel.getAmountFieldLabelText() !=null && !amountModel.getAmountFieldLabelText().isEmpty()) {
            minEditText.setFloatingLabelText(amountModel.getAmountFieldLabelText());
        }
        if (amountModel.getAmountEnteredValue() !=null && !amountModel.getAmountEnteredValue().isEmpty()) {
            // Restored text is set before the watcher is attached further down, so a saved value
            // is shown as stored rather than being reformatted.
            minEditText.getEditText().setText(amountModel.getAmountEnteredValue());
        }
        if (amountModel.getErrorText() !=null && !amountModel.getErrorText().isEmpty()) {
            minEditText.setFlErrorText(amountModel.getErrorText());
        }

        minEditText.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        // Any focus change, gained or lost, re-reads both fields into min and max, which is the
        // only place the validations get their numbers from.
        minEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                max = convertEditTextToDouble(maxEditText);
                min = convertEditTextToDouble(minEditText);
            }
        });

        // Done is forwarded to filterKeyBoardDoneListener and consumed; any other action returns
        // false and keeps its default handling.
        minEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (filterKeyBoardDoneListener != null) {
                        filterKeyBoardDoneListener.onKeyBoardDoneClicked(v);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Reformats the min field as currency on every edit and stores the result in amountModel.
        minEditText.getEditText().addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {
                try {
                    if (!s.toString().equals(current)) {

                        // The watcher detaches itself so the setText below does not call it again;
                        // it is attached again at the end of the branch or in the catch.
                        minEditText.getEditText().removeTextChangedListener(this);

                        // Strips the sign, delimiter, commas, periods and whitespace, leaving only
                        // digits: typing 7 after "$ 1,234.56" gives "1234567".
                        String cleanString = s.toString().replaceAll("[" + currencySign +currencySignDelimiter+"," + ".]", "").replaceAll("\\s+", "");

                        if (cleanString.length() >= maxDigitsCountAllowed) {
                            cleanString = cleanString.substring(0, maxDigitsCountAllowed);
                        }
                        // An empty digit string skips formatting and goes to the zero case below.
                        if (cleanString.trim().length() != 0) {
                            String formattedString = null;

                            try {
                                String formattedCurrencyText = getFormattedCurrencyString();
                                if (!isDecimalsInput) {
                                    // Integer mode: "1234" formats as "$1,234.00" in the US
                                    // locale, becomes "$ 1,234.00" with the defaults, and loses
                                    // ".00" below.
                                    BigInteger parsed = new BigInteger(cleanString);
                                    // The US format's "$" is replaced by the configured sign plus
                                    // delimiter, so "$1,234.56" becomes "$ 1,234.56" with the
                                    // defaults.
                                    formattedString = NumberFormat.getCurrencyInstance(Locale.US).format(parsed).replace(NumberFormat.getCurrencyInstance(Locale.US).getCurrency().getSymbol(Locale.US), formattedCurrencyText);
                                } else {
                                    // Decimal mode treats the digits as cents: "1234567" becomes
                                    // 1234567.00, and dividing by 100 with floor rounding at scale
                                    // 2 gives 12345.67, shown as "$ 12,345.67".
                                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                                    formattedString = NumberFormat.getCurrencyInstance(Locale.US).format(parsed).replace(NumberFormat.getCurrencyInstance(Locale.US).getCurrency().getSymbol(Locale.US), formattedCurrencyText);
                                }


                                if (isDecimalsInput) {
                                    // For a non-"." decimal separator the text is split at the
                                    // decimal point, the grouping commas are swapped for
                                    // amountSeparator and the parts rejoined: with "." and ","
                                    // configured, "$ 12,345.67" becomes "$ 12.345,67".
                                    if (!decimalSeparator.equals(".")) {
                                        String[] formattedSeparatedString = formattedString.split("\\.");
                                        formattedSeparatedString[0] = formattedSeparatedString[0].replaceAll(",", amountSeparator);
                                        formattedString = formattedSeparatedString[0] + decimalSeparator + formattedSeparatedString[1];
                                    } else {
                                        formattedString = formattedString.replaceAll(",", amountSeparator);
                                    }
                                } else {
                                    // Keeps the text before the decimal point; grouping commas are
                                    // replaced only when the grouping separator is ".", otherwise
                                    // they stay commas.
                                    formattedString = formattedString.split("\\.")[0];
                                    if (amountSeparator.equals(".")) {
                                        formattedString = formattedString.replaceAll(",", amountSeparator);
                                    }
                                }
                                // The cursor is moved to the end so further typing appends digits.
                                minEditText.getEditText().setText(formattedString.trim());
                                minEditText.getEditText().setSelection(formattedString.trim().length());
                            } catch (NumberFormatException e) {
                                // On a parse failure the text stays as the user typed it, and the
                                // watcher is still attached again below.
                                e.printStackTrace();
                            }
                        } else {
                            // With no digits left, integer mode shows "$ 0" with the defaults,
                            // while decimal mode leaves the text untouched.
                            if (!isDecimalsInput) {
                                minEditText.getEditText().setText(getFormattedCurrencyString()+"0");
                                minEditText.getEditText().setSelection((getFormattedCurrencyString()+"0").length());
                            }
                        }
                        minEditText.getEditText().addTextChangedListener(this);
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    minEditText.getEditText().addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Stores the text exactly as displayed, currency sign and separators included,
                    // or null when blank, then reports the filter count after every edit.
                    String amountValue =  s.toString().toString();
                    if (amountValue != null && !amountValue.trim().isEmpty()) {
                        amountModel.setAmountEnteredValue(amountValue);
                    } else {
                        amountModel.setAmountEnteredValue(null);
                    }

                } catch (Exception e){
                    amountModel.setAmountEnteredValue(null);
                }
                triggerFilterChangeListener();
            }
        });

        //add editText to Layout
        linearLayout.addView(minEditText);

        // The max field repeats the min field's setup using the second amount model.
        AmountModel amountModel2 = amountModelList.get(1);
        maxEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (amountModel2.getAmountFieldHintText() !=null && !amountModel2.getAmountFieldHintText().isEmpty()) {
            maxEditText.setHintText(amountModel2.getAmountFieldHintText());
        }
        if (amountModel2.getAmountFieldLabelText() !=null && !amountModel2.getAmountFieldLabelText().isEmpty()) {
            maxEditText.setFloatingLabelText(amountModel2.getAmountFieldLabelText());
        }
        if (amountModel2.getAmountEnteredValue() !=null && !amountModel2.getAmountEnteredValue().isEmpty()) {
            // As for the min field, this runs before the watcher is attached, so the stored text
            // is not reformatted.
            maxEditText.getEditText().setText(amountModel2.getAmountEnteredValue());
        }
        if (amountModel2.getErrorText() !=null && !amountModel2.getErrorText().isEmpty()) {
            maxEditText.setFlErrorText(amountModel2.getErrorText());
        }

        maxEditText.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        // Same refresh of min and max as on the min field, so both values are current whichever
        // field last changed focus.
        maxEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                max = convertEditTextToDouble(maxEditText);
                min = convertEditTextToDouble(minEditText);
            }
        });

        // Done is forwarded and consumed exactly as on the min field.
        maxEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (filterKeyBoardDoneListener != null) {
                        filterKeyBoardDoneListener.onKeyBoardDoneClicked(v);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Same formatting steps as the min field's watcher, applied to maxEditText and stored in
        // amountModel2; the two watchers format alike only while they are kept identical.
        maxEditText.getEditText().addTextChangedListener( new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {

                try {
                    if (!s.toString().equals(current)) {
                        maxEditText.getEditText().removeTextChangedListener(this);

                        // Same digit stripping as the min field: "$ 1,234.56" plus a typed 7 gives
                        // "1234567".
                        String cleanString = s.toString().replaceAll("[" + currencySign +currencySignDelimiter+"," + ".]", "").replaceAll("\\s+", "");

                        if (cleanString.length() >= maxDigitsCountAllowed) {
                            cleanString = cleanString.substring(0, maxDigitsCountAllowed);
                        }
                        if (cleanString.trim().length() != 0) {
                            String formattedString = null;

                            try {
                                String formattedCurrencyText = getFormattedCurrencyString();
                                if (!isDecimalsInput) {
                                    BigInteger parsed = new BigInteger(cleanString);
                                    formattedString = NumberFormat.getCurrencyInstance(Locale.US).format(parsed).replace(NumberFormat.getCurrencyInstance(Locale.US).getCurrency().getSymbol(Locale.US), formattedCurrencyText);
                                } else {
                                    // Same cents conversion: "500" becomes 5.00, shown as "$ 5.00"
                                    // with the defaults.
                                    BigDecimal parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);
                                    formattedString = NumberFormat.getCurrencyInstance(Locale.US).format(parsed).replace(NumberFormat.getCurrencyInstance(Locale.US).getCurrency().getSymbol(Locale.US), formattedCurrencyText);
                                }


                                if (isDecimalsInput) {
                                    if (!decimalSeparator.equals(".")) {
                                        String[] formattedSeparatedString = formattedString.split("\\.");
                                        formattedSeparatedString[0] = formattedSeparatedString[0].replaceAll(",", amountSeparator);
                                        formattedString = formattedSeparatedString[0] + decimalSeparator + formattedSeparatedString[1];
                                    } else {
                                        formattedString = formattedString.replaceAll(",", amountSeparator);
                                    }
                                } else {
                                    formattedString = formattedString.split("\\.")[0];
                                    if (amountSeparator.equals(".")) {
                                        formattedString = formattedString.replaceAll(",", amountSeparator);
                                    }
                                }
                                maxEditText.getEditText().setText(formattedString.trim());
                                maxEditText.getEditText().setSelection(formattedString.trim().length());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Same zero handling as the min field: "$ 0" in integer mode, no
                            // change in decimal mode.
                            if (!isDecimalsInput) {
                                maxEditText.getEditText().setText(getFormattedCurrencyString()+"0");
                                maxEditText.getEditText().setSelection((getFormattedCurrencyString()+"0").length());
                            }
                        }
                        maxEditText.getEditText().addTextChangedListener(this);
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    maxEditText.getEditText().addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Stores the displayed text, or null when blank, on the second amount model.
                    String amountValue =  s.toString().toString();
                    if (amountValue != null && !amountValue.trim().isEmpty()) {
                        amountModel2.setAmountEnteredValue(amountValue);
                    } else {
                        amountModel2.setAmountEnteredValue(null);
                    }

                } catch (Exception e){
                    amountModel2.setAmountEnteredValue(null);
                }
                triggerFilterChangeListener();
            }
        });
        //add editText to Layout
        linearLayout.addView(maxEditText);

        // Stored for clearAllViews, which only resets the amount page once this is set.
        amountInnerViewGroup = linearLayout;
    }

    /**
     * Set View Group for Type (Credit , Debit) Cards type
     */
    private void setStaticTypeViewBinder(ViewGroup viewGroup) {
        // Builds exactly two buttons, from typeModelList indexes 0 and 1, so the list needs at
        // least two entries.
        this.typeViewGroup = viewGroup;
        final CitiFlowLayout flowLayout = this.typeViewGroup.findViewById(AppResources.ViewIds.filterLayoutInner);
        TypeModel typeModel = this.typeModelList.get(0);

        final int preferredSpaceDp = 15;
        final int preferredTextSpaceDp = 10;

        //  Create Selection Button View
        debitButton = (CitiSelectionButton) inflater.inflate(AppResources.layout.filter_cards_item, this.typeViewGroup, false);
        creditButton = (CitiSelectionButton) inflater.inflate(AppResources.layout.filter_cards_item, this.typeViewGroup, false);

        debitButton.setText(typeModel.getTypeName());

        //  Add margin to Layout
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtils.dpToPx(flowLayout.getContext(), 0), DisplayUtils.dpToPx(flowLayout.getContext(), 0),
                DisplayUtils.dpToPx(flowLayout.getContext(), preferredTextSpaceDp), DisplayUtils.dpToPx(flowLayout.getContext(), preferredSpaceDp));
        debitButton.setLayoutParams(lp);

        // The first button's model copies its state, then the second button and model are forced
        // to selected, so a tap here never leaves the second type unselected.
        debitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "Cards Clicked is : " + ((CitiSelectionButton) v).getText(), Toast.LENGTH_LONG).show();
                typeModel.setSelected(((CitiSelectionButton) v).isSelected());
                getCreditButton().setSelected(true);
                typeModelList.get(1).setSelected(true);
                triggerFilterChangeListener();
            }
        });
//add the view to the parent
        flowLayout.addView(debitButton);

//add another outlined button here.
        TypeModel typeModel2 = this.typeModelList.get(1);
        creditButton.setText(typeModel2.getTypeName());
        //  Add margin to Layout
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A separate params object for the second button, with the same margins as the first.
        lp1.setMargins(DisplayUtils.dpToPx(flowLayout.getContext(), 0), DisplayUtils.dpToPx(flowLayout.getContext(), 0),
                DisplayUtils.dpToPx(flowLayout.getContext(), preferredTextSpaceDp), DisplayUtils.dpToPx(flowLayout.getContext(), preferredSpaceDp));
        creditButton.setLayoutParams(lp1);

        // Mirror of the first button's handler: the first button and its model are forced to
        // selected and the second model copies this button's state.
        creditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "Cards Clicked is : " + ((CitiSelectionButton) v).getText(), Toast.LENGTH_LONG).show();
                getDebitButton().setSelected(true);
                typeModel.setSelected(true);
                typeModel2.setSelected(((CitiSelectionButton) v).isSelected());
                triggerFilterChangeListener();
            }
        });
        //add the view to the parent
        flowLayout.addView(creditButton);

        // Stored so clearAllViews can deselect both type buttons.
        typeInnerViewGroup = flowLayout;
    }

    /**
     * Set View Group Type for CARDS, DATE, AMOUNT and TYPE
     */
    private void setViewBinder(String tabId, ViewGroup viewGroup) {
        // Only the four known ids bind controls; any other id leaves the inflated page as it is.
        switch (tabId) {
            case CARDS_FILTER:
                setCardsViewBinder(viewGroup);
                break;
            case DATE_FILTER:
                setDateViewBinder(viewGroup);
                break;
            case AMOUNT_FILTER:
                setStaticAmountViewBinder(viewGroup);
                break;
            case TYPE_FILTER:
                setStaticTypeViewBinder(viewGroup);
                break;
        }
    }

    @Override

    public int getCount() {
        // One page per layout entry.
        return arrText.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view, so the key object and the view are the
        // same instance.
        return view == object;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the order of arrText.
        return arrText.get(position).getTabId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated against the container for layout params but not attached, then added
        // explicitly. Each call builds the controls afresh and overwrites the adapter's view
        // fields, so they always point at the page most recently built for that kind.
        ViewGroup vg = (ViewGroup) inflater.inflate(arrText.get(position).getLayoutResId(), container, false);
        setViewBinder(arrText.get(position).getTabId(), vg);
        container.addView(vg);
        return vg;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page; the adapter still holds its views through the inner group fields, and
        // the models keep its state for a rebuild.
        container.removeView((View) object);
    }

    /**
     * Deselects only the buttons whose model is an all-cards item, pairing each child with the
     * card model at the same index.
     */
    private void unSelectAllCardsViewOnly(ViewGroup viewGroup) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View v = viewGroup.getChildAt(index);
            if (v instanceof CitiSelectionButton && cardsModelList.get(index).isAllCardsType()) {
                ((CitiSelectionButton) v).setSelected(false);
                cardsModelList.get(index).setSelected(false);
            }
        }
    }

    public void clearAllAmountView(ViewGroup viewGroup) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            // Clears one model per child of the amount layout, pairing them by position.
            amountModelList.get(index).setAmountEnteredValue(null);
        }
       // Setting the text runs the fields' watchers, which reformat it and store the result back
       // into the models, so both models are cleared again afterwards. In decimal mode "0.00" becomes the digits "000", then
       // 0.00, then "$ 0.00" with the defaults.
       minEditText.getEditText().setText(amountDefaultValue);
       maxEditText.getEditText().setText(amountDefaultValue);
       amountModelList.get(0).setAmountEnteredValue(null);
       amountModelList.get(1).setAmountEnteredValue(null);

    }

    /**
     * Deselects every card button and model; with resetLastAllCardsItem set, all-cards items are
     * selected again. clearAllViews passes false, leaving nothing selected, while a tap on an
     * all-cards item passes true.
     */
    public void clearAllCardsView(ViewGroup viewGroup, boolean resetLastAllCardsItem) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View v = viewGroup.getChildAt(index);
            if (v instanceof CitiSelectionButton) {
                ((CitiSelectionButton) v).setSelected(false);
                cardsModelList.get(index).setSelected(false);
                if (cardsModelList.get(index).isAllCardsType() && resetLastAllCardsItem) {
                    cardsModelList.get(index).setSelected(true);
                    ((CitiSelectionButton) v).setSelected(true);
                }
            }
        }
    }

    /**
     * Drops the chosen Date and sets each field's text back to its model's date string value,
     * pairing children with dateModelList by position.
     */
    public void clearAllDateView(ViewGroup viewGroup) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View v = viewGroup.getChildAt(index);
            if (v instanceof CitiFloatingLabelEditText) {
                dateModelList.get(index).setSelectedDate(null);
                ((CitiFloatingLabelEditText)v).getEditText().setText(dateModelList.get(index).getDateStringValue());
            }
        }
    }

    /**
     * Deselects both type buttons and their models; the type click handlers are not run here.
     */
    public void clearAllTypeView(ViewGroup viewGroup) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View v = viewGroup.getChildAt(index);
            if (v instanceof CitiSelectionButton) {
                ((CitiSelectionButton) v).setSelected(false);
                typeModelList.get(index).setSelected(false);
            }
        }
    }

    /**
     * Resets only the pages that have been built. The amount reset runs the watchers, which report
     * the count before it is zeroed, so the last report always carries 0.
     */
    public void clearAllViews() {
        if (cardsInnerViewGroup != null) {
            clearAllCardsView(cardsInnerViewGroup, false);
        }
        if (amountInnerViewGroup != null) {
            clearAllAmountView(amountInnerViewGroup);
        }
        if (dateInnerViewGroup != null) {
            clearAllDateView(dateInnerViewGroup);
        }
        if (typeInnerViewGroup != null) {
            clearAllTypeView(typeInnerViewGroup);
        }
        //Set Currently selected filter to Zero
        BaseModel.filterSelectedCount = 0;
        triggerFilterChangeListener();
    }

    public ViewGroup getAmountViewGroup() {
        return amountViewGroup;
    }

    /**
     * Replaces the stored page view only; nothing is rebound, and clearAllViews does not use this
     * field.
     */
    public void setAmountViewGroup(ViewGroup amountViewGroup) {
        this.amountViewGroup = amountViewGroup;
    }

    public ViewGroup getCardsViewGroup() {
        return cardsViewGroup;
    }

    public void setCardsViewGroup(ViewGroup cardsViewGroup) {
        this.cardsViewGroup = cardsViewGroup;
    }

    public FilterContentChangeEnableListener getFilterContentChangeEnableListener() {
        return filterContentChangeEnableListener;
    }

    /**
     * Registering reports the current count at once, so the listener starts in step with existing
     * selections.
     */
    public void setFilterContentChangeEnableListener(FilterContentChangeEnableListener filterContentChangeEnableListener) {
        this.filterContentChangeEnableListener = filterContentChangeEnableListener;
        triggerFilterChangeListener();
    }

    /**
     * The count is a static field of BaseModel, shared by all models and adapters; this method
     * only passes it on and never computes it.
     */
    public void triggerFilterChangeListener() {
        if (filterContentChangeEnableListener != null) {
            filterContentChangeEnableListener.onFilterContentChanged(BaseModel.filterSelectedCount);
        }
    }

    /**
     * Returns the amount models holding entered text, in list order, or null rather than an empty
     * list when none do. The text is the formatted display string, such as "$ 1,234.56", which
     * getCleanAmountValueFromString reduces to "1234.56".
     */
    public List<AmountModel> getFilteredAmountDataModel() {
        List<AmountModel> amountModels = new ArrayList<>();
        for (int index = 0; amountModelList != null && index < amountModelList.size(); index++) {
            AmountModel amountModel = amountModelList.get(index);
            if (!StringUtils.isNullOrEmpty(amountModel.getAmountEnteredValue())) {
                amountModels.add(amountModel);
            }
        }
        if (amountModels.size() <= 0) {
            amountModels = null;
        }
        return amountModels;
    }

    /**
     * Returns the selected card models, or null when none are selected.
     */
    public List<CardsModel> getFilteredCardsDataModel() {
        List<CardsModel> cardsModels = new ArrayList<>();
        for (int index = 0; cardsModelList != null && index < cardsModelList.size(); index++) {
            CardsModel cardModel = cardsModelList.get(index);
            if (cardModel.isSelected()) {
                cardsModels.add(cardModel);
            }
        }
        if (cardsModels.size() <= 0) {
            cardsModels = null;
        }
        return cardsModels;
    }

    /**
     * Keeps date models whose date string value is non-empty, not those with a selected Date;
     * returns null when none qualify.
     */
    public List<DateModel> getFilteredDateDataModel() {
        List<DateModel> dateModels = new ArrayList<>();
        for (int index = 0; dateModelList != null && index < dateModelList.size(); index++) {
            DateModel dateModel = dateModelList.get(index);
            if (!StringUtils.isNullOrEmpty(dateModel.getDateStringValue())) {
                dateModels.add(dateModel);
            }
        }
        if (dateModels.size() <= 0) {
            dateModels = null;
        }
        return dateModels;
    }

    /**
     * Returns the selected type models, or null when neither is selected.
     */
    public List<TypeModel> getFilteredTypeDataModel() {
        List<TypeModel> typeModels = new ArrayList<>();
        for (int index = 0; typeModelList != null && index < typeModelList.size(); index++) {
            TypeModel typeModel = typeModelList.get(index);
            if (typeModel.isSelected()) {
                typeModels.add(typeModel);
            }
        }
        if (typeModels.size() <= 0) {
            typeModels = null;
        }
        return typeModels;
    }

    public ViewGroup getDateViewGroup() {
        return dateViewGroup;
    }

    /**
     * Replaces the stored page view only; date resets go through dateInnerViewGroup.
     */
    public void setDateViewGroup(ViewGroup dateViewGroup) {
        this.dateViewGroup = dateViewGroup;
    }

    public ViewGroup getTypeViewGroup() {
        return typeViewGroup;
    }

    /**
     * Replaces the stored page view only; type resets go through typeInnerViewGroup.
     */
    public void setTypeViewGroup(ViewGroup typeViewGroup) {
        this.typeViewGroup = typeViewGroup;
    }

    /**
     * Null until the amount page has been built.
     */
    public CitiFloatingLabelEditText getMaxEditText() {
        return maxEditText;
    }

    /**
     * Null until the type page has been built.
     */
    public CitiSelectionButton getCreditButton() {
        return creditButton;
    }

    public CitiSelectionButton getDebitButton() {
        return debitButton;
    }

    public CitiFloatingLabelEditText getMinEditText() {
        return minEditText;
    }


    public FilterKeyBoardDoneListener getFilterKeyBoardDoneListener() {
        return filterKeyBoardDoneListener;
    }

    /**
     * Called with the text view when Done is pressed in either amount field; may be null.
     */
    public void setFilterKeyBoardDoneListener(FilterKeyBoardDoneListener filterKeyBoardDoneListener) {
        this.filterKeyBoardDoneListener = filterKeyBoardDoneListener;
    }

    /**
     * Receives 3, 1 and 2 for a picker shown, dismissed and cancelled; may be null.
     */
    public void setDatePickerListener(CitiFilterView.DatePickerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }
}
