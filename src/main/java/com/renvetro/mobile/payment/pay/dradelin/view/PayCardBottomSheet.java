/*
 * Shows a bottom sheet where the user picks how much to pay on a card: another amount, the minimum
 * due, the statement balance or the current balance. getInstance packs the card item and two flags
 * into arguments. onCreateView inflates the binding. onActivityCreated parses the item's amount
 * strings, fills and shows the rows, and wires their clicks. When the refresh flag is set, a
 * second layout replaces the classic rows, and its recycler list is built from the texts those
 * rows already hold, so the fill-in steps must run first. Every choice is reported through
 * SelectionListener and then closes the sheet.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import constants.PaymentConstants;
import app.list.model.AmountDataItem;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiPaymentInformation;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutPaycardBottomsheetBinding;
import com.renvetro.mobile.payment.pay.dradelin.data.model.PayCardBottomSheetItem;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This BottomSheet class to show the various options to make payment of selected credit card
 */
public class PayCardBottomSheet extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView, so every other method that touches views must run after it in the
     * fragment lifecycle.
     */
    private LayoutPaycardBottomsheetBinding mBinding;
    /**
     * Stays null until setSelectionListener is called; any row tap before that throws a
     * NullPointerException.
     */
    private SelectionListener mSelectionListener;

    /**
     * The three balance fields keep String.valueOf of the parsed double (for example "300.0"), not
     * the formatted display text. They stay empty when their row is not filled.
     */
    private String strlastStatementBalance = "";
    private String strMinBalance = "";
    private String strCurrBalance = "";

    /**
     * Overwritten from the card item in onActivityCreated; it keeps 2 only when no item is
     * supplied.
     */
    private int decimalCount = 2;
    /**
     * Holds the formatted statement row text, or a formatted zero, once onActivityCreated reaches
     * its assignment. Every selection callback passes it as the remaining balance.
     */
    private String mStrRemainingBalance = PaymentConstants.DefaultStrings.DEFAULT_TEXT;

    /**
     * Method to create payment recycler view adaptor
     */
    private CitiRecyclerAdaptor getCitiRecyclerAdaptor(final PayCardBottomSheetItem cardData, String currenySymbol, double outStandingBalance) {

        // Builds one row per available option, tagged 1 to 4 through the last constructor
        // argument. The click handler switches on that tag to pick the callback.
        CitiRecyclerAdaptor recyclerAdaptor;
        List<CitiRecyclerItem> listAmountDataItem = new ArrayList<>();

        // Each value falls back to a formatted zero in the card's currency when the classic row's
        // value text was never filled.
        String minDueAmt = TextUtils.isEmpty(mBinding.txtMinAmtValue.getText()) ? String.format(getString(R.string.card_list_bottom_sheet_amt), currenySymbol, PaymentUtils.formatAmountForDisplay(0, decimalCount)) : mBinding.txtMinAmtValue.getText().toString();
        String stmtBalance = TextUtils.isEmpty(mBinding.txtStmtBalanceValue.getText()) ? String.format(getString(R.string.card_list_bottom_sheet_amt), currenySymbol, PaymentUtils.formatAmountForDisplay(0, decimalCount)) : mBinding.txtStmtBalanceValue.getText().toString();
        String currentBalance = TextUtils.isEmpty(mBinding.txtCurrentBalanceValue.getText()) ? String.format(getString(R.string.card_list_bottom_sheet_amt), currenySymbol, PaymentUtils.formatAmountForDisplay(0, decimalCount)) : mBinding.txtCurrentBalanceValue.getText().toString();


        // The other-amount row appears only when the item is not visible, matching rlCardSheetAmt
        // being hidden in that case. It stores outStandingBalance, which the caller passes as the
        // minimum amount.
        if (!cardData.isVisible()) {
            AmountDataItem amountDataItem = new AmountDataItem(53, cardData.getValue(), R.drawable.slice, 1, outStandingBalance);
            listAmountDataItem.add(amountDataItem);
        }

        // The minimum row is also added when the label text is empty, as long as
        // outStandingBalance is positive.
        if (!TextUtils.isEmpty(mBinding.txtMinAmt.getText()) || 0 < outStandingBalance) {
            AmountDataItem amountDataItem = new AmountDataItem(53, String.valueOf(mBinding.txtMinAmt.getText() + PaymentConstants.DefaultStrings.DEFAULT_TEXT), minDueAmt, R.drawable.slice, 2);
            listAmountDataItem.add(amountDataItem);
        }

        // The statement and current rows depend on label text set in onActivityCreated, so this
        // method must be called after those steps.
        if (!TextUtils.isEmpty(mBinding.txtStmtBal.getText())) {
            AmountDataItem amountDataItem = new AmountDataItem(53, String.valueOf(mBinding.txtStmtBal.getText()) + PaymentConstants.DefaultStrings.DEFAULT_TEXT, stmtBalance, R.drawable.slice, 3);
            listAmountDataItem.add(amountDataItem);
        }

        if (!TextUtils.isEmpty(mBinding.txtCurrentBal.getText())) {
            AmountDataItem amountDataItem = new AmountDataItem(53, String.valueOf(mBinding.txtCurrentBal.getText()) + PaymentConstants.DefaultStrings.DEFAULT_TEXT, currentBalance, R.drawable.slice, 4);
            listAmountDataItem.add(amountDataItem);
        }


        // At click time the handler reads the balance fields and mStrRemainingBalance, so it sees
        // their latest values, not those present when the list was built.
        recyclerAdaptor = new CitiRecyclerAdaptor(getActivity(), listAmountDataItem, (CvAdapter, view, position, dataItem) -> {

            if (dataItem instanceof AmountDataItem) {

                final AmountDataItem amountDataItem = (AmountDataItem) dataItem;
                if (amountDataItem != null) {
                    // Each tap first reports the row's headline, then the tag-specific callback.
                    final String dataSubHeading = amountDataItem.getHeadline();
                    mSelectionListener.onItemSelected(dataSubHeading);
                }

                // Tag 4 reuses onBalanceSelected with the current balance. The listener cannot
                // tell it apart from tag 3 except by the value passed.
                switch (amountDataItem.getCount()) {
                    case 2:
                        mSelectionListener.onMinAmountSelected(strMinBalance, mStrRemainingBalance);
                        break;
                    case 3:
                        mSelectionListener.onBalanceSelected(strlastStatementBalance, mStrRemainingBalance);
                        break;
                    case 4:
                        mSelectionListener.onBalanceSelected(strCurrBalance, mStrRemainingBalance);
                        break;
                    case 1:
                        mSelectionListener.onOtherAmountSelected(mStrRemainingBalance);
                        break;
                }
            }

            // Runs for every tapped item, even one that is not an AmountDataItem, so any tap
            // closes the sheet.
            dismiss();
        });

        return recyclerAdaptor;
    }

    /**
     * Method to set credit Card payment due date based on card status
     */
    private String getCreditCardDueDateBasedOnCardStatus(final PayCardBottomSheetItem cardData, String subTitleText) {
        // A visible item uses its left text in place of the formatted amount-and-date subtitle.
        if (cardData.isVisible()) {
            return cardData.getLeftText();
        } else {
            return subTitleText;
        }
    }

    /**
     * Converts a yyyy-MM-dd date into dd MMM yyyy. Parsing uses the default locale and formatting
     * uses Locale.US, so month abbreviations are English. Empty or null input is returned
     * unchanged.
     */
    private String getDueDate(final String strDueDate) {
        String finalDate = strDueDate;
        if (!TextUtils.isEmpty(strDueDate)) {
            final DateUtils dateUtils = new DateUtils();
            final Date actDate =
                    dateUtils.getDateFromString(strDueDate, "yyyy-MM-dd", Locale.getDefault());
            finalDate = dateUtils.getFormattedDate("dd MMM yyyy", Locale.US,actDate);
        }
        return finalDate;
    }

    /**
     * Method to get formatted text for subtitle
     */
    private String getFormattedSubTitleText(String amount, String dueDate) {
        // Fills the subtitle resource with the amount text and the reformatted due date, in that
        // order.
        return String.format(getString(R.string.card_list_bottom_sheet_subtitle), amount, getDueDate(dueDate));
    }

    /**
     * The argument keys must match the strings read back in onCreate, onActivityCreated and
     * onResume. Note that the refresh key is stored as isShowCardsPaymentRefresh. The listener is
     * not part of the arguments and has to be set separately on the returned instance.
     */
    public static BottomSheetDialogFragment getInstance(final PayCardBottomSheetItem cardBottomSheetData, boolean isShowCardPaymentRefresh, boolean isShowEppBanner) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cardBottomSheetData", cardBottomSheetData);
        bundle.putBoolean("isShowCardsPaymentRefresh", isShowCardPaymentRefresh);
        bundle.putBoolean("isShowEppBanner", isShowEppBanner);
        BottomSheetDialogFragment bottomSheetDialogFragment = new PayCardBottomSheet();
        bottomSheetDialogFragment.setArguments(bundle);
        return bottomSheetDialogFragment;
    }

    private void setBottomSheetInnerView(CitiRecyclerAdaptor citiRecyclerAdaptor) {

        // Looks up views inside the refresh layout, so it only applies when that layout is the one
        // shown.
        RecyclerView recyclerView = mBinding.layoutCcPaymentInfoBottomSheet.findViewById(R.id.rv_payment_amount);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        // The left icon of the refresh layout acts as a close button.
        mBinding.layoutCcPaymentInfoBottomSheet.findViewById(R.id.iv_left_icon).setOnClickListener(view -> {
            dismiss();
        });

        mBinding.layoutCcPaymentInfoBottomSheet.findViewById(R.id.llParentList).setBackgroundResource(R.drawable.round_corner_list_noborder);

        // Top and side padding come from dimension resources, and the bottom is zero so the list
        // sits flush with the rounded container.
        int pdTop = getResources().getDimensionPixelSize(R.dimen.size2dp);
        int pdSides = getResources().getDimensionPixelSize(R.dimen.size3dp);
        int pdBottom = 0;

        recyclerView.setPadding(pdSides, pdTop, pdSides, pdBottom);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(citiRecyclerAdaptor);

    }

    /**
     * Reads txtTitle and txtSubtitle to choose fallbacks, so it must run after onActivityCreated
     * has set them.
     */
    private void setInformationWidget(PayCardBottomSheetItem cardData) {

        TextView toolbarTitle = mBinding.layoutCcPaymentInfoBottomSheet.findViewById(R.id.tv_PaymentInformation);
        toolbarTitle.setText(cardData.getLink());

        TextView textpaymntAmount = mBinding.layoutCcPaymentInfoBottomSheet.findViewById(R.id.tv_payment_amount);
        textpaymntAmount.setText(cardData.getTarget());

        CitiPaymentInformation paymentInformation = mBinding.layoutCcPaymentInfoBottomSheet.findViewById(R.id.citiPaymentInformationWidget);
        paymentInformation.setHeadlineText(TextUtils.isEmpty(mBinding.txtTitle.getText()) ? PaymentConstants.DefaultStrings.DEFAULT_TEXT : cardData.getItemKey());
        // The subtitle is left empty when no statement branch set it, and then the widget shows
        // the default text.
        paymentInformation.setSublineText(TextUtils.isEmpty(mBinding.txtSubtitle.getText()) ? PaymentConstants.DefaultStrings.DEFAULT_TEXT : cardData.getSub());
        paymentInformation.setCardImage(cardData.getCount());
        paymentInformation.setBackgroundResource(R.drawable.round_corner_list_noborder);
        // Overdue text is shown only for a visible item; otherwise it is cleared.
        paymentInformation.setOverDueText(cardData.isVisible() ? cardData.getRightText() : "");

    }

    /**
     * The label and value are hidden from accessibility services, and the parent row carries one
     * combined description: label, note and value joined by spaces. A screen reader then announces
     * the row as a single item.
     */
    private void setUpCurrentAmountAccessibility(PayCardBottomSheetItem cardData) {
        mBinding.txtCurrentBal.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mBinding.txtCurrentBalanceValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        String contentDescription = mBinding.txtCurrentBal.getText().toString() + " " + cardData.getNote() + " " + mBinding.txtCurrentBalanceValue.getText().toString();
        mBinding.rlCardSheetCurrentBal.setContentDescription(contentDescription);
    }

    private void setUpMinAmountAccessibility(PayCardBottomSheetItem cardData) {
        mBinding.txtMinAmt.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mBinding.txtMinAmtValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        String contentDescription = mBinding.txtMinAmt.getText().toString() + " " + cardData.getNote() + " " + mBinding.txtMinAmtValue.getText().toString();
        mBinding.rlCardSheetMiniAmt.setContentDescription(contentDescription);
    }

    private void setUpStatementAmountAccessibility(PayCardBottomSheetItem cardData) {
        mBinding.txtStmtBal.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mBinding.txtStmtBalanceValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        String contentDescription = mBinding.txtStmtBal.getText().toString() + " " + cardData.getNote() + " " + mBinding.txtStmtBalanceValue.getText().toString();
        mBinding.rlCardSheetStmtBal.setContentDescription(contentDescription);
    }

    private void setUpTitleAccessibility(PayCardBottomSheetItem cardData) {
        // The sheet's root view is marked not important for accessibility as well as the two title
        // texts. Only the title row's combined description is left for those texts.
        mBinding.getRoot().getRootView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mBinding.txtTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mBinding.txtSubtitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        String contentDescription = CMUtils.getSpannedString(cardData.getExpiry()) + " " + mBinding.txtSubtitle.getText().toString();
        mBinding.rlCardSheetTitle.setContentDescription(contentDescription);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on arguments from getInstance; a fragment built without them throws here.
        PayCardBottomSheetItem cardData = getArguments().getParcelable("cardBottomSheetData");

        if (cardData != null) {
            // A visible item hides the other-amount row.
            if (cardData.isVisible()) {
                mBinding.rlCardSheetAmt.setVisibility(View.GONE);
            } else {
                mBinding.rlCardSheetAmt.setVisibility(View.VISIBLE);
            }

            String currencySymbol;
            // The item's date text carries the currency code. One specific code is swapped for its
            // display form, and any other code is shown as is.
            if (TextUtils.equals(cardData.getDateText(), PaymentConstants.AccountCurrencyStrings.CURRENCY_CODE)) {
                currencySymbol = PaymentConstants.AccountCurrencyStrings.DISPLAY_CURRENCY_CODE;
            } else {
                currencySymbol = cardData.getDateText();
            }

            decimalCount = cardData.getPosition();
            // An empty caption becomes -1 rather than 0, so the statement logic can tell a missing
            // outstanding amount from a zero one. A non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            double outstanding = TextUtils.isEmpty(cardData.getCaption()) ? -1 : Double.valueOf(cardData.getCaption());
            double dbStmtBal = TextUtils.isEmpty(cardData.getSubtitle()) ? 0 : Double.valueOf(cardData.getSubtitle());
            double dbMinAmount = TextUtils.isEmpty(cardData.getAmount()) ? 0 : Double.valueOf(cardData.getAmount());
            double dbCurrentBal = TextUtils.isEmpty(cardData.getHint()) ? 0 : Double.valueOf(cardData.getHint());

            // Rows are made visible only for positive amounts. Otherwise their texts and fields
            // keep their earlier values, which later fallbacks rely on.
            if (0 < dbMinAmount) {
                mBinding.rlCardSheetMiniAmt.setVisibility(View.VISIBLE);
                mBinding.txtMinAmt.setText(cardData.getIconUrl());
                mBinding.txtMinAmtValue.setText(String.format(getString(R.string.card_list_bottom_sheet_amt), currencySymbol, PaymentUtils.formatAmountForDisplay(dbMinAmount, decimalCount)));
                strMinBalance = String.valueOf(dbMinAmount);
            }
            // For example, outstanding 500 with statement 300 lands here and shows 300.
            // Outstanding 200 with statement 300 takes the next branch and shows 200 under the
            // summary label.
            if (0 < dbStmtBal && 0 < outstanding && outstanding >= dbStmtBal) {
                mBinding.rlCardSheetStmtBal.setVisibility(View.VISIBLE);
                mBinding.txtStmtBal.setText(cardData.getCode());
                mBinding.txtStmtBalanceValue.setText(String.format(getString(R.string.card_list_bottom_sheet_amt), currencySymbol, PaymentUtils.formatAmountForDisplay(dbStmtBal, decimalCount)));
                strlastStatementBalance = String.valueOf(dbStmtBal);
                if (!TextUtils.isEmpty(cardData.getTag())) {
                    mBinding.txtSubtitle.setText(getCreditCardDueDateBasedOnCardStatus(cardData, getFormattedSubTitleText(cardData.getBadge(), cardData.getTag())));
                }

            } else if (0 < outstanding && outstanding < dbStmtBal) {
                mBinding.rlCardSheetStmtBal.setVisibility(View.VISIBLE);
                mBinding.txtStmtBal.setText(cardData.getSummary());
                mBinding.txtStmtBalanceValue.setText(String.format(getString(R.string.card_list_bottom_sheet_amt), currencySymbol, PaymentUtils.formatAmountForDisplay(outstanding, decimalCount)));
                strlastStatementBalance = String.valueOf(outstanding) ;

                if (!TextUtils.isEmpty(cardData.getTag())) {
                    mBinding.txtSubtitle.setText(getCreditCardDueDateBasedOnCardStatus(cardData, getFormattedSubTitleText(cardData.getDescription(), cardData.getTag())));
                }
            } else if (0 < dbStmtBal && 0 > outstanding) {
                mBinding.rlCardSheetStmtBal.setVisibility(View.VISIBLE);
                mBinding.txtStmtBal.setText(cardData.getCode());
                mBinding.txtStmtBalanceValue.setText(String.format(getString(R.string.card_list_bottom_sheet_amt), currencySymbol, PaymentUtils.formatAmountForDisplay(dbStmtBal, decimalCount)));
                strlastStatementBalance = String.valueOf(dbStmtBal) ;

                if (!TextUtils.isEmpty(cardData.getTag())) {
                    mBinding.txtSubtitle.setText(getCreditCardDueDateBasedOnCardStatus(cardData, getFormattedSubTitleText(cardData.getBadge(), cardData.getTag())));
                }
            } else {
                // For example, statement 0 with outstanding 200 matches no branch. The subtitle is
                // hidden and the statement row is not made visible here.
                mBinding.txtSubtitle.setVisibility(View.GONE);
            }

            if (0 < dbCurrentBal) {
                mBinding.rlCardSheetCurrentBal.setVisibility(View.VISIBLE);
                mBinding.txtCurrentBal.setText(cardData.getTitle());
                mBinding.txtCurrentBalanceValue.setText(String.format(getString(R.string.card_list_bottom_sheet_amt), currencySymbol, PaymentUtils.formatAmountForDisplay(dbCurrentBal, decimalCount)));
                strCurrBalance = String.valueOf(dbCurrentBal);
            }

            // The title is always set. setInformationWidget later checks whether this text is
            // empty.
            mBinding.txtTitle.setText(CMUtils.getSpannedString(cardData.getItemKey()));


            mBinding.rlCardSheetCurrentBal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectionListener.onBalanceSelected(strCurrBalance, mStrRemainingBalance);
                    dismiss();
                }
            });

            mBinding.rlCardSheetStmtBal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectionListener.onBalanceSelected(strlastStatementBalance, mStrRemainingBalance);
                    dismiss();
                }
            });

            // Must follow the statement branches, because it copies whatever text they put in the
            // statement value. If none was set, it uses a formatted zero.
            mStrRemainingBalance = TextUtils.isEmpty(mBinding.txtStmtBalanceValue.getText()) ? String.format(getString(R.string.card_list_bottom_sheet_amt), currencySymbol, PaymentUtils.formatAmountForDisplay(0, decimalCount)) : mBinding.txtStmtBalanceValue.getText().toString();

            if (getArguments() != null && getArguments().getBoolean("isShowCardsPaymentRefresh")) {
                //hide linearlayout_sub_bottom_sheet_parent
                mBinding.llSubBottomSheetParent.setVisibility(View.GONE);

                //show layout_cc_payment_info_bottom_sheet
                mBinding.layoutCcPaymentInfoBottomSheet.setVisibility(View.VISIBLE);

                setInformationWidget(cardData);
                // Passes dbMinAmount as the adaptor's outstanding balance. This value also decides
                // whether the minimum row is added.
                setBottomSheetInnerView(getCitiRecyclerAdaptor(cardData, currencySymbol, dbMinAmount));
            }

        }

        // Wired even without a card item. In that case strMinBalance is still empty when it is
        // reported.
        mBinding.rlCardSheetMiniAmt.setOnClickListener(view -> {
            mSelectionListener.onMinAmountSelected(strMinBalance, mStrRemainingBalance);
            dismiss();
        });

        // The other-amount label comes from the item's value, the same text the refresh list uses
        // for its row 1.
        if (cardData != null) {
            mBinding.txtOtherAmt.setText(cardData.getValue());
        }

        mBinding.rlCardSheetAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectionListener.onOtherAmountSelected(mStrRemainingBalance);
                dismiss();
            }
        });

        // Set up content descriptions for accessibility
        if (cardData != null && cardData.isChecked() ) {
            setUpTitleAccessibility(cardData);
            setUpMinAmountAccessibility(cardData);
            setUpCurrentAmountAccessibility(cardData);
            setUpStatementAmountAccessibility(cardData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The curved no-title style is applied only for the refresh layout. setStyle has to be
        // called in onCreate, before the dialog is built.
        if (getArguments() != null && getArguments().getBoolean("isShowCardsPaymentRefresh")) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetThemeCurved);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = LayoutPaycardBottomsheetBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer placeholder is shown again on every resume while the banner flag is set,
        // until showBanner or hideBannerAndSeparator changes it.
        if(getArguments() != null && getArguments().getBoolean("isShowEppBanner")) {
            showBannerContainerWithShimmer();
        }
    }

    /**
     * Method to assign the interface reference
     *
     * @param selectionListener
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        // Must be called before the sheet can receive any tap, because every click path calls this
        // listener without a null check.
        mSelectionListener = selectionListener;
    }

    /**
     * This interface used to listeners for events (selection listener )
     */
    public interface SelectionListener {
        /**
         * Calling listener with the headline of the selected item
         *
         * @param selectedOption
         */
        void onItemSelected(String selectedOption);

        /**
         * Calling listener for select other amount option
         *
         * @param selectedOption
         */
        void onOtherAmountSelected(String selectedOption);

        /**
         * Calling listener for select minimum payment amount
         *
         * @param strMinBalance
         */
        void onMinAmountSelected(String strMinBalance, String mStrRemainingBalance);

        /**
         * Calling listener for select statement or current balance
         *
         * @param strlastStatementBalance
         */
        void onBalanceSelected(String strlastStatementBalance, String remainingBalance);

    }

    public void showBanner(String bannerTitle, String bannerSubTilte, String imgName, Runnable eppAcceptClicked) {
        // Nothing is shown unless both title and subtitle are non-empty. In that case the shimmer
        // from showBannerContainerWithShimmer stays up.
        if(!TextUtils.isEmpty(bannerTitle) && !TextUtils.isEmpty(bannerSubTilte)) {
            // The right image is changed only when a name is given; it is resolved to a drawable
            // ID by name.
            if(!TextUtils.isEmpty(imgName)) {
                mBinding.eppBanner.setRightImage(PaymentUtils.getDrawableIdByName(getContext(), imgName));
            }
            // On accept, the optional callback runs first and then the sheet closes.
            mBinding.eppBanner.showBanner(bannerTitle, bannerSubTilte, () -> {
                if(eppAcceptClicked != null) {
                    eppAcceptClicked.run();
                }
                dismiss();
            });
        }
    }
    public void showBannerContainerWithShimmer() {
        // Swaps the statement separator for the banner separator while the banner area shows its
        // loading shimmer.
        mBinding.separatorStmtBal.setVisibility(View.GONE);
        mBinding.separatorBanner.setVisibility(View.VISIBLE);
        mBinding.eppBanner.setVisibility(View.VISIBLE);
        mBinding.eppBanner.showBannerShimmer();
    }

    /**
     * Reverses the separator swap made by showBannerContainerWithShimmer and hides the banner.
     */
    public void hideBannerAndSeparator() {
        mBinding.eppBanner.hideBanner();
        mBinding.separatorStmtBal.setVisibility(View.VISIBLE);
        mBinding.separatorBanner.setVisibility(View.GONE);
    }
}
