package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;
import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import app.billpay.messages.PaymentMenuText;
import rules.RulesManager;
import app.payment.viewmodel.PaymentViewModel2;
import navigation2.DashboardView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    @Inject
    DashboardView navigator;
    @Inject
    DashboardView secondaryNavigator;

    @Inject
    protected AnalyticsTracker analyticsTracker;

    protected LinearLayout cardContainer;
    protected EditText amountInput2;
    protected TextView fromAccountInfoView;
    protected CurrencyConversionInputlayout currencyConversionLayout;
    protected EditText noteInput;
    protected CitiRefreshFieldLayout bankLayout;
    protected CitiRefreshFieldLayout timerFieldLayout;
    protected CitiRefreshFieldLayout dateField;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected Calendar selectedDate;
    protected PaymentsRuleConfig.ChargeBearerType conditionalRule;
    protected AccountDetails2 paymentData;
    protected CitiRefreshFieldLayout accountLayout;
    protected String accountLabel;
    protected String selectedOption;
    public int retryCount2 = 0;
    public boolean isRefreshFlow;

    private EditText amountField;
    private TextView counterText;
    private CitiRefreshFieldLayout amountLayout2;
    private CitiRefreshFieldLayout accountLayout2;
    private CitiRefreshFieldLayout feesLayout;
    private CitiRefreshFieldLayout refreshLayout;
    private CitiSwitch jfSwitch;
    private boolean isCounterEnabled = false;
    private LinearLayout feeLayout;
    private LinearLayout referenceLayout;
    private long lastUpdateTime;
    private PaymentRecurringSelectionData recurringSelection;

    /**
     * These default to empty rather than null. feeOptionValue is compared in hasUnsavedChanges.
     */
    String feeOptionValue = "";
    String currencyCode = "";
    String contactName = "";
    private PaymentViewModel2 viewModel;
    private PaymentsRuleConfig.FieldResolution displayConfig;
    private PaymentsRuleConfig.DisplayValues displayValues;
    private String frequencyValue = "";
    private PaymentPreConfirmationData preConfirmationData;
    protected Bundle argumentsBundle;
    private MerchantDetailResponse.BillTypeDetailsItem billTypeDetails;

    @Inject
    protected RulesManager amountFormatter;

    /**
     * amountField comes from a different view depending on the flow. This must run before
     * setupAmountFilter, which calls setFilters on amountField.
     */
    private void initReferenceInput() {
        if (isRefreshFlow) {
            CitiFloatingLabelEditText roundUpInputView = (CitiFloatingLabelEditText) referenceLayout
                    .findViewById(R.id.floatingEditText);
            amountField = roundUpInputView.getEditText();
        } else {
            amountField = (EditText) getReferenceContainer()
                    .findViewById(R.id.in_reference_for_fast);
        }
    }

    /**
     * With accessibility off, the existing content description is left as it is.
     */
    private void applyAccessibilityDescription(View view) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            view.setContentDescription(CMUtils.getSpannedString(getAccessibilityText()));
        }
    }

    private void checkRuleConfig() {
        if (isRefreshFlow) {
            openReasonSelection(displayConfig.getOptions());
        } else {
            CurrencySelectionDialogController.getInstance()
                    .open(
                            getActivity(),
                            displayConfig.getOptions(),
                            getFromAccountLabel(),
                            viewModel.refreshContent,
                            new CurrencySelectionDialogController.CurrencySelectionListener() {

                                @Override
                                public void onSelect(PaymentsRuleConfig.DisplayValues displayValues) {

                                    // The display values are applied directly only when the view
                                    // model allows it and the payee is a transfer. Every other
                                    // case forwards the selection and then the display values, and
                                    // only then calls onDisplayValuesApplied.
                                    if (PayBaseConfirmReviewFragment.accessViewModel(PayBaseConfirmReviewFragment.this)
                                            .shouldApplyDisplayValues(PayBaseConfirmReviewFragment.this.getProductType(),
                                                    PayBaseConfirmReviewFragment.accessPreConfirmationData(PayBaseConfirmReviewFragment.this).isPayeeTransfer())
                                            && PayBaseConfirmReviewFragment.accessPreConfirmationData(PayBaseConfirmReviewFragment.this).isPayeeTransfer()) {
                                        PayBaseConfirmReviewFragment.applyDisplayValues(PayBaseConfirmReviewFragment.this, displayValues);
                                    } else {
                                        PayBaseConfirmReviewFragment.forwardReasonSelection(PayBaseConfirmReviewFragment.this, displayValues);
                                        PayBaseConfirmReviewFragment.forwardReasonDisplay(PayBaseConfirmReviewFragment.this, displayValues);
                                        PayBaseConfirmReviewFragment.this.onDisplayValuesApplied();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            },
                            mAccessibilityManager
                    );
        }
    }

    static TextView getBottomView(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getCounterTextView();
    }

    /**
     * Each call adds a new card at the end of cardContainer, so call order sets display order.
     * Inflating with attachToRoot false lets the view be wrapped in the card first. The inner
     * divider is always hidden; the banner divider is shown only on request.
     */
    private LinearLayout addCardWithDivider(
            int layoutId,
            int containerId,
            boolean showBannerDivider,
            int bannerDividerId
    ) {
        ViewGroup card = new CardView(getContext());
        View view = getLayoutInflater().inflate(layoutId, cardContainer, false);

        view.findViewById(containerId).findViewById(R.id.divider).setVisibility(View.GONE);

        if (showBannerDivider) {
            view.findViewById(containerId).findViewById(bannerDividerId).setVisibility(View.VISIBLE);
        }

        card.addView(view);
        cardContainer.addView(card);

        return (LinearLayout) view.findViewById(containerId);
    }

    /**
     * Builds "<source>_TO_<label>", for example "SAVINGS" and "CARD" give "SAVINGS_TO_CARD". If
     * either part or preConfirmationData is null, the default string is returned instead.
     */
    private String buildRouteKey() {
        if (preConfirmationData == null
                || preConfirmationData.getSourceType() == null
                || accountLabel == null) {
            return PaymentConstants.DefaultStrings.defaultValue;
        }

        return preConfirmationData.getSourceType()
                .concat("_TO_")
                .concat(accountLabel);
    }

    private void onReviewClick(View view) {
        hideKeyboard();
    }

    private void applyFxRateFormat(AccountDetails2 details) {

        // The FX text is set only when accessibility is on and FX details exist. Announcement is
        // turned off after the content is set.
        if (mAccessibilityManager.isAccessibilityEnabled()
                && details != null
                && details.getFxDetails() != null
        ) {
            currencyConversionLayout.setFxRateFormatContent(details.getFxDetails().getFxRateText());
            currencyConversionLayout.setAccessibilityManager(mAccessibilityManager);
            currencyConversionLayout.setFXAnnouncementRequired(false);
        }
    }

    /**
     * The counter is added before the filters. setFilters replaces any filters the field already
     * had. Android runs filters in array order, so the custom amount filter sees input already cut
     * to getRecurringLimit() characters.
     */
    private void setupAmountFilter() {
        addCharCounter();

        InputFilter[] amountFilters = {
                new InputFilter.LengthFilter(getRecurringLimit()),
                (source, start, end, dest, dstart, dend) ->
                        filterAmountInput(source, start, end, dest, dstart, dend)
        };
        amountField.setFilters(amountFilters);
    }

    private void showFraudAlertDialog(PaymentsRuleConfig.DisplayValues values) {
        analyticsTracker.trackLinkWithData("confirm_review_rop_fraud_alert",
                PaymentAnalytics.getSharedInstance().scamAlertPageEvents(getProductType()));

        // The scam alert analytics event is sent before the sheet is shown. Both sheet actions get
        // the same values.
        PaymentMenuText text = buildActionDialogButtons(values.getValue(), values.getMessage());
        PaymentUtils.showPayeeBottomSheet(
                getContext(),
                isRefreshFlow,
                text.getKey(),
                text.getTitle(),
                text.getSubtitle(),
                text.getDescription(),
                view -> onFraudAlertConfirm(values, view),
                view -> onFraudAlertCancel(values, view),
                null
        );
    }

    static int getMaxLength(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getRecurringLimit();
    }

    /**
     * The field is full width, starts hidden, and is added to the end of cardContainer.
     */
    private CitiRefreshFieldLayout addRefreshField() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        CitiRefreshFieldLayout field = new CitiRefreshFieldLayout(getContext());
        field.setBottomDividerVisibility(true);
        field.setLayoutParams(params);
        field.setVisibility(View.GONE);

        cardContainer.addView(field);
        return field;
    }

    /**
     * This returns the target currency only when the pre-confirmation reference applies or the
     * flow is refresh, and data exists. It is null otherwise.
     */
    private String getPaymentReference2() {
        if (viewModel.usesPreConfirmationReference() || isRefreshFlow) {
            if (preConfirmationData != null) {
                return preConfirmationData.getTargetCurrency();
            }
        }

        return null;
    }

    private boolean isP2pPayment() {
        if (argumentsBundle != null) {
            InternalPayeeDomesticPayeeAccountDetailsResponse p2pDetails =
                    (InternalPayeeDomesticPayeeAccountDetailsResponse) argumentsBundle.getParcelable("p2pAccountDetails");

            if (p2pDetails != null
                    && p2pDetails.getAccountDetails() != null) {
                return p2pDetails.getAccountDetails().getAccountNumber() != null;
            }
        }

        // When the bundle carries p2p account details, the answer depends only on the account
        // number being present; the pre-confirmation check is not reached. Without such details,
        // preConfirmationData must be non-null, because it is dereferenced here.
        return preConfirmationData.isPayeeTransfer()
                && 13 == getProductType();
    }

    private void onSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        setProgressShown(buttonView.isChecked());
    }

    /**
     * A null values gives an empty string to onValidationResult. The secondary action pops the
     * back stack before forwarding, so the confirmation screen is gone first.
     */
    private void showReasonOfPayment(PaymentsRuleConfig.DisplayValues values, String reason) {
        Fragment fragment =
                PaymentRefreshReasonOfPaymentConfirmationFragment.newInstance(
                        viewModel.refreshContent,
                        reason,
                        new PaymentRefreshReasonOfPaymentConfirmationFragment.ConfirmationListener() {

                            @Override
                            public void onPrimaryClick() {
                                onValidationResult(values != null ? values.getValue() : "",
                                        false,
                                        isRefreshFlow);
                            }

                            @Override
                            public void onSecondaryClick() {
                                navigator.popBackStack();
                                PayBaseConfirmReviewFragment.forwardReasonConfirmation(PayBaseConfirmReviewFragment.this, values);
                            }
                        }
                );

        navigator.addFragment(
                null,
                fragment,
                PaymentRefreshReasonOfPaymentConfirmationFragment.class,
                "reasonOfPayment",
                false
        );
    }

    private void setupReferenceField() {

        ((TextView) binding.rlParentReference.findViewById(R.id.txt_reference_optional)).setText(paymentData.getReferenceOptionalText());

        binding.rlParentReference.findViewById(R.id.img_tips).setOnClickListener(this::onInfoClick);
    }

    /**
     * Outside the refresh flow this does nothing. value.getLabel() is passed as the fallback when
     * no text exists for a label key.
     */
    private void showItemSelection(PaymentsRuleConfig.ReasonOfPaymentConfig reasonOfPaymentConfig) {
        if (isRefreshFlow) {
            String title = PaymentUtils.getMapValueOrDefault(
                    "PnT_RoP_605",
                    "Hdr_ReasonOfPay_605",
                    viewModel.refreshContent,
                    PaymentConstants.DefaultStrings.defaultValue
            );

            Fragment fragment =
                    PaymentRefreshItemSelectionFragment.newInstance(
                            reasonOfPaymentConfig.getOptions(),
                            frequencyValue,
                            title,
                            new PaymentRefreshItemSelectionFragment.ItemSelectionListener() {

                                @Override
                                public void onDismiss() {
                                    navigator.popBackStack();
                                }

                                @Override
                                public void onItemSelected(PaymentsRuleConfig.DisplayValues values, String reason) {
                                    navigator.popBackStack();
                                    PayBaseConfirmReviewFragment.showReasonDialog(PayBaseConfirmReviewFragment.this, values, reason);
                                }

                                @Override
                                public String getItemLabel(PaymentsRuleConfig.DisplayValues value) {
                                    return PaymentUtils.getMapValueOrDefault(
                                            "PnT_RoP_605",
                                            value.getLabelKey(),
                                            PayBaseConfirmReviewFragment.accessViewModel(PayBaseConfirmReviewFragment.this).refreshContent,
                                            value.getLabel()
                                    );
                                }
                            }
                    );

            navigator.addFragment(
                    null,
                    fragment,
                    PaymentRefreshItemSelectionFragment.class,
                    "itemSelection",
                    false
            );
        }
    }

    static String getFormattedDate(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment, long timeInMillis) {
        return paymentFlowCaptureAmountFragment.formatTwoDigits(timeInMillis);
    }

    /**
     * The view found by containerId must be a RelativeLayout, or the cast at the end fails. Its
     * dividerId divider is always hidden.
     */
    private RelativeLayout addCardRelativeLayout(
            int layoutRes,
            int containerId,
            int dividerId
    ) {
        ViewGroup card = new CardView(getContext());

        View view = getLayoutInflater().inflate(layoutRes, cardContainer, false);

        View holder = view.findViewById(containerId);
        View divider = holder.findViewById(dividerId);

        divider.setVisibility(View.GONE);

        card.addView(view);
        cardContainer.addView(card);

        return (RelativeLayout) view.findViewById(containerId);
    }

    /**
     * With null preConfirmationData, the bill type row is left untouched rather than hidden. When
     * no matching bill type is found, the first in the list is used. The click handler gets the
     * whole list.
     */
    private void setupBillType() {
        if (preConfirmationData != null) {
            List<MerchantDetailResponse.BillTypeDetailsItem> billTypeList =
                    preConfirmationData.getBillTypes();
            if (billTypeList != null && !billTypeList.isEmpty()) {
                billTypeDetails = findBillTypeDetails();
                if (billTypeDetails == null) {
                    billTypeDetails = billTypeList.get(0);
                }
                TextView txtBillType = (TextView)
                        binding.getRoot().findViewById(R.id.txt_bill_type_title);
                txtBillType.setText(getSafeLabel().toUpperCase());
                showBillTypeDesc();
                binding.rlBillType.setVisibility(View.VISIBLE);
                binding.getRoot()
                        .findViewById(R.id.txt_bill_type_desc)
                        .setOnClickListener(
                                v -> onBillTypesClick(billTypeList, v)
                        );
            } else {
                binding.rlBillType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * `&&` binds tighter than `||`, so this is (tracker set and main fields changed) or (refresh
     * flow and tracker set and last pair changed). A null tracker always gives false. The fee
     * option and default note are compared only in the refresh flow. jfSwitch, noteInput and the
     * live switch are read directly, so they must already be bound.
     */
    private boolean hasUnsavedChanges(ChangeTracker tracker) {
        return tracker != null
                && tracker.isChanged(
                        getAmountText(),
                        jfSwitch.isSwitchOn(),
                        getLiveSwitch().isSwitchOn(),
                        noteInput.getText().toString(),
                        ((TextView) binding.rlDate.findViewById(R.id.txt_current_date)).getText().toString(),
                        recurringSelection,
                        isRefreshFlow
                )
                || isRefreshFlow
                && tracker != null
                && tracker.isLastPairChanged(
                        feeOptionValue,
                        getDefaultNote()
                );
    }

    /**
     * Progress follows buttonView.isChecked() after handleSwitchToggle runs, not the isChecked
     * argument.
     */
    private void onSwitchToggled2(SwitchButton buttonView, boolean isChecked) {
        handleSwitchToggle(buttonView, isChecked);
        setProgressShown(buttonView.isChecked());
    }

    static long getSelectedTime(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getCurrentTimeMillis();
    }

    private boolean isConfirmFlowEnabled(PaymentsRuleConfig config) {
        return config.isConfirmRuleEnabled() &&
                config.isConfirmRuleActive();
    }

    private void onSubmitClick2(View view) {
        showFeePaidSelection();
    }

    /**
     * The epoch part is in whole seconds, cut by integer division. For example 123456789 ms gives
     * 123456.
     */
    public static String appendTimestamp(String tid2) {
        String data = tid2;
        data += " TIME: " + getCurrentDateTime();
        data += " UNIX EPOCH: " + (System.currentTimeMillis() / 1000L);
        return data;
    }

    /**
     * selectedDate is always rebuilt from timeInMillis, even when the text shows the current date
     * instead. In the current-date-only case the label ignores timeInMillis.
     */
    private void updateDateDisplay(long timeInMillis) {
        com.ralvirio.mobile.domain_common.common.utils.DateUtils dateUtils = new com.ralvirio.mobile.domain_common.common.utils.DateUtils();
        // When the isTransferDateEn rule is on, dates are formatted in Locale.US whatever the app
        // language is.
        Locale locale = RuleUtils.isFeatureRuleEnable("isTransferDateEn", amountFormatter) ? Locale.US : CMUtils.getAppSelectedLangLocale(getContext());
        TextView dateTextView = (TextView) binding.rlDate.findViewById(R.id.txt_current_date);
        if (viewModel.isCurrentDateOnly(preConfirmationData)) {
            dateTextView.setText(dateUtils.getCurrentDate(getString(R.string.confirm_review_date_format), locale));
            updatePaymentMethod(false);
        } else {
            // Only a date that is today gets the getEmptyDisplay() prefix and
            // updatePaymentMethod(true). Any other date uses the full-day format and passes false.
            if (dateUtils.isToday(new Date(timeInMillis)))
            {
                String currentDate = dateUtils.getCurrentDate(getString(R.string.confirm_review_date_format), locale);
                dateTextView.setText(String.format("%s%s",
                        getEmptyDisplay(),
                        currentDate));
                updatePaymentMethod(true);
            }
            else{
                dateTextView.setText(dateUtils.getFormattedDate(getString(R.string.confirm_review_full_day),
                        locale,
                        new Date(timeInMillis)));
                updatePaymentMethod(false);
            }
        }

        selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(timeInMillis);
        // This must run after dateTextView is set, because the refresh date field copies its text.
        if (isRefreshFlow) {
            dateField.setDesc1Text(dateTextView.getText().toString());
            dateField.setVisibility(View.VISIBLE);
            // A swift fee refresh is done only for product types 12 and 5.
            if (12 == getProductType() || 5 == getProductType()) {
                refreshSwiftFee();
            }
            if (viewModel.isContactDisplayEnabled(getRuleConfig())) {
                showContactName(getContactName());
            }
            if (shouldHideContent()) {
                setContentVisible2(false);
            }

        }
        // The banner follows whether timeInMillis is today, apart from the current-date-only
        // branch above. It is only touched when the FAST reference rule is enabled.
        if (isRuleEnabled()) {
            setBannerVisible(dateUtils.isToday(new Date(timeInMillis)));
        }
        updateDateTooltip();
    }

    private void setSubtitleVisible(boolean isVisible) {
        getSubtitleView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    static Calendar getDateCalendar(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment) {
        return paymentFlowCaptureAmountFragment.getTomorrowCalendar();
    }

    private void setContentVisible(boolean isVisible) {
        cardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A cross-currency payment needs future dating allowed on both the source and the target
     * currency and country. Otherwise only the source is checked. preConfirmationData must be
     * non-null.
     */
    private boolean isFutureDateAllowed(PaymentsRuleConfig config) {
        if (preConfirmationData.isCrossCurrency()) {
            return config.isFutureDateAllowedFor(preConfirmationData.getSourceCurrency(), preConfirmationData.getSourceCountry())
                    &&
                    config.isFutureDateAllowedFor(preConfirmationData.getTargetCurrency(), preConfirmationData.getTargetCountry());
        }

        return config.isFutureDateAllowedFor(preConfirmationData.getSourceCurrency(), preConfirmationData.getSourceCountry());
    }

    /**
     * A null value counts as not loading.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading != null && loading) {
            showTransparentLoader();
            getPayButton().setLoading(true);
        } else {
            hideLoader2();
            getPayButton().setLoading(false);
        }
    }

    /**
     * Nothing happens unless tax fields exist and both the cut-off dialog and the refresh data are
     * present. Each of INN, KPP and UIP is shown only when its value is non-empty; empty ones keep
     * their current visibility.
     */
    private void populateRefreshFields() {
        if (viewModel.hasTaxFields()) {
            AccountDetails2.CutOffDialog cutOffDialog = getTransferType();
            PaymentPreConfirmationData.PaymentRefreshData model = getRefreshData();

            if (cutOffDialog == null || model == null) {
                return;
            }

            CitiRefreshFieldLayout inn = (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.inn_holder);
            CitiRefreshFieldLayout kpp = (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.kpp_holder);
            CitiRefreshFieldLayout uip = (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.uip_holder);

            if (!TextUtils.isEmpty(model.getInn())) {
                inn.setTitleText(cutOffDialog.getInnTitle());
                inn.setDesc1Text(model.getInn());
                inn.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(model.getKpp())) {
                kpp.setTitleText(cutOffDialog.getKppTitle());
                kpp.setDesc1Text(model.getKpp());
                kpp.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(model.getUip())) {
                uip.setTitleText(cutOffDialog.getUipTitle());
                uip.setDesc1Text(model.getUip());
                uip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A missing key counts as false. Any value present must be a Boolean, or the cast fails. An
     * empty map leaves the date icon and recurring holder as they were.
     */
    private void updateSwitchVisibility() {
        Map<?, ?> switchData = viewModel.getSwitchSupport(selectedOption, getProductType(), preConfirmationData.isPayeeTransfer());
        boolean isFutureDateSupported;
        boolean isRecurring;
        if (switchData.size() > 0) {
            isFutureDateSupported = switchData.get("isFutureDateSupported") != null ? (Boolean) switchData.get("isFutureDateSupported") : false;
            isRecurring = switchData.get("isRecurringSupported") != null ? (Boolean) switchData.get("isRecurringSupported") : false;
            dateField.setRightIconHolderVisibility(isFutureDateSupported);
            getRecurringHolder().findViewById(R.id.switch_top_divider).setVisibility(isRecurring ? View.VISIBLE : View.GONE);
            getRecurringHolder().setVisibility(isRecurring ? View.VISIBLE : View.GONE);

        }
    }

    static void resetReviewState(PayBaseConfirmReviewFragment headerConfiguration) {
        headerConfiguration.hideLoader2();
    }

    /**
     * Only non-refresh flows with T&C enabled and product type 13 or 14 show the block. This
     * method only ever makes it visible; it never hides it.
     */
    private void showTncIfNeeded(boolean show, int productType) {
        if (!isRefreshFlow && isTncEnabled()) {
            if (productType == 13 || productType == 14) {
                binding.rlParentTnc.setVisibility(View.VISIBLE);
            }
        }

    }

    private void onToggleRecurring(boolean isChecked, View view) {
        applyRecurring(recurringSelection, isChecked);
    }

    static boolean isConfigAllowed(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment, PaymentsRuleConfig config) {
        return paymentFlowCaptureAmountFragment.isPayeeAllowed(config);
    }

    /**
     * bankLayout is used only when the view model exists, the fee holder is enabled for the fee
     * config, and bankLayout is set. In every other case the fees_holder inside the refresh layout
     * is used.
     */
    private CitiRefreshFieldLayout getFeesField() {
        return viewModel != null && viewModel.isFeeHolderEnabled(getFeeConfig()) && bankLayout != null
                ? bankLayout
                : (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(R.id.fees_holder);
    }

    private View getReferenceContainer() {
        return isRefreshFlow ? referenceLayout : binding.rlParentReference;
    }

    /**
     * FAST needs the reference rule enabled. It is excluded for product type 12 when the source
     * currency is not the default. It then also needs purpose FAST_PAYMENT or a max nickname
     * length of 0.
     */
    private boolean isFastPaymentEnabled() {
        return isRuleEnabled() &&
                !(12 == getProductType() &&
                        !PaymentUtils.isDefaultCurrency(preConfirmationData.getSourceCurrency())) &&
                ("FAST_PAYMENT".equals(getPurpose()) ||
                        getMaxNicknameLength() == 0);
    }

    private void onStopLoadingClick(View view) {
        viewModel.setIsLoading(false);
    }

    /**
     * This static entry point lets the item selection listener open the reason-of-payment screen
     * on this fragment.
     */
    static void showReasonDialog(PayBaseConfirmReviewFragment paymentFlowCaptureAmountFragment, PaymentsRuleConfig.DisplayValues values, String message) {
        paymentFlowCaptureAmountFragment.showReasonOfPayment(values, message);
    }

    private boolean isTransferSupported(PaymentsRuleConfig config) {
        return config.isTransferEnabled() &&
                config.isTransferAvailable();
    }

    // True when the FAST reference field is configured and enabled in the rule config.
    private boolean isRuleEnabled() {
        return getRuleConfig() != null && getRuleConfig().getReferenceFieldConfigForFast() != null && getRuleConfig().getReferenceFieldConfigForFast().isEnabled()
                    && getRuleConfig().isFastReferenceEnabled();
    }

    private void onRecurringChanged(boolean isChecked) {
        applyRecurring(recurringSelection, isChecked);
    }

    /**
     * The same fee text goes to the fees row and to amountLayout2. A type other than BENEFICIARY
     * or SOURCE selects shared fees, and so does a null type. updateSubmitState runs last so it
     * sees the new fee choice.
     */
    private void setupFees() {
        ((TextView) binding.rlFees.findViewById(R.id.txt_shared)).setText(viewModel.getFeeText(conditionalRule.getDisplayName(), conditionalRule.getDisplayKey()));

        updateFeesTooltip();
        amountLayout2.setDesc1Text(viewModel.getFeeText(conditionalRule.getDisplayName(), conditionalRule.getDisplayKey()));
        if (TextUtils.equals(conditionalRule.getType(), "BENEFICIARY")) {
            paymentData.selectBeneficiaryFee();
        } else if (TextUtils.equals(conditionalRule.getType(), "SOURCE")) {
            paymentData.selectSourceFee();
        } else {
            paymentData.selectSharedFee();
        }
        amountLayout2.setDesc2Visibility(false);
        updateSubmitState();
    }

    /**
     * This does nothing when the fragment has no context. The observers are tied to this
     * fragment's lifecycle.
     */
    private void setPaymentRefreshChanges() {
        if (getContext() != null) {

            int size0dp = (int) getResources().getDimension(R.dimen.size0dp);
            int size12dp = (int) getResources().getDimension(R.dimen.size12dp);
            int size20dp = (int) getResources().getDimension(R.dimen.size20dp);

            binding.parent.setBackgroundColor(getColorCompat(R.color.refresh_bg_color));
            binding.header.setBackgroundColor(getColorCompat(R.color.refresh_bg_color));
            binding.headerLayout.setBackgroundColor(getColorCompat(R.color.refresh_bg_color));
            binding.headerLayout.setChangeIconColor(true);
            binding.headerLayout.setHeaderIconColor(getColorCompat(R.color.refresh_text_color));
            binding.headerLayout.setHeaderTextColor(getColorCompat(R.color.refresh_text_color));
            binding.headerLayout.setHeaderRightActionIconID(R.drawable.ic_cross_button);
            binding.headerLayout.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
            binding.headerLayout.setViewSeperator(0);
            ViewGroup.LayoutParams params = binding.headerLayout.getHeaderLeftActionIcon().getLayoutParams();
            params.height = size20dp;
            binding.headerLayout.getHeaderLeftActionIcon().setLayoutParams(params);

            binding.contentLayout.setVisibility(View.GONE);
            binding.llPaynowPayButton.setBackgroundColor(getColorCompat(android.R.color.transparent));
            binding.paynowPayButton.setVisibility(View.GONE);
            binding.refreshPayButton.setVisibility(View.VISIBLE);
            jfSwitch.setSwitchWithIcon();
            getLiveSwitch().setSwitchWithIcon();
            getRecurringHolder().findViewById(R.id.switch_top_divider).setVisibility(View.VISIBLE);
            getPayeeHolderLayout().findViewById(R.id.ll_switch_container).setPadding(size12dp, size0dp, size12dp, size12dp);
            getPayeeHolderWlLayout().findViewById(R.id.ll_switch_container).setPadding(size12dp, size0dp, size12dp, size12dp);

            getCountView2().setVisibility(View.GONE);
            amountLayout2.setRightIconClickListener(this::onRetryClick);
            viewModel.eFlag.observe(this, this::onPreConfirmationUpdated);
            viewModel.fFlag.observe(this, this::onTransferStatusChanged);

            // With tax fields present, the refresh important notice title and description are
            // hidden.
            if (viewModel.hasTaxFields()) {
                binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeTitle).setVisibility(View.GONE);
                binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeDesc).setVisibility(View.GONE);
            }
        }
    }
}
