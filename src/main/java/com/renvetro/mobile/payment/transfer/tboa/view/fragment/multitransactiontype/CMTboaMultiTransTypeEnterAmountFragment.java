/*
 * Adds two FX rows, nature of FX and transaction type, to the base enter-amount screen. They are
 * fed by a TboaPaymentViewModel from getViewModel and by the TransactionTypeResponse passed as
 * "fxData". A purpose code fills both rows through setupRows and applyNfxSelection. Tapping the
 * transaction-type row opens a secondary selection screen whose choice returns through
 * onNfxSelected. Both paths write the same keyed map into selectedNfxData and the view model. When
 * FX is on and the response carries a visa error code, a non-cancellable error sheet blocks the
 * flow, and closing it pops the back stack.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype;

import app.payment.qr.PaymentUtils;

import app.payment.ui.PaymentErrorBottomSheet;

import listeners.SimpleDialogListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.transfer.tboa.data.model.NFXSelectedData;
import com.renvetro.mobile.payment.transfer.tboa.data.model.NfxTooltipLabels;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaConfirmReviewFragment;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.NFXSecondaryResponseSelectionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.billpay.messages.EightTextHolder;
import app.list.model.PaymentSummary;
import taldavan.TboaPaymentViewModel;
import ui.callback.OnRetryListener;

public class CMTboaMultiTransTypeEnterAmountFragment extends CMTboaEnterAmountFragment {

    /**
     * Created on the first showErrorDialog call and reused afterwards; dismissDialogAndGoBack
     * expects it to exist.
     */
    private PaymentErrorBottomSheet errorDialog;
    public static Fragment newInstanceWithListener(OnRetryListener listener) {
        // sharedListener is static, so the listener is shared by all instances; openConfirmReview
        // later hands it to the confirm-review screen.
        sharedListener = listener;
        return new CMTboaMultiTransTypeEnterAmountFragment();
    }

    /**
     * Called from the dialog listener with the outer fragment, because both accept and dismiss
     * must close the sheet and go back.
     */
    static void onDialogClosed(CMTboaMultiTransTypeEnterAmountFragment fragment) {
        fragment.dismissDialogAndGoBack();
    }

    /**
     * The sheet is dismissed even when there is no navigator; the pop only happens when one
     * exists.
     */
    private void dismissDialogAndGoBack() {
        errorDialog.dismiss();
        if (navigator != null) {
            navigator.popBackStack();
        }
    }

    /**
     * Eight labels are read from contentMap and passed in a fixed order, title through action,
     * which must match buildTooltipDetails' parameter order.
     */
    private EightTextHolder createNfxRequest() {
        NfxTooltipLabels amountLabels = new NfxTooltipLabels(nfxViewModel.contentMap);
        return PaymentUtils.buildTooltipDetails(
                amountLabels.getNfxInfoTitle(),
                amountLabels.getNfxInfoSubtitle(),
                amountLabels.getNfxInfoHeading(),
                amountLabels.getNfxInfoMessage(),
                amountLabels.getNfxInfoDetail(),
                amountLabels.getNfxInfoNote(),
                amountLabels.getNfxInfoLink(),
                amountLabels.getNfxInfoAction()
        );
    }

    /**
     * The AccountData argument is ignored; the flags are recomputed from destinationAccount's
     * payment type, its new-payee state and the transfer type.
     */
    private void onAccountChanged(AccountData accountData) {
        nfxViewModel.updateNfxFlags(
                destinationAccount.getPaymentType(),
                destinationAccount.isAddNewPayee(),
                getTransferType()
        );
    }

    private void onEnabledChanged(Boolean enabled) {
        // Stored before the visa check because isVisaErrorPresent returns false whenever fxEnabled
        // is false.
        fxEnabled = enabled;
        setNatureOfFxVisible(enabled);
        setTransactionTypeVisible(enabled);
        if (isVisaErrorPresent()) {
            onTimerStarted();
        }
    }


    private void onNatureOfFxChanged(String selection) {
        // Stored first because setupRows passes natureOfFxSelection to applyNfxSelection, which
        // sets selectedFxText; the rows are hidden when that text is still empty.
        natureOfFxSelection = selection;
        setupRows();
        if (TextUtils.isEmpty(selectedFxText)) {
            setNatureOfFxVisible(false);
            setTransactionTypeVisible(false);
        }
    }

    private void onNfxSelected(NFXSelectedData selectedData) {
        // The cast requires buildNfxMap to return a HashMap. putAll merges, so keys missing from
        // the new map keep their earlier values in selectedNfxData.
        HashMap<String, String> nfxMap = (HashMap<String, String>) nfxViewModel.buildNfxMap(selectedData);
        selectedNfxData.putAll(nfxMap);
        nfxViewModel.getSelectedNfxValues().setValue(nfxMap);
        // An empty tertiary value shows only the secondary value; otherwise both go through
        // transaction_type_format, for example "Education" and "Tuition".
        transactionTypeLayout.setDesc1Text(
                TextUtils.isEmpty(selectedData.getTertiaryNfx())
                        ? selectedData.getSecondaryNfx()
                        : String.format(
                        getString(R.string.transaction_type_format),
                        selectedData.getSecondaryNfx(),
                        selectedData.getTertiaryNfx()
                )
        );
    }

    private void onNatureOfFxTitleClick(View view) {
        launchRuleAction(getActivity(), createNfxRequest());
    }

    private void onTransactionTypeClick(View view) {
        openNfxSelection();
    }

    /**
     * Sets selectedFxText, which isNextEnabledByRules and onTimerStarted check, and shows the
     * transaction-type row only when the formatted display text is non-empty.
     */
    private void applyNfxSelection(String selectedResponse) {

        HashMap<String, String> nfxMap = new HashMap<>();

        Map<String, String> nfxData =
                nfxViewModel.buildNfxSelections(
                        transactionTypeResponse,
                        selectedResponse
                );

        selectedFxText = nfxViewModel.getPrimaryNfxOrDefault(nfxData);
        String displayText = nfxViewModel.formatNfxDisplay(
                nfxData,
                getString(R.string.transaction_type_format)
        );

        setTransactionTypeVisible(!TextUtils.isEmpty(displayText));

        // Only these six keys are copied; a key absent from nfxData is stored with a null value,
        // which HashMap accepts.
        nfxMap.put("selectedPrimaryNFX", nfxData.get("selectedPrimaryNFX"));
        nfxMap.put("selectedSecondaryNFX", nfxData.get("selectedSecondaryNFX"));
        nfxMap.put("selectedTertiaryNFX", nfxData.get("selectedTertiaryNFX"));
        nfxMap.put("selectedPrimaryNFXKey", nfxData.get("selectedPrimaryNFXKey"));
        nfxMap.put("selectedSecondaryNFXKey", nfxData.get("selectedSecondaryNFXKey"));
        nfxMap.put("selectedTertiaryNFXKey", nfxData.get("selectedTertiaryNFXKey"));

        selectedNfxData.putAll(nfxMap);
        nfxViewModel.getSelectedNfxValues().setValue(nfxMap);

        natureOfFxLayout.setDesc1Text(selectedFxText);
        transactionTypeLayout.setDesc1Text(displayText);
    }

    /**
     * Filled only from the "fxData" argument; while it is null, isVisaErrorPresent returns false.
     */
    private TransactionTypeResponse transactionTypeResponse;
    private CitiRefreshFieldLayout natureOfFxLayout;
    private CitiRefreshFieldLayout transactionTypeLayout;
    /**
     * Empty or null means no nature-of-FX choice, and with FX enabled that keeps Next disabled.
     */
    private String selectedFxText;

    /**
     * Accumulates every selection through putAll and is never cleared in this class.
     */
    private HashMap<String, String> selectedNfxData = new HashMap<>();

    private boolean fxEnabled;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Assigned only when the parcelable is present, so a missing "fxData" leaves the field
            // unchanged.
            if (args.getParcelable("fxData") != null) {
                transactionTypeResponse = args.getParcelable("fxData");
            }
        }
    }

    /**
     * Listeners are re-registered on every purpose-code change; the last step applies the current
     * selection to both rows.
     */
    private void setupRows() {
        natureOfFxLayout.setTitleText(viewData.getLblNatureOfFx(), R.drawable.ic_tooltip);
        natureOfFxLayout.setTitleTexClickListener(this::onNatureOfFxTitleClick);
        transactionTypeLayout.setTitleText(viewData.getLblTransactionType());
        transactionTypeLayout.setRightIconImage(R.drawable.ic_down_chevron_blue);
        transactionTypeLayout.setDesc1MaxLinesAndEllipsize(2, TextUtils.TruncateAt.END);
        transactionTypeLayout.setRightIconClickListener(this::onTransactionTypeClick);
        applyNfxSelection(natureOfFxSelection);
    }

    /**
     * The latest purpose code; openNfxSelection uses it to choose the secondary reasons.
     */
    private String natureOfFxSelection;

    private void showReviewContainer() {
        binding.multilevelRefreshReviewConfirm.setVisibility(View.VISIBLE);
    }

    private void setNatureOfFxVisible(boolean visible) {
        natureOfFxLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTransactionTypeVisible(boolean visible) {
        transactionTypeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private TboaPaymentViewModel nfxViewModel;

    @Inject
    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * nfxViewModel must already be set by getViewModel, and the rows must already be found,
     * because the callbacks touch both.
     */
    private void initObserver() {
        viewModel.selectedAccount.observe(this, this::onAccountChanged);
        nfxViewModel.getNfxSelectedFlag()
                .observe(this, this::onEnabledChanged);
        nfxViewModel.getPurposeCode()
                .observe(this, this::onNatureOfFxChanged);

    }

    private void initViews() {
        // Both rows are looked up inside the multilevel container that showReviewContainer makes
        // visible.
        natureOfFxLayout = (CitiRefreshFieldLayout) binding.multilevelRefreshReviewConfirm.findViewById(R.id.nature_of_fx_holder);
        transactionTypeLayout = (CitiRefreshFieldLayout) binding.multilevelRefreshReviewConfirm.findViewById(R.id.transaction_type_holder);
    }

    private void showErrorDialog(PaymentSummary uiConfig) {
        errorDialog = new PaymentErrorBottomSheet(getContext(), uiConfig);
        errorDialog.setListener(new SimpleDialogListener() {
            @Override
            public void onAccept() {
                onDialogClosed(CMTboaMultiTransTypeEnterAmountFragment.this);
            }

            @Override
            public void onDismiss() {
                onDialogClosed(CMTboaMultiTransTypeEnterAmountFragment.this);
            }
        });
        // Cannot be cancelled by touch or back, so the only way out is through the listener, which
        // pops the back stack.
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    @Override
    protected void openConfirmReview(Bundle args) {
        CMTboaConfirmReviewFragment confirmReviewFragment;
        // The listener variant is chosen only in melmeVelMode with a stored sharedListener; every
        // other case uses the plain instance.
        if (melmeVelMode) {
            if (sharedListener != null) {
                confirmReviewFragment = CMTboaMultiTransTypeConfirmReviewFragment.newInstanceWithFxData(
                        sharedListener
                );
            } else {
                confirmReviewFragment = CMTboaMultiTransTypeConfirmReviewFragment.newInstance();
            }
        } else {
            confirmReviewFragment = CMTboaMultiTransTypeConfirmReviewFragment.newInstance();
        }
        confirmReviewFragment.setTopUpFlow(melmeVelMode);
        confirmReviewFragment.setMelmeVelFlow(addCurrencyMode);

        // Nothing is pushed while the navigator reports a pending action.
        if (!navigator.hasPendingAction()) {
            navigator.pushFragment(args, confirmReviewFragment, CMTboaMultiTransTypeConfirmReviewFragment.class, "payTransfer");
        }
    }

    protected boolean isVisaErrorPresent() {
        if (fxEnabled) {
            TransactionTypeResponse response = transactionTypeResponse;
            // Only the first error is inspected. For example, with FX enabled,
            // [efxTransferVisaExpired] gives true; the same list with FX disabled gives false.
            if (response != null && response.getErrorResponses() != null && !response.getErrorResponses().isEmpty() && !TextUtils.isEmpty(response.getErrorResponses().get(0).getErrorCode()) && (response.getErrorResponses().get(0).getErrorCode().equals("efxTransferVisaExpired") || response.getErrorResponses().get(0).getErrorCode().equals("efxTransferVisaInfoMissing"))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected TboaPaymentViewModel getViewModel() {
        nfxViewModel = viewModelFactory.create(TboaPaymentViewModel.class);
        // Also stored in the base viewModel field, so the base class and this class share the same
        // instance.
        viewModel = nfxViewModel;
        return nfxViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are read first so transactionTypeResponse is set before observers can fire.
        // initViews runs before initObserver because the callbacks use the rows.
        readArguments();
        showReviewContainer();
        initViews();
        initObserver();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisaErrorPresent();
    }

    @Override
    protected boolean isRefreshBlocked() {
        // Refresh stays blocked while the visa error condition holds.
        return isVisaErrorPresent();
    }

    public void openNfxSelection() {
        ArrayList fxData = new ArrayList<>();
        // Holds the secondary reasons for the current purpose code; the chosen item comes back
        // through onNfxSelected.
        fxData.addAll(nfxViewModel.getSecondaryReasons(
                transactionTypeResponse,
                natureOfFxSelection
        ));
        Bundle args = new Bundle();
        args.putParcelableArrayList("fxData", fxData);
        args.putParcelable("fxSelectedData", nfxViewModel.getSelectedNfxData());
        navigator.pushFragment(
                args,
                NFXSecondaryResponseSelectionFragment.newInstance(this::onNfxSelected, nfxViewModel.contentMap),
                NFXSecondaryResponseSelectionFragment.class,
                "nature_of_fx"
        );
    }

    protected void onTimerStarted() {
        // The entered conversion is cleared before the sheet appears; an existing sheet is shown
        // again only when it is not already showing.
        clearConversionInput();
        if (TextUtils.isEmpty(selectedFxText)) {
            setNatureOfFxVisible(false);
            setTransactionTypeVisible(false);
        }
        if (errorDialog == null) {
            showErrorDialog(nfxViewModel.getVisaExpiryMessages());
        } else {
            if (!errorDialog.isShowing()) {
                errorDialog.show();
            }
        }
    }

    @Override
    protected boolean isNextEnabledByRules() {

        boolean enabled = super.isNextEnabledByRules();

        // With FX enabled, an empty selectedFxText turns a passing base result into false; with FX
        // disabled the base result stands.
        if (fxEnabled) {
            enabled = enabled && !TextUtils.isEmpty(selectedFxText);
        }

        return enabled;
    }
}
