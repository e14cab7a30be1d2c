/*
 * Presents a choice between a SWIFT transfer and a global transfer for a cross-border payment,
 * shows each option's credit amount and exchange rate, and routes to the next payment screen.
 * onCreateView inflates the binding and creates the view model. onActivityCreated then wires the
 * click listeners and reads the arguments, which subscribes to screen content and asks the view
 * model to load it; each content emission redraws the screen through initViews. Tapping an option
 * copies that option's rate and amounts into the shared preConfirmation object and sets
 * paymentMethod. The next button, sometimes after a confirmation sheet, resolves a numeric flow
 * type from paymentMethod and the payee or preprocess data, then pushes the matching screen with a
 * bundle of the same state.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentTransferModeBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.crb.data.model.TransferModeViewData;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import crb.viewmodel.CrbTransferModeViewModel;
import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.logging2.Logger2;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fragment bound to the transfer-mode layout; binding and viewModel are only usable after
 * onCreateView has run.
 */
public class TransferModeFragment extends CommonBaseBindingFragment<CrbTransferModeViewModel, FragmentTransferModeBinding> {

    /**
     * Factory qualified as FRAGMENT; getViewModel builds the view model through it.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Used to push the next payment screen and to pop back from the header icon.
     */
    @Inject
    DashboardView navigator;
    @Inject
    AnalyticsTracker analytics;
    /**
     * Set in onCreateView; every view access in this class goes through it.
     */
    private FragmentTransferModeBinding binding;
    /**
     * Current payment method string. It starts as the one in preConfirmation and is replaced by
     * selectTransferMode with the SWIFT, global or link value; it drives both resolveFlowType and
     * the CGT alert check.
     */
    private String paymentMethod;
    private CrbTransferModeViewModel viewModel;
    /**
     * Payment state shared with the next screens; the click handlers write the chosen exchange
     * rate, amounts and forex indicator into it before it is bundled.
     */
    private PaymentPreConfirmationData preConfirmation;
    private InternalPayeeDomesticPayeeAccountDetailsResponse p2pAccountDetails;
    /**
     * Preprocess result with one section per route, cross-border (SWIFT) and global; the global
     * section is null-checked wherever it is read, since it may be absent.
     */
    private CRBFxResponse crbResponse;
    /**
     * True when the screen is opened from the payment refresh flow; it selects the refresh set of
     * views and colors and is passed on unchanged.
     */
    private boolean fromPaymentRefresh = false;
    /**
     * Flow type received in the arguments; continueTransfer writes it into the bundle but then
     * overwrites that key with the value from resolveFlowType.
     */
    private int crbFlowType;
    /**
     * Latest screen content from the view model; null until the first emission, so onNextClicked
     * skips the alert until content has arrived.
     */
    private TransferModeViewData viewData;
    /**
     * Read from the arguments with a default of false when the key is absent.
     */
    private Boolean cgtInactive = false;

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment TransferModeFragment.
     */
    public static TransferModeFragment newInstance() {
        TransferModeFragment fragment = new TransferModeFragment();
        return fragment;
    }

    @Override
    public void onFragmentResumed()  {
        super.onFragmentResumed();
        // Fires on every resume, not only the first display, so returning from a later screen
        // records the page again.
        analytics.trackLinkWithData("selecttransfermode", null);
    }

    /**
     * Reads the state handed over by the previous screen and then starts content loading; it needs
     * viewModel, which onCreateView sets before onActivityCreated calls this.
     */
    private void readArguments() {
        Bundle bundle = this.getArguments();
        preConfirmation = bundle.getParcelable("PreConfirmation");
        p2pAccountDetails = bundle.getParcelable("p2pAccountDetails");
        fromPaymentRefresh = bundle.getBoolean("isFromPaymentRefreshFlow", false);
        crbResponse = bundle.getParcelable("crbPreprocessResponse");
        cgtInactive = bundle.getBoolean("TransferModeCGTInactive", false);
        crbFlowType = bundle.getInt("crbFlowType");
        // Without preConfirmation, paymentMethod stays null until an option is tapped.
        if (preConfirmation != null) {
            paymentMethod = preConfirmation.getPaymentMethod();
        }

        // The observer is registered before loadPaymentContent so the loaded content reaches
        // initViews; each later emission redraws the whole screen again.
        viewModel.getTransferModeData().observe(this, new Observer<TransferModeViewData>() {
            @Override
            public void onChanged(TransferModeViewData transferModeViewData) {
                viewData = transferModeViewData;
                initViews();
            }
        });
        viewModel.loadPaymentContent();

        // The load event is sent only when returnFlag approves it for the current refresh flag.
        if (PaymentAnalytics.getSharedInstance().returnFlag(fromPaymentRefresh)) {
            analytics.trackLinkWithData("transfer_mode_load",
                    PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(preConfirmation.getPaymentType(), preConfirmation.isCrbFlow(), "", preConfirmation.getTransferSubType(), preConfirmation.getPaymentMethod()));
        }
    }

