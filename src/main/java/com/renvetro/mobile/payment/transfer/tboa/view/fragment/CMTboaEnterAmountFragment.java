/*
 * Drives the enter amount step of a personal domestic transfer. Amounts go to the view model as a
 * preprocess request, and the FxResponse it posts back through LiveData updates the rate and
 * amounts. Proceed then builds the pre-confirmation bundle and pushes the review screen. For a
 * refresh input with the SCA popup and GBA linkage enabled, Proceed first asks for vulnerable
 * eligibility, and a BLOCK result shows an alert instead. Two mode flags, set by callers through
 * setters, change back navigation, review setup and the exit status bar color.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaGBAEligibilityResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelQuaviTroHelper;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics2.AnalyticsTracker;
import app.payments.tboa.TboaSourceOfFundsViewModel;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import navigation2.DashboardView;
import features.FeatureFlags;
import ui.callback.OnRetryListener;

public class CMTboaEnterAmountFragment extends PayBaseEnterAmountFragment<TboaSourceOfFundsViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    FeatureFlags featureToggles;

    @Inject
    protected DashboardView navigator;
    /**
     * Top-up mode: back shows a leave confirmation, the review screen receives it as its top-up
     * flag, and the exit status bar is recolored.
     */
    protected boolean melmeVelMode;
    /**
     * Passed to the review screen as its melmeVel flag; when leave is confirmed with all
     * currencies active, it sends the user to add currency instead of popping back.
     */
    protected boolean addCurrencyMode;
    /**
     * Set when the user leaves this screen for the add currency flow;
     * the status bar then takes the theme background color on exit.
     */
    protected boolean currencyAdded;
    /**
     * Static, so a listener set by newInstanceWithListener is also seen by instances later made
     * with newInstance; onRetry2 is called on it on back navigation and on confirmed leave.
     */
    protected static OnRetryListener sharedListener;
    private Fragment reviewFragment;
    private PayBaseEnterAmountViewModel amountViewModel;
    /**
     * Latest preprocess result, stored by onPreprocessResponse and put into the review bundle by
     * requestTransfer.
     */
    private FxResponse preprocessResponse;

    @Override
    protected void trackScreenLoad() {
        // The GBA screen-load event is sent only when linkage is supported and the destination
        // product is a GBA account; otherwise base tracking runs. The event data is used as is if
        // it is already a HashMap, else copied into one.
        if (amountViewModel.isGbaAccountLinkageSupported() && amountViewModel.isGbaAccount(destinationAccount.getProductCode())) {
            analyticsTracker.trackLinkWithData("from_account_rc_to_gba_customer_screen_load_state", PaymentAnalytics.getSharedInstance().gbaErrorEvents(null) instanceof HashMap ? (HashMap) PaymentAnalytics.getSharedInstance().gbaErrorEvents(null) : new HashMap<>(PaymentAnalytics.getSharedInstance().gbaErrorEvents(null)));
        } else {
            super.trackScreenLoad();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TboaSourceOfFundsViewModel) amountViewModel).fxResponse.observe(this, fxResponse -> {
            onPreprocessResponse(fxResponse);
        });

        // Top-up select-account analytics fire only when the feature flag is on and the screen is
        // in top-up mode.
        if (featureToggles.isMelmeVelEnabled() && melmeVelMode) {
            analyticsTracker.trackLinkWithData("melmeVelSelectAccountOdyssey", MelmeVelQuaviTroHelper.getSelectAccountTrackState(((TboaSourceOfFundsViewModel) amountViewModel).getAccountType()));
        }

        ((TboaSourceOfFundsViewModel) viewModel).getApplicationErrorResult().observe(this, this::handleAmountError);
        ((TboaSourceOfFundsViewModel) viewModel).getGbaEligibilityResult().observe(this, this::onEligibilityResponse);

    }

    protected String getFlowType() {
        return "payments";
    }

    protected String getPreprocessType() {
        return "personalDomesticPreprocess";
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // The factory is injected, so injection must happen before this call; every later cast of
        // amountViewModel relies on the instance stored here.
        amountViewModel = viewModelFactory.create(TboaSourceOfFundsViewModel.class);
        return amountViewModel;
    }


    public static Fragment newInstance() {
        return new CMTboaEnterAmountFragment();
    }

    public static Fragment newInstanceWithListener(OnRetryListener onRetry) {
        // Writing the static field also replaces the listener that any existing instance uses.
        sharedListener = onRetry;
        return new CMTboaEnterAmountFragment();
    }


    @Override
    protected boolean isPrePopulatedMode() {
        // Prefilled mode depends on the destination account already carrying a transaction amount
        // and currency.
        return amountViewModel.hasPrefilledAmount(destinationAccount.getTransactionAmount(), destinationAccount.getTransferCurrency());
    }

    protected void openConfirmReview(Bundle bundle) {
        // The review screen gets the shared listener only in top-up mode. The flags are passed
        // crosswise: melmeVelMode becomes the top-up flag and addCurrencyMode the melmeVel flag.
        if (melmeVelMode && sharedListener != null) {
            reviewFragment = CMTboaConfirmReviewFragment.newInstanceWithListener(sharedListener);
        } else {
            reviewFragment = CMTboaConfirmReviewFragment.newInstance();
        }
        ((CMTboaConfirmReviewFragment) reviewFragment).setTopUpFlow(melmeVelMode);
        ((CMTboaConfirmReviewFragment) reviewFragment).setMelmeVelFlow(addCurrencyMode);
        // The review screen is not pushed while the navigator reports a pending action.
        if (!navigator.hasPendingAction()) {
            navigator.pushFragment(bundle, reviewFragment, CMTboaConfirmReviewFragment.class, "payTransfer");
        }
    }

    @Override
    protected void requestTransfer(AccountData accountData, PayEnterAmountDestinationAccountData destinationAccountData, boolean validCallback, double amount, double transferFee, double convertedAmount, String selectedPurpose) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        bundle.putParcelable("tboaPreprocessResponse", preprocessResponse);

        // The forex indicator comes from the preprocess response only for a refresh input and is
        // passed empty otherwise. The last argument is true only when the source account category
        // equals DRAWEE; TextUtils.equals treats a null category as unequal.
        bundle.putParcelable("PreConfirmation", ((TboaSourceOfFundsViewModel) amountViewModel).buildPreConfirmationData(accountData, destinationAccountData,
                validCallback, amount, transferFee, convertedAmount,
                isRefreshInput() ? preprocessResponse.getForexConversionIndicator() : "", preprocessResponse, isRefreshInput(), selectedPurpose,
                TextUtils.equals(accountData.getAccountCategory(), "DRAWEE")));
        openConfirmReview(bundle);
    }

    /**
     * Converted and plain transfers submit the same preprocess request and differ only in the
     * boolean, true here and false in executeTransfer.
     */
    @Override
    protected void executeConvertedTransfer(AccountData accountData, PayEnterAmountDestinationAccountData destinationAccountData, double amount) {
        ((TboaSourceOfFundsViewModel) amountViewModel).submitPreprocessTransfer(getFlowType(), getPreprocessType(), destinationAccountData,
                accountData.getAccountId(), String.valueOf(amount), true, accountData.getAccountHeader());
    }

    @Override
    protected void executeTransfer(AccountData
                                           accountData, PayEnterAmountDestinationAccountData destinationAccountData, double transferAmount) {
        ((TboaSourceOfFundsViewModel) amountViewModel).submitPreprocessTransfer(getFlowType(), getPreprocessType(), destinationAccountData, accountData.getAccountId(), String.valueOf(transferAmount), false, accountData.getAccountHeader());
    }

    @Override
    protected void onEndOfTransaction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        // The summary screen gets the same refresh flag that the review bundle carries.
        navigator.pushFragment(bundle, CMTboaSummaryFragment.newInstance(), CMTboaSummaryFragment.class, "payTransfer");
    }

    @Override
    protected void onBackNavigation() {
        // In top-up mode, back asks for confirmation first. Otherwise the shared listener, if set,
        // is notified before the screen is popped.
        if (melmeVelMode) {
            showLeaveNowBottomSheet();
        } else {
            if (sharedListener != null) {
                sharedListener.onRetry2();
            }
            navigator.popBackStack();
        }
    }

    private void showLeaveNowBottomSheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        // Each text is looked up under the TBOA_SOF_Amount_200 section of the content map, with an
        // English default when the key is absent.
        bottomSheet.createBottomSheet("ERROR", PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_ExitTopUp_Title", amountViewModel.contentMap, "Leave Now?"),
                PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_ExitTopUp_Desc", amountViewModel.contentMap, "You are still able to top up the currency at dashboard."), R.drawable.error_icon, PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Btn_ExitTopUp_Yes", amountViewModel.contentMap, "Yes"), PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Link_ExitTopUp_Yes", amountViewModel.contentMap, "Cancel"));

        bottomSheet.setSecondaryButtonClickListener(view -> cancelLeaveNow(bottomSheet, view));

        bottomSheet.setPrimaryButtonClickListener(view -> confirmLeaveNow(bottomSheet, view));
        bottomSheet.show();
    }

    private void confirmLeaveNow(CitiBottomSheet bottomSheet, View view) {
        // Add-currency navigation needs both every currency active and add-currency mode;
        // currencyAdded then makes the exit status bar use the theme background. In any other case
        // the screen simply pops.
        if (((TboaSourceOfFundsViewModel) amountViewModel).isAllCurrencyActive() && addCurrencyMode) {
            currencyAdded = true;
            navigator.disableNavigation();
            navigator.openDeepLink("melmeVelAddCurrency");
        } else
            navigator.popBackStack();
        // The listener is notified after either branch, so both exits report back.
        if (sharedListener != null) {
            sharedListener.onRetry2();
        }
        bottomSheet.dismiss();

        // The leave analytics record true here and false in cancelLeaveNow, with the same
        // description text.
        analyticsTracker.trackStateWithData(null, MelmeVelQuaviTroHelper.getLeaveNow(true, PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_ExitTopUp_Desc", amountViewModel.contentMap, "You are still able to top up the currency at dashboard.")));
    }

    private void cancelLeaveNow(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        analyticsTracker.trackStateWithData(null, MelmeVelQuaviTroHelper.getLeaveNow(false, PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_ExitTopUp_Desc", amountViewModel.contentMap, "You are still able to top up the currency at dashboard.")));
    }

    @Override
    protected void onProceedClicked() {
        // The eligibility check runs only for a refresh input with the SCA popup for GBA and GBA
        // linkage both enabled. Its result arrives in onEligibilityResponse, which decides whether
        // the base proceed runs.
        if (isRefreshInput() && amountViewModel instanceof TboaSourceOfFundsViewModel && ((TboaSourceOfFundsViewModel) amountViewModel).isScaPopupEnabledForGba() && amountViewModel.isGbaAccountLinkageSupported()) {
            ((TboaSourceOfFundsViewModel) amountViewModel).checkVulnerableEligibility(getFlowType());
        } else {
            super.onProceedClicked();
        }
    }

    private void onPreprocessResponse(FxResponse fxResponse) {
        // In refresh input mode the response is stored without a null check, button progress stops
        // and the balance is refreshed; rates and amounts are left untouched.
        if (isRefreshInputMode()) {
            setPayButtonProgress(false);
            this.preprocessResponse = fxResponse;
            refreshAvailableBalance();
        } else {
            if (fxResponse != null) {
                this.preprocessResponse = fxResponse;
                // The rate is applied before the amounts, so the receiver and sender values are
                // shown against the new rate.
                updateFxRate(fxResponse.getForexConversionIndicator(), fxResponse.getForeignExchangeRate(), fxResponse.getForexType());
                // The rate is set first, then the receiver and sender amounts, and the conversion
                // input is refreshed last.
                applyReceiverAmount(fxResponse.getCreditDetails().getTransactionCreditAmount());
                onSenderAmountInput(fxResponse.getDebitDetails().getTransactionDebitAmount());
                conversionInput.updateDisplay();
            } else {
                // A null response clears the rate to a null indicator, a zero rate and a null
                // type.
                updateFxRate(null, 0, null);
            }
        }
    }

    public void setMelmeVelMode(boolean melmeVelMode) {
        this.melmeVelMode = melmeVelMode;
    }

    private void handleAmountError(ApplicationException exception) {
        // Specific error handling needs the rules flag enabled, a non-refresh flow and a known
        // destination account; any other case goes to the generic handler.
        if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager) && !isRefreshFlow && destinationAccount != null) {
            handleSpecificError(exception, destinationAccount);
        } else {
            errorHandler.handleError(getActivity(), exception, false);
        }
    }


    private void onEligibilityResponse(@Nullable CMTboaGBAEligibilityResponse tboaGBAEligibilityResponse) {
        // Only the result value BLOCK stops the flow. Any other non-empty result continues to the
        // base proceed, skipping the eligibility check this class adds.
        if (tboaGBAEligibilityResponse != null && !TextUtils.isEmpty(tboaGBAEligibilityResponse.getResult())) {
            if (tboaGBAEligibilityResponse.getResult().equals("BLOCK")) {
                showVcAssessmentAlert();
            } else {
                super.onProceedClicked();
            }
        } else {
            // A null response or an empty result is reported as a ModuleException with code 101.
            errorHandler.handleError(getContext(), new ModuleException("101"), true);
        }
    }

    private void showVcAssessmentAlert() {
        // No alert is shown when the fragment has no context.
        if (getContext() != null && amountViewModel instanceof TboaSourceOfFundsViewModel) {
            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT", ((TboaSourceOfFundsViewModel) amountViewModel).getTwaPopupHeader(), ((TboaSourceOfFundsViewModel) amountViewModel).getTwaPopupDescription(),
                    -1, ((TboaSourceOfFundsViewModel) amountViewModel).getTwaPopupButtonText(), null, (view) -> onVcAssessmentClick(view), null, null, null, true);

        }
    }

    private void onVcAssessmentClick(View view) {
        // The status key is handed to the navigator, which opens the vulnerable-assessment flow.
        navigator.updateStatus("angular:ODYSSEY_VCASSESSMENT", true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        // The base color is set first; in top-up mode it is then replaced. A completed currency
        // add and a plain exit both use the theme background start color, while add-currency mode
        // alone uses white.
        if (melmeVelMode) {
            if (currencyAdded) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
            } else if (addCurrencyMode) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
            } else {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
            }
        }
    }

    public void setAddCurrencyMode(boolean addCurrencyMode) {
        this.addCurrencyMode = addCurrencyMode;
    }
}
