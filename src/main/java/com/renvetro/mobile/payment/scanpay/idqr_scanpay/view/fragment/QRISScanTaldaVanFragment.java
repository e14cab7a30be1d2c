/*
 * Shows a QRIS pre-confirmation screen for the payee passed as the "payeeDescAccItem" argument and
 * sends the Pay button onward. onCreateView reads that argument and, when the view model supplies
 * a display order, builds one row per key. It then observes the view model's TaldaVan data, and
 * each emission labels those rows before populateDetails fills the payee name, address, merchant
 * PAN, acquirer, amount and tip fields. Amounts are parsed from the destination's string value and
 * formatted with the view model's currency decimal places. Pay leads to amount entry when the QR
 * carried no amount and to confirm-review otherwise.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import app.payment.qr.PaymentUtils;

import app.payment.qr2.ScanQrTaldaVanViewModel;

import rules.RulesManager;

import constants.PaymentConstants;

import navigation2.DashboardView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentQrTaldaVanBinding;
import com.renvetro.mobile.payment.pay.data.model.QRISTaldaVanData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class QRISScanTaldaVanFragment extends CommonBaseBindingFragment<ScanQrTaldaVanViewModel, FragmentQrTaldaVanBinding> {

        @Inject
        @Named("FRAGMENT")
        protected ViewModelProvider.Factory viewModelFactory;

        @Inject
        DashboardView navigator;

        /**
         * Assigned in onCreateView; every view method here assumes it is already set.
         */
        protected FragmentQrTaldaVanBinding binding;
        private ScanQrTaldaVanViewModel taldaVanViewModel;

        /**
         * Read from the arguments in onCreateView; every helper except getCurrencyCode
         * dereferences it without a null check.
         */
        private PayEnterAmountDestinationAccountData destinationData;
        /**
         * These row fields are set only by addRuleOrderViews when their key is in the display
         * order; the rule-order branches use them without a null check, so each needs its key.
         */
        private RelativeLayout merchantPanLayout;
        private RelativeLayout acquiringInstitutionLayout;
        private RelativeLayout transactionAmountLayout;

        private RelativeLayout transactionTipsLayout;
        private RelativeLayout transactionTipPercentLayout;

        /**
         * Passed to PaymentUtils.formatAmountWithSeparators when the tip amounts are formatted.
         */
        @Inject
        protected RulesManager currencyFormatter;

        /**
         * Creates a new view model from the injected factory on each call.
         */
        @Override
        protected ScanQrTaldaVanViewModel getViewModel () {
            // onCreateView and isRuleOrderBasedEnabled read taldaVanViewModel, and onCreateView
            // does so without a null check, so this must have run before the view is built.
            taldaVanViewModel = viewModelFactory.create(ScanQrTaldaVanViewModel.class);
            return taldaVanViewModel;
        }

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is inflated without attaching it to the container, as fragment views must
            // be.
            binding = FragmentQrTaldaVanBinding.inflate(inflater, container, false);
            binding.setViewModel(taldaVanViewModel);
            // This uses the key that QRISScanQRFragment stores; a fragment created without
            // arguments throws here.
            destinationData = getArguments().getParcelable("payeeDescAccItem");
            // The logo is only forced visible; otherwise it keeps the visibility set in the
            // layout.
            if(taldaVanViewModel.isQrisLogoEnabled()){
                binding.imgPaymentLogo.setVisibility(View.VISIBLE);
            }
            // Must run before any data is bound, because it assigns the row layouts that
            // populateDetails and bindTaldaVanData write into.
            showRuleOrderBased();
            initListener();
            // The detail fields stay empty until the LiveData emits, because populateDetails only
            // runs from bindTaldaVanData.
            taldaVanViewModel.getTaldaVanLiveData().observe(this,
                    data -> bindTaldaVanData(data));
            return binding.getRoot();
        }

        @Override
        protected void setStatusBarColorWhenEnter () {
            CitiStatusBarUtil.setStatusBarColor(getActivity(),
                    ContextCompat.getColor(requireContext(), R.color.payments_confrim_review_start_blue), true);
        }

        // Call this after data is  available
        private void populateDetails() {
            binding.toAccountName.setText(CMUtils.getSpannedString(getPayeeName()));
            binding.txtAddress.setText(buildAddress());

            //Merchant's PAN
            binding.txtMerchantPan.setText(destinationData.getMerchantPan());
            //Acquiring Institution Name
            binding.txtAcquiringInstitution.setText(TextUtils.isEmpty(destinationData.getBankName()) ? destinationData.getBeneficiaryBankCode()
                    : destinationData.getBankName());
            if (isRuleOrderBasedEnabled()) {
                ((TextView) merchantPanLayout.findViewById(R.id.txt_qris_pre_confirm)).setText(destinationData.getMerchantPan());
                ((TextView) acquiringInstitutionLayout
                        .findViewById(R.id.txt_qris_pre_confirm))
                        .setText(TextUtils.isEmpty(destinationData.getBankName()) ?
                                destinationData.getBeneficiaryBankCode() : destinationData.getBankName());
            }
            if (!TextUtils.isEmpty(destinationData.getTransactionAmountValue())) {
                binding.rlTransactionAmountLayout.setVisibility(View.VISIBLE);
                // The fee is not added because forFeeItem is false, so this shows the parsed
                // transaction amount alone.
                binding.txtTransactionAmount.setText(formatTransactionAmount(Double
                        .valueOf(getTransactionAmount()), false));
                if (isRuleOrderBasedEnabled()) {
                    // The rule-order row shows the raw amount string, not the formatted value used
                    // above.
                    transactionAmountLayout.setVisibility(View.VISIBLE);
                    ((TextView) transactionAmountLayout
                            .findViewById(R.id.txt_qris_pre_confirm))
                            .setText(destinationData.getTransactionAmountValue());
                }
            }
            //update tips value
            double value = destinationData.getFeeAmount();
            // Tips are shown only for indicator "02" or "03"; an empty or any other indicator
            // leaves both tip rows unchanged.
            if (!TextUtils.isEmpty(destinationData.getFeeIndicator())) {
                int decimalPlaces =
                        taldaVanViewModel.getCurrencyDecimalPlaces(destinationData.getPaymentTypeId(), destinationData.getAccountCurrency(), destinationData.getCurrencyCode());
                // With "02" the fee amount is a fixed tip, displayed only when greater than zero.
                if (TextUtils.equals("02", destinationData.getFeeIndicator())){
                    if (value > 0) {
                        binding.txtTips.setText(String.format(getString(R.string.acc_amount),
                                getCurrencyCode(),
                                PaymentUtils.formatAmountWithSeparators(value, decimalPlaces, currencyFormatter, getCurrencyCode())));
                        binding.rlTips.setVisibility(View.VISIBLE);
                        if (isRuleOrderBasedEnabled()){
                            transactionTipsLayout.setVisibility(View.VISIBLE);
                            ((TextView) transactionTipsLayout
                                    .findViewById(R.id.txt_qris_pre_confirm))
                                    .setText(String.format(getString(R.string.acc_amount),
                                            getCurrencyCode(),
                                            PaymentUtils.formatAmountWithSeparators(value, decimalPlaces, currencyFormatter, getCurrencyCode())));
                        }
                    }
                }else if(TextUtils.equals("03", destinationData.getFeeIndicator())){
                    // With "03" the fee amount is a percentage; the rows become visible only when
                    // it is positive, but their text is always set.
                    if (value > 0){
                        binding.rlTips.setVisibility(View.VISIBLE);
                        binding.rlTipPrecent.setVisibility(View.VISIBLE);
                    }
                    // E.g. an amount of 50000 with a value of 10 gives a tip of 5000; an
                    // unparseable amount gives 0.
                    double tipsValue = computeTipAmount(value);
                    binding.txtTips.setText(String.format(getString(R.string.acc_amount),
                            getCurrencyCode(),
                            PaymentUtils.formatAmountWithSeparators(tipsValue,
                                    decimalPlaces, currencyFormatter, getCurrencyCode())));
                    // The cast truncates, so 12.5 displays as "12%" here, while the rule-order row
                    // below uses value + "" and shows "12.5%".
                    binding.txtTipPrecent.setText(String.format(getString(R.string.data_format),
                            String.valueOf((int) value), "%"));
                    if (isRuleOrderBasedEnabled()){
                        transactionTipsLayout.setVisibility(View.VISIBLE);
                        transactionTipPercentLayout.setVisibility(View.VISIBLE);
                        ((TextView) transactionTipsLayout.findViewById(R.id.txt_qris_pre_confirm))
                                .setText(String.format(getString(R.string.acc_amount),
                                        getCurrencyCode(),
                                        PaymentUtils.formatAmountWithSeparators(tipsValue,
                                                decimalPlaces, currencyFormatter, getCurrencyCode())));
                        ((TextView) transactionTipPercentLayout.findViewById(R.id.txt_qris_pre_confirm))
                                .setText(String.format(getString(R.string.data_format), value + "", "%"));
                    }
                }
            }
        }

        /**
         * In rule-order mode the fixed layout is hidden and replaced by rows built from the view
         * model's key list.
         */
        private void showRuleOrderBased(){
            if (isRuleOrderBasedEnabled()) {
                binding.llInitialTaldaVan.setVisibility(View.GONE);
                binding.ruleOrderBasedLyt.setVisibility(View.VISIBLE);
                addRuleOrderViews(taldaVanViewModel.getDisplayOrderNames());
            }
        }

        /**
         * Empty parts become blank but the separators remain, e.g. city "A", no country and postal
         * "B" give "A, , B".
         */
        private String buildAddress() {
            String merchantCity = TextUtils.isEmpty(destinationData.getCity()) ? "" : destinationData.getCity().trim();
            String countryCode = TextUtils.isEmpty(destinationData.getCountryCode()) ? "" : destinationData.getCountryCode();
            String postalCode = TextUtils.isEmpty(destinationData.getPostalCode()) ? "" : destinationData.getPostalCode().trim();
            return merchantCity + ", " + countryCode + ", " + postalCode;
        }

        /**
         * Falls back to the legal name when the display name is empty.
         */
        private String getPayeeName() {
            return TextUtils.isEmpty(destinationData.getPayeeDisplayName()) ?
                    destinationData.getPayeeLegalName() : destinationData.getPayeeDisplayName();
        }

        /**
         * A null destination, an empty code or the sentinel code all yield DEFAULT_LABEL.
         */
        private String getCurrencyCode() {
            return (destinationData == null || TextUtils.isEmpty(destinationData.getCurrencyCode()) ||
                    destinationData.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.SENTINEL_CODE)) ?
                    PaymentConstants.AccountCurrencyStrings.DEFAULT_LABEL : destinationData.getCurrencyCode();
        }


        /**
         * The tip is the percentage of the parsed amount, e.g. 20000 at 5 percent gives 1000.
         */
        private double computeTipAmount(double tipPercent) {
            return getTransactionAmount() * tipPercent / 100;
        }

        /**
         * Returns false until getViewModel has created the view model.
         */
        private boolean isRuleOrderBasedEnabled() {
            if (null != taldaVanViewModel) {
                return taldaVanViewModel.isDisplayOrderAvailable();
            }
            return false;
        }

        /**
         * Fills each row's tag label from the TaldaVan data, then refreshes every detail field, so
         * each emission repopulates the screen.
         */
        private void bindTaldaVanData(QRISTaldaVanData taldaVanData) {
            if (isRuleOrderBasedEnabled()) {
                ((TextView) merchantPanLayout.findViewById(R.id.txt_qris_pre_confirm_tag)).setText(taldaVanData.getExpiryDate());
                ((TextView) acquiringInstitutionLayout
                        .findViewById(R.id.txt_qris_pre_confirm_tag))
                        .setText(taldaVanData.getCardNumber());
                ((TextView) transactionAmountLayout
                        .findViewById(R.id.txt_qris_pre_confirm_tag))
                        .setText(taldaVanData.getTotalAmount());
                ((TextView) transactionTipsLayout
                        .findViewById(R.id.txt_qris_pre_confirm_tag))
                        .setText(taldaVanData.getCurrencyCode());
                ((TextView) transactionTipPercentLayout
                        .findViewById(R.id.txt_qris_pre_confirm_tag))
                        .setText(taldaVanData.getExchangeRate());
            }
            populateDetails();
        }

        public static QRISScanTaldaVanFragment newInstance (Bundle bundles) {
            QRISScanTaldaVanFragment fragment = new QRISScanTaldaVanFragment();
            fragment.setArguments(bundles);
            return fragment;
        }

        private void initListener () {
            // Back resets the status bar to white and the soft input mode to resize before
            // popping; the right icon only closes the keyboard and pops.
            binding.headerLayout.getHeaderLeftActionIcon().setOnClickListener(v -> {
                CitiStatusBarUtil.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R
                        .color.white), false);
                getActivity().getWindow().
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                navigator.popBackStack();
            });
            binding.headerLayout.getHeaderRightActionIcon().setOnClickListener(v -> {
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                navigator.popBackStack();
            });

            binding.btnPay.setOnClickListener(v -> {
                // Both branches push with the same arguments; the confirm-review fragment receives
                // them through pushFragment's first parameter, not through newInstance.
                if (TextUtils.isEmpty(destinationData.getTransactionAmountValue())){
                    navigator.pushFragment(getArguments(), QRISScanEnterAmountFragment.newInstance(getArguments()),
                            QRISScanEnterAmountFragment.class, "paynow");
                }else {
                    navigator.pushFragment(getArguments(), QRISScanConfirmReviewFragment.
                                    newInstance(), QRISScanConfirmReviewFragment.class,
                            "paynow");
                }
            });
        }


        /**
         * Adds one row per key in list order; the row fields are only valid after this runs, and a
         * repeated key leaves its field pointing at the last row.
         */
        protected void addRuleOrderViews (List<String> ruleOrderBaseOnKeys) {
            for (String key : ruleOrderBaseOnKeys) {
                // Inflate a new child layout
                View childView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_qris_pre_confirm,
                                null, false);
                // Rows are added for every key, so an unknown key still adds a row that no field
                // refers to.
                binding.ruleOrderBasedLyt.addView(childView);
                switch(key) {
                    case "merchantPan":
                        // Merchant PAN and acquirer rows are shown at once; the amount and tip
                        // rows only become visible when populateDetails finds a value for them.
                        childView.setVisibility(View.VISIBLE);
                        merchantPanLayout = (RelativeLayout) childView;
                        break;
                    case "acquiringInstitution":
                        childView.setVisibility(View.VISIBLE);
                        acquiringInstitutionLayout = (RelativeLayout) childView;
                        break;
                    case "transactionTips":
                        transactionTipsLayout = (RelativeLayout) childView;
                        break;
                    case "transactionTipPercent":
                        transactionTipPercentLayout = (RelativeLayout) childView;
                        break;
                    case "transactionAmount":
                        transactionAmountLayout = (RelativeLayout) childView;
                        break;
                }
            }
        }

        /**
         * A null or non-numeric amount string yields 0.0 instead of throwing.
         */
        protected double getTransactionAmount () {
            try {
                return Double.parseDouble(destinationData.getTransactionAmountValue());
            } catch (Exception ignored) {}
            return 0.0;
        }

        /**
         * Adds the fee only when forFeeItem is true, e.g. an amount of 100 with a fee of 5 formats
         * 105, and otherwise formats 100.
         */
        protected String formatTransactionAmount (final Double feeAmount, boolean forFeeItem) {
            String currency = destinationData.getCurrencyCode();
            // Decimal places are looked up with payment type 1 and the raw currency, before any
            // sentinel substitution below.
            String amount = PaymentUtils.formatAmountForDisplay(getTransactionAmount() + (
                            forFeeItem ? feeAmount.doubleValue() : 0.0),
                    taldaVanViewModel
                            .getCurrencyDecimalPlaces(1,
                                    destinationData.getAccountCurrency(), currency));
            // An empty or sentinel currency code is shown as DEFAULT_LABEL.
            if (TextUtils.isEmpty(currency) || currency.equals(PaymentConstants.AccountCurrencyStrings.SENTINEL_CODE))
                currency = PaymentConstants.AccountCurrencyStrings.DEFAULT_LABEL;
            return String.format(getString(R.string.acc_amount),
                    currency, amount);
        }
    }