    // Maps the selected payment method to the flow type passed on to the next screen.
    private int resolveFlowType(String paymentMethod) {
        // In the crb flow the order of checks decides ties. Global data with the global method
        // gives 3; otherwise crb FX availability gives 7 whatever the method; then an enabled link
        // method gives 6, cross-border data with SWIFT gives 2, and anything else falls back to 1.
        // Example: global data present, FX supported and method SWIFT returns 7, not 2.
        if (preConfirmation.isCrbFlow()) {
            if (crbResponse.getCitiGlobalPreprocessResponse() != null && TextUtils.equals(paymentMethod, "CITI_GLOBAL")) {
                return 3;
            } else if (isCrbFxAvailable()) {
                return 7;
            } else if (isWorldLinkEligible(paymentMethod)) {
                return 6;
            } else if (crbResponse.getCrossBorderPreprocessResponse() != null && TextUtils.equals(paymentMethod, "SWIFT")) {
                return 2;
            } else {
                return 1;
            }
        } else {
            // Outside the crb flow, missing payee details or a null method fall back to 1, which
            // continueTransfer routes to CRBConfirmReviewScreen.
            if (p2pAccountDetails == null || paymentMethod == null || p2pAccountDetails.getPayeeDetailsResponse() == null) {
                return 1;
            }
            // A payee with cross-border data and the global method gets 3 even if it also has a
            // global transfer payee. 4 needs the global method, a global transfer payee and no
            // cross-border data. 5 is SWIFT to a global transfer payee with no cross-border data.
            if (p2pAccountDetails.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee() != null && TextUtils.equals(paymentMethod, "SWIFT")) {
                return 2;
            } else if (p2pAccountDetails.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee() != null && TextUtils.equals(paymentMethod, "CITI_GLOBAL")) {
                return 3;
            } else if (p2pAccountDetails.getPayeeDetailsResponse().getCitiGlobalTransferPayee() != null && TextUtils.equals(paymentMethod, "CITI_GLOBAL")) {
                return 4;
            } else if (isWorldLinkEligible(paymentMethod)) {
                return 6;
            } else if (p2pAccountDetails.getPayeeDetailsResponse().getCitiGlobalTransferPayee() != null && TextUtils.equals(paymentMethod, "SWIFT")) {
                return 5;
            } else {
                return 1;
            }
        }
    }

    /**
     * Returns the cross-border exchange rate as text, or an empty string when any link of the
     * chain is null or otherwise throws; initViews treats empty as no rate to format.
     */
    private String getExchangeRateValue() {
        try {
            return String.valueOf(crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate());
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Same chain as getExchangeRateValue but returns the forex conversion indicator, again empty
     * on any exception.
     */
    private String getExchangeRateCurrency() {
        try {
            return crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForexConversionIndicator();
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Builds the bundle for the next screen from the current fields and pushes a screen chosen by
     * the flow type; every push uses the "payTransfer" tag.
     */
    private void continueTransfer() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PreConfirmation", preConfirmation);
        bundle.putString("PAYMENT_METHOD_KEY", paymentMethod);
        bundle.putParcelable("crbPreprocessResponse", crbResponse);
        bundle.putInt("crbFlowType", crbFlowType);
        bundle.putParcelable("p2pAccountDetails", p2pAccountDetails);
        bundle.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefresh);
        bundle.putBoolean("isTransferModeScreenVisible", true);
        // The resolved flow type replaces the crbFlowType put a few lines above, so the next
        // screen sees the route chosen here rather than the incoming one.
        int flowType = resolveFlowType(paymentMethod);
        bundle.putInt("crbFlowType", flowType);
        // In the crb flow resolveFlowType can only yield 1, 2, 3, 6 or 7, and each of them has a
        // case below.
        if (preConfirmation.isCrbFlow()) {
            switch (flowType) {
                // SWIFT also rewrites the transfer type on preConfirmation before it is put into
                // the bundle again.
                case 2:
                    bundle.putString("PAYMENT_METHOD_KEY", "SWIFT");
                    preConfirmation.setTransferType("SWIFT");
                    bundle.putParcelable("PreConfirmation", preConfirmation);
                    bundle.putString("PAYMENT_METHOD_KEY", "SWIFT");
                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");

                    break;
                case 3:
                    bundle.putString("PAYMENT_METHOD_KEY", "CITI_GLOBAL");
                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    break;
                // Fallback flow 1 is sent on as the global method.
                case 1:
                    bundle.putString("PAYMENT_METHOD_KEY", "CITI_GLOBAL");
                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    break;
                // Both crb FX (7) and the link method (6) go to the link additional-information
                // screen with payment type 14.
                case 7:
                case 6:
                    bundle.putString("PAYMENT_METHOD_KEY", "WORLDLINK");
                    bundle.putParcelable("PreConfirmation", preConfirmation);
                    bundle.putInt("paymentType", 14);
                    navigator.pushFragment(bundle, CRBWorldLinkAdditionInforFragment.newInstance(), CRBWorldLinkAdditionInforFragment.class, "payTransfer");
                    break;
            }
        } else {
            // Outside the crb flow resolveFlowType yields 1 to 6, all handled here.
            switch (flowType) {
                case 6:
                case 7:
                    bundle.putParcelable("PreConfirmation", preConfirmation);
                    bundle.putInt("paymentType", 14);
                    bundle.putString("PAYMENT_METHOD_KEY", "WORLDLINK");
                    // The confirm screen is reached directly only when the rule config does not
                    // require additional fields for this country and currency (or there is no
                    // preConfirmation), and the payee has a global transfer payee with an account
                    // number. Otherwise the link additional-information screen collects the extra
                    // fields.
                    if ((preConfirmation == null || !viewModel.getRuleConfig(preConfirmation.getPaymentType(), preConfirmation.isCrbFlow()).isAdditionalFieldMandatory(preConfirmation.getCountryCode(), preConfirmation.getCurrency()))
                            && p2pAccountDetails != null && p2pAccountDetails.getPayeeDetailsResponse() != null &&
                            p2pAccountDetails.getPayeeDetailsResponse().getCitiGlobalTransferPayee() != null &&
                            p2pAccountDetails.getPayeeDetailsResponse().getCitiGlobalTransferPayee().getPayeeAccountNumber() != null) {
                        navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    } else {
                        navigator.pushFragment(bundle, CRBWorldLinkAdditionInforFragment.newInstance(), CRBWorldLinkAdditionInforFragment.class, "payTransfer");
                    }
                    break;
                // Non-crb SWIFT to a cross-border payee always goes through the
                // additional-information screen.
                case 2:
                    bundle.putString("PAYMENT_METHOD_KEY", "SWIFT");
                    preConfirmation.setTransferType("SWIFT");
                    bundle.putParcelable("PreConfirmation", preConfirmation);
                    bundle.putString("PAYMENT_METHOD_KEY", "SWIFT");
                    navigator.pushFragment(bundle, CRBAdditionalInformationFragment.newInstance(), CRBAdditionalInformationFragment.class, "payTransfer");
                    break;
                case 3:
                    bundle.putString("PAYMENT_METHOD_KEY", "CITI_GLOBAL");
                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    break;
                case 1:
                    bundle.putString("PAYMENT_METHOD_KEY", "CITI_GLOBAL");
                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    break;
                case 4:
                    bundle.putString("PAYMENT_METHOD_KEY", "CITI_GLOBAL");
                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    break;
                // SWIFT to a global transfer payee; whether extra information is needed depends on
                // the country code, account number and reference code.
                case 5:
                    bundle.putString("PAYMENT_METHOD_KEY", "SWIFT");
                    // An empty country code with a non-empty account number goes straight to the
                    // confirm screen; otherwise the filtered field configs decide.
                    if (TextUtils.isEmpty(preConfirmation.getCountryCode()) && !TextUtils.isEmpty(preConfirmation.getAccountNumber())) {
                        navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                    } else {
                        // The observer is attached before filterFieldConfigs so the filtered
                        // result is received; each emission pushes exactly one screen.
                        viewModel.getFieldConfigs().observe(this, new Observer<List<PaymentsRuleConfig.FieldConfig>>() {
                            @Override
                            public void onChanged(List<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
                                // Null configs go to the confirm screen, as does a reference code
                                // containing the configured prefix. A reference code without it,
                                // or no reference code at all, leads to the additional-information
                                // screen. Example: prefix "AB" with reference "XAB12" matches,
                                // since the check is contains and the prefix may appear anywhere.
                                if (fieldConfigs == null) {
                                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                                } else if (!TextUtils.isEmpty(preConfirmation.getReferenceCode()) && hasMatchingPrefix(fieldConfigs, preConfirmation.getReferenceCode())) {
                                    navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
                                } else if (!TextUtils.isEmpty(preConfirmation.getReferenceCode()) && !hasMatchingPrefix(fieldConfigs, preConfirmation.getReferenceCode())) {
                                    navigator.pushFragment(bundle, CRBAdditionalInformationFragment.newInstance(), CRBAdditionalInformationFragment.class, "payTransfer");
                                } else if (TextUtils.isEmpty(preConfirmation.getReferenceCode())) {
                                    navigator.pushFragment(bundle, CRBAdditionalInformationFragment.newInstance(), CRBAdditionalInformationFragment.class, "payTransfer");
                                }
                            }
                        });
                        viewModel.filterFieldConfigs(preConfirmation.getCountryCode(), preConfirmation.getAccountNumber(), preConfirmation.getPaymentType(), false);
                    }
                    break;
            }
        }
    }

    /**
     * Finds the first config whose key is "Prefix" and returns whether value contains its value;
     * later Prefix entries are never checked. A null or empty list, or one without a Prefix key,
     * gives false.
     */
    private boolean hasMatchingPrefix(List<PaymentsRuleConfig.FieldConfig> fieldConfigs, String value) {
        if (fieldConfigs != null) {
            for (PaymentsRuleConfig.FieldConfig config : fieldConfigs) {
                if (TextUtils.equals(config.getKey(), "Prefix")) {
                    // value must be non-null here; the caller passes it only after
                    // TextUtils.isEmpty has returned false.
                    return value.contains(config.getValue());
                }
            }
        }

        return false;
    }

    /**
     * True only when the method is the link value and the view model enables it for this payment
     * type and crb flag.
     */
    private boolean isWorldLinkEligible(String paymentMethod) {
        return TextUtils.equals(paymentMethod, "WORLDLINK") &&
                viewModel.isWorldLinkEnabled(preConfirmation.getPaymentType(), preConfirmation.isCrbFlow());
    }

    /**
     * FX counts as available only when the global preprocess section exists and preConfirmation
     * reports crb FX support.
     */
    private boolean isCrbFxAvailable() {
        return crbResponse.getCitiGlobalPreprocessResponse() != null && preConfirmation.isCrbFxSupported();
    }

    /**
     * Refresh-layout SWIFT handler: it updates the selection and forex indicator unconditionally,
     * then copies the rate and amounts only when cross-border data exists.
     */
    private void onSwiftRefreshClick(View view) {
        binding.swiftLinearLayoutRefreshSelectorImage.setBackgroundResource(R.drawable.ic_radio_selected);
        selectTransferMode(true);
        if (crbResponse != null && crbResponse.getCrossBorderPreprocessResponse() != null) {
            if (crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails() != null) {
                preConfirmation.setExchangeRate(crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate());
            }
            // The selected amount follows the currency basis: destination basis takes the credit
            // amount, any other basis the debit amount. Example: credit 100.0, debit 120.5 and
            // destination basis store "100.0".
            preConfirmation.setSelectedAmount(String.valueOf(TextUtils.equals(preConfirmation.getCurrencyBasis(), "DESTINATION_ACCOUNT_CURRENCY")
                    ? crbResponse.getCrossBorderPreprocessResponse().getCreditDetails().getTransactionCreditAmount()
                    : crbResponse.getCrossBorderPreprocessResponse().getDebitDetails().getTransactionDebitAmount()));
            // Destination and source amounts are both stored regardless of the basis.
            preConfirmation.setDestinationAmount(crbResponse.getCrossBorderPreprocessResponse().getCreditDetails().getTransactionCreditAmount());
            preConfirmation.setSourceAmount(crbResponse.getCrossBorderPreprocessResponse().getDebitDetails().getTransactionDebitAmount());
        }
    }

    /**
     * Refresh-layout global handler, doing the same steps as onSwiftRefreshClick against the
     * global preprocess section.
     */
    private void onInstantRefreshClick(View view) {
        selectTransferMode(false);
        if (crbResponse != null && crbResponse.getCitiGlobalPreprocessResponse() != null) {
            if (crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails() != null) {
                preConfirmation.setExchangeRate(crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate());
            }
            preConfirmation.setSelectedAmount(String.valueOf(TextUtils.equals(preConfirmation.getCurrencyBasis(), "DESTINATION_ACCOUNT_CURRENCY")
                    ? crbResponse.getCitiGlobalPreprocessResponse().getCreditDetails().getTransactionCreditAmount()
                    : crbResponse.getCitiGlobalPreprocessResponse().getDebitDetails().getTransactionDebitAmount()));
            preConfirmation.setDestinationAmount(crbResponse.getCitiGlobalPreprocessResponse().getCreditDetails().getTransactionCreditAmount());
            preConfirmation.setSourceAmount(crbResponse.getCitiGlobalPreprocessResponse().getDebitDetails().getTransactionDebitAmount());
        }
    }

    /**
     * Standard-layout SWIFT handler; when there is no cross-border data the tap does nothing, so
     * the selection does not change.
     */
    private void onSwiftClick(View view) {
        if (crbResponse != null && crbResponse.getCrossBorderPreprocessResponse() != null) {
            view.setBackgroundResource(R.drawable.drawable_transfer_mode_background_on_click);
            selectTransferMode(true);
            if (crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails() != null) {
                preConfirmation.setExchangeRate(crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate());
            }
            preConfirmation.setSelectedAmount(String.valueOf(TextUtils.equals(preConfirmation.getCurrencyBasis(), "DESTINATION_ACCOUNT_CURRENCY")
                    ? crbResponse.getCrossBorderPreprocessResponse().getCreditDetails().getTransactionCreditAmount()
                    : crbResponse.getCrossBorderPreprocessResponse().getDebitDetails().getTransactionDebitAmount()));
            preConfirmation.setDestinationAmount(crbResponse.getCrossBorderPreprocessResponse().getCreditDetails().getTransactionCreditAmount());
            preConfirmation.setSourceAmount(crbResponse.getCrossBorderPreprocessResponse().getDebitDetails().getTransactionDebitAmount());
        }
    }

    /**
     * Standard-layout global handler; a tap does nothing when the global section is absent, so the
     * global option cannot be selected without its data.
     */
    private void onInstantClick(View view) {
        if (crbResponse != null && crbResponse.getCitiGlobalPreprocessResponse() != null) {
            selectTransferMode(false);
            if (crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails() != null) {
                preConfirmation.setExchangeRate(crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate());
            }
            preConfirmation.setSelectedAmount(String.valueOf(TextUtils.equals(preConfirmation.getCurrencyBasis(), "DESTINATION_ACCOUNT_CURRENCY")
                    ? crbResponse.getCitiGlobalPreprocessResponse().getCreditDetails().getTransactionCreditAmount()
                    : crbResponse.getCitiGlobalPreprocessResponse().getDebitDetails().getTransactionDebitAmount()));
            preConfirmation.setDestinationAmount(crbResponse.getCitiGlobalPreprocessResponse().getCreditDetails().getTransactionCreditAmount());
            preConfirmation.setSourceAmount(crbResponse.getCitiGlobalPreprocessResponse().getDebitDetails().getTransactionDebitAmount());
        }
    }

    /**
     * Confirm action of the CGT alert sheet; continues exactly as if no alert had been shown.
     */
    private void onCgtConfirmed(View view){
        continueTransfer();
    }

    /**
     * Shows the CGT alert only when the view model enables it, the current method is the global
     * one (ignoring case), and both a context and loaded content are available; otherwise it
     * continues directly.
     */
    private void onNextClicked(View view) {
        if (viewModel.isCgtAlertEnabled() && "CITI_GLOBAL".equalsIgnoreCase(paymentMethod)
                && getContext() != null && viewData != null) {
            CMUtils.showBottomSheetDialog(getContext(), "ALERT", null, viewData.getCGTAlertDescText(),
                    -1, viewData.getCGTAlertOkText(), viewData.getCGTAlertCancelText(), v -> onCgtConfirmed(v), null, null);
        } else {
            continueTransfer();
        }
    }

    /**
     * Applies a selection: copies the route's forex indicator, restyles both options in whichever
     * layout is in use, and sets paymentMethod.
     */
    private void selectTransferMode(boolean isSwift) {
        // Any missing link in the response chain is logged and skipped, so the styling and method
        // update below still happen.
        try {
            if (isSwift) {
                preConfirmation.setForexConversionIndicator(crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForexConversionIndicator());
            } else {
                preConfirmation.setForexConversionIndicator(crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails().getForexConversionIndicator());
            }
        } catch (Exception e) {
            Logger2.error("TransferModeScreen", e.getMessage());
        }

        // The refresh layout shows the choice with radio icons, the standard layout with card
        // backgrounds.
        if (fromPaymentRefresh) {
            binding.swiftLinearLayoutRefreshSelectorImage.setBackgroundResource(isSwift ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
            binding.instantLinearLayoutRefreshSelectorImage.setBackgroundResource(isSwift ? R.drawable.ic_radio_unselected : R.drawable.ic_radio_selected);
        } else {
            binding.swiftLinearLayout.setBackgroundResource(isSwift ?
                    R.drawable.drawable_transfer_mode_background_on_click : R.drawable.drawable_transfer_mode_background_grey);
            binding.instantLinearLayout.setBackgroundResource(isSwift ?
                    R.drawable.drawable_transfer_mode_background_grey : R.drawable.drawable_transfer_mode_background_on_click);
        }
        // These text colors go to the standard-layout views in both flows; getContext must be
        // non-null here, since ContextCompat.getColor needs a context.
        binding.swiftTransferTextView.setTextColor(ContextCompat.getColor(getContext(),
                isSwift ? R.color.citiBlue : R.color.citiGreyDark_90));
        binding.citiGlobalTrasferTextView.setTextColor(ContextCompat.getColor(getContext(),
                isSwift ? R.color.citiGreyDark_90 : R.color.citiBlue));
        // Choosing SWIFT stores the link value when the original payment method is link-eligible
        // or crb FX is available, and SWIFT otherwise; the global option always stores the global
        // value. Example: with global data present and FX supported, tapping SWIFT stores the link
        // value, which resolveFlowType maps to 7 in the crb flow.
        paymentMethod = isSwift ? (isWorldLinkEligible(preConfirmation.getPaymentMethod()) || isCrbFxAvailable() ? "WORLDLINK" : "SWIFT") : "CITI_GLOBAL";

        // Click events are tracked under the same returnFlag condition as the load event.
        if (PaymentAnalytics.getSharedInstance().returnFlag(fromPaymentRefresh)) {
            if (isSwift) {
                analytics.trackScreen("transfer_mode_swift_click");
            } else {
                analytics.trackScreen("transfer_mode_cgt_click");
            }
        }
    }

    /**
     * Sets the back and next descriptions and the back icon's role only when accessibility is on
     * and the matching text is non-empty, leaving the defaults otherwise.
     */
    private void applyAccessibilityDescriptions() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(viewData.getAccessibilityContents().getA11yBack())) {
                binding.headerLayout.getHeaderLeftActionIcon().setContentDescription(viewData.getAccessibilityContents().getA11yBack());
            }

            if (!TextUtils.isEmpty(viewData.getAccessibilityContents().getA11yNext())) {
                binding.transferModeNextArrow.setNextButtonDescription(viewData.getAccessibilityContents().getA11yNext());
            }
            if (!TextUtils.isEmpty(viewData.getAccessibilityContents().getA11yButton())) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.headerLayout.getHeaderLeftActionIcon(), viewData.getAccessibilityContents().getA11yButton());
            }
        }
    }

    /**
     * Fills the trading-rate template with the plain text of a rate line and uses the result as
     * the spoken description.
     */
    private void setRateContentDescription(TextView target, String rate) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(viewData.getAccessibilityContents().getA11yTradingRate())) {
                target.setContentDescription(PaymentUtils.formatCurrencyPairTemplate(viewData.getAccessibilityContents().getA11yTradingRate(), rate));
            }
        }
    }


    /**
     * Listener wiring that needs only the binding; it runs before readArguments, so the handlers
     * are in place before content loads.
     */
    private void initView() {
        binding.swiftLinearLayoutRefresh.setOnClickListener(this::onSwiftRefreshClick);
        binding.instantLinearLayoutRefresh.setOnClickListener(this::onInstantRefreshClick);
        binding.swiftLinearLayout.setOnClickListener(this::onSwiftClick);
        binding.instantLinearLayout.setOnClickListener(this::onInstantClick);
        binding.transferModeNextArrow.setNextButtonOnClickListener(this::onNextClicked);
    }

    /**
     * Redraws the screen from viewData on each content emission; it reads preConfirmation and
     * crbResponse, so both must already be set from the arguments.
     */
    private void initViews() {
        // The refresh flow swaps the standard option cards for refresh variants and recolors the
        // background, header and icon; the header icon height becomes the 20dp dimension.
        if (fromPaymentRefresh) {
            int iconSize = (int) getResources().getDimension(R.dimen.size20dp);
            binding.parentLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
            binding.transferModeLinearLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
            binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
            binding.headerLayout.setChangeIconColor(true);
            binding.headerLayout.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
            binding.headerLayout.setHeaderIconColor(getResources().getColor(R.color.refresh_text_color));
            binding.headerLayout.setHeaderTextColor(getResources().getColor(R.color.refresh_text_color));
            binding.headerLayout.setViewSeperator(0);
            ViewGroup.LayoutParams iconLayoutParam = binding.headerLayout.getHeaderLeftActionIcon().getLayoutParams();
            iconLayoutParam.height = iconSize;
            binding.headerLayout.getHeaderLeftActionIcon().setLayoutParams(iconLayoutParam);
            binding.swiftLinearLayout.setVisibility(View.GONE);
            binding.instantLinearLayout.setVisibility(View.GONE);
            binding.swiftLinearLayoutRefresh.setVisibility(View.VISIBLE);
            binding.instantLinearLayoutRefresh.setVisibility(View.VISIBLE);
            binding.transferModeNextArrow.getNextButton().setBackgroundResource(R.drawable.citi_next_btn_selector_payment);
        }
        // When the incoming method is global, the SWIFT option and its divider are detached and
        // reinserted at child indices 3 and 4 (5 for the refresh variant), and the global option
        // is preselected. removeView must come before addView, because Android refuses to add a
        // view that still has a parent.
        if ("CITI_GLOBAL".equalsIgnoreCase(paymentMethod)) {
            if (fromPaymentRefresh) {
                binding.transferModeLinearLayout.removeView(binding.swiftLinearLayoutRefresh);
                binding.transferModeLinearLayout.removeView(binding.marginDivider);
                binding.transferModeLinearLayout.addView(binding.marginDivider, 3);
                binding.transferModeLinearLayout.addView(binding.swiftLinearLayoutRefresh, 5);
            } else {
                binding.transferModeLinearLayout.removeView(binding.swiftLinearLayout);
                binding.transferModeLinearLayout.removeView(binding.marginDivider);
                binding.transferModeLinearLayout.addView(binding.marginDivider, 3);
                binding.transferModeLinearLayout.addView(binding.swiftLinearLayout, 4);
            }
            selectTransferMode(false);
        }
        // The header back icon pops the navigator's back stack.
        binding.headerLayout.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.popBackStack();
            }
        });
        String currency = preConfirmation.getCurrency();
        // Amounts are formatted to two decimals; the global amount shows "0.0" when there is no
        // global section.
        String swiftAmount = PaymentUtils.formatAmountForDisplay(crbResponse.getCrossBorderPreprocessResponse().getCreditDetails().getTransactionCreditAmount(), 2);
        String globalAmount = crbResponse.getCitiGlobalPreprocessResponse() != null
                ? PaymentUtils.formatAmountForDisplay(crbResponse.getCitiGlobalPreprocessResponse().getCreditDetails().getTransactionCreditAmount(), 2)
                : "0.0";
        String sourceCurrency = preConfirmation.getSourceCurrency();
        // Default rate text kept when there is no context or no rate details for a route.
        String swiftRate = "0.00";
        String globalRate = "0.00";
        if (getContext() != null) {
            swiftRate = crbResponse.getCrossBorderPreprocessResponse() != null && crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails() != null
                    ? PaymentUtils.buildExchangeRateText(getContext(), crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForexConversionIndicator(), crbResponse.getCrossBorderPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate(), sourceCurrency, currency, fromPaymentRefresh)
                    : swiftRate;
            globalRate = crbResponse.getCitiGlobalPreprocessResponse() != null && crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails() != null
                    ? PaymentUtils.buildExchangeRateText(getContext(), crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails().getForexConversionIndicator(), crbResponse.getCitiGlobalPreprocessResponse().getForeignExchangeRateDetails().getForeignExchangeRate(), sourceCurrency, currency, fromPaymentRefresh)
                    : globalRate;
        }

        // Both option lines share one format string, filled with two content fragments, the target
        // currency, the amount and the rate text, and are rendered as HTML.
        String swiftContentText = String.format(getString(R.string.transfer_mode_exchange_formatter),
                viewData.getSwiftContentText1(), currency, swiftAmount, viewData.getSwiftContentText2(), swiftRate);
        String globalContentText = String.format(getString(R.string.transfer_mode_exchange_formatter),
                viewData.getCitiContentText1(), currency, globalAmount, viewData.getCitiContentText2(), globalRate);
        // Text goes to either the refresh or the standard views, never both, matching the set made
        // visible above.
        if (fromPaymentRefresh) {
            binding.swiftTransferTextViewRefresh.setText(viewData.getSwiftTransferTextView());
        } else {
            binding.swiftTransferTextView.setText(viewData.getSwiftTransferTextView());
        }
        // A non-empty rate string is parsed back to a double and reformatted to two decimals; the
        // empty string from getExchangeRateValue is shown as is.
        String swiftRateValue = getExchangeRateValue();
        if (!TextUtils.isEmpty(swiftRateValue)) {
            swiftRateValue = PaymentUtils.formatAmountForDisplay(Double.valueOf(swiftRateValue), 2);
        }
        if (fromPaymentRefresh) {
            // The SWIFT rate line joins the label, the aliased forex indicator and the rate with
            // single spaces.
            binding.swiftTransferStringTextViewRefresh.setText(String.format("%s %s %s", viewData.getSwiftTransferStringTextView(),
                    PaymentUtils.mapCurrencyAlias(getExchangeRateCurrency()), swiftRateValue));
            binding.swiftConversionRateTextViewRefresh.setText(Html.fromHtml(swiftContentText));
            binding.citiGlobalTrasferTextViewRefresh.setText(viewData.getCitiGlobalTrasferTextView());
            binding.globalTransferStringTextViewRefresh.setText(viewData.getGlobalTransferStringTextView());
            binding.globalConversionRateTextViewRefresh.setText(Html.fromHtml(globalContentText));
        } else {
            binding.swiftTransferStringTextView.setText(String.format("%s %s %s", viewData.getSwiftTransferStringTextView(),
                    PaymentUtils.mapCurrencyAlias(getExchangeRateCurrency()), swiftRateValue));
            binding.swiftConversionRateTextView.setText(Html.fromHtml(swiftContentText));
            binding.citiGlobalTrasferTextView.setText(viewData.getCitiGlobalTrasferTextView());
            binding.globalTransferStringTextView.setText(viewData.getGlobalTransferStringTextView());
            binding.globalConversionRateTextView.setText(Html.fromHtml(globalContentText));
        }
        applyAccessibilityDescriptions();
        // Rate descriptions use the plain text of the HTML lines and are set on the
        // standard-layout views.
        setRateContentDescription(binding.swiftConversionRateTextView, Html.fromHtml(swiftContentText).toString());
        setRateContentDescription(binding.globalConversionRateTextView, Html.fromHtml(globalContentText).toString());

    }

    /**
     * In the refresh flow the status bar is reset to the default color after the base class
     * applies its own; getActivity and isAdded guard against a detached fragment.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (fromPaymentRefresh && getActivity() != null && this.isAdded()) {
            PaymentUtils.setStatusBarColorDefault(getActivity());
        }
    }

    /**
     * Builds a view model through the injected factory on each call and keeps it in viewModel,
     * which readArguments and the click handlers use.
     */
    @Override
    protected CrbTransferModeViewModel getViewModel() {
        viewModel = viewModelFactory.create(CrbTransferModeViewModel.class);
        return viewModel;
    }

    /**
     * Order matters: initView needs the binding from onCreateView, and readArguments needs the
     * viewModel that is also set there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentTransferModeBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }
}
