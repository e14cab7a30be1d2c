/*
 * Collects an optional payee address line and an additional-information or routing-code entry for
 * a cross-border payment, then hands the result to the next payment screen. Two sets of views
 * exist for each field, and refreshFlow picks which set is shown, filled and read. onCreateView
 * inflates the binding, and onActivityCreated reads the arguments and waits for the view model's
 * moduleLoaded before initView runs. initView chooses its setup by flowType and observes the view
 * model's field configs; filterFieldConfigs delivers them to applyFieldConfigs, which sets the
 * label, prefix, suffix, length limits, case and tooltip. On Next, putAdditionalInformation writes
 * the entered text into accountDetails or preConfirmation before both are parcelled into the
 * bundle for the following fragment.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import app.payment.qr.PaymentUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.databinding.FragmentCrbAdditionalInfoBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.ui.PaymentTooltipBottomSheet;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import constants.PaymentConstants;
import navigation2.DashboardView;
import crb.viewmodel.CrbAdhocViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The view-model and binding type parameters tie this screen to CrbAdhocViewModel and the
 * generated FragmentCrbAdditionalInfoBinding.
 */
public class CRBAdditionalInformationFragment extends PaymentBaseFragment<CrbAdhocViewModel, FragmentCrbAdditionalInfoBinding> {
    /**
     * Read from the "PreConfirmation" argument and passed on in the Next bundle. When
     * accountDetails or its payee response is null, updateAdditionalInformation stores the entered
     * values here.
     */
    protected PaymentPreConfirmationData preConfirmation;

    /**
     * Used only by getViewModel, which builds a new CrbAdhocViewModel from it on every call.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;

    @Inject
    IKeyValueStore keyValueStore;

    /**
     * Set in onCreateView; every view access goes through it, so the methods that touch views must
     * run after onCreateView.
     */
    FragmentCrbAdditionalInfoBinding binding;
    /**
     * Set by setViewModel or by getViewModel; the last call decides which instance the observers
     * and content lookups use.
     */
    private CrbAdhocViewModel viewModel;
    /**
     * Lower bound for isLengthInRange, set from a MinLength config and otherwise 0.
     */
    private int minLength;
    /**
     * Upper bound for isLengthInRange, set in applyMaxLengthFilter. If no MaxLength config arrives
     * it stays 0, so any non-empty entry fails the range check.
     */
    private int maxLength;
    protected String disclaimer;
    protected String errNoInputText;
    /**
     * Chooses between the views whose names end in Refresh and the others in every method that
     * reads, shows or styles a field.
     */
    protected boolean refreshFlow;
    protected boolean instantTransferSupported;
    protected InternalPayeeDomesticPayeeAccountDetailsResponse accountDetails;
    private String fromPage;
    private SaveAdhocPayeeNameModel savePayeeModel;
    /**
     * From the "crbFlowType" argument; initView sets up fields only for 5 and 2, and other values
     * just wire the listeners.
     */
    private int flowType;
    /**
     * Built by showTooltip in the refresh flow and shown by showActiveDialog; it stays null until
     * a Disclaimer config arrives.
     */
    private PaymentTooltipBottomSheet tooltipDialog;
    /**
     * The non-refresh counterpart of tooltipDialog, likewise null until a Disclaimer config
     * arrives.
     */
    private CitiBottomSheet tooltipSheet;
    private CRBFxResponse preprocessResponse;
    private String paymentMethodKey;
    /**
     * When true, updateAdditionalInformation does nothing, the routing code is prefilled into the
     * active field, the inline disclaimer is shown and the field text goes out as
     * "crbclearingcode".
     */
    private boolean instantTransferValidated = false;

    /**
     * Returns the inner edit text of whichever information field the current flow shows.
     */
    private AppCompatEditText getActiveEditText() {
        return refreshFlow
                ? binding.editCrbAdditionalInformationRefresh.getEditText()
                : binding.editCrbAdditionalInformation.getEditText();
    }

    private boolean isAddressIncomplete() {
        return accountDetails != null
                && accountDetails.getPayeeDetailsResponse() != null
                && accountDetails.getPayeeDetailsResponse().getAccountDetails() != null
                && (accountDetails.getPayeeDetailsResponse().getAccountDetails().getPayeeAddress() == null
                || TextUtils.isEmpty(accountDetails.getPayeeDetailsResponse().getAccountDetails().getPayeeAddress().getAddressLine1())
                || TextUtils.isEmpty(accountDetails.getPayeeDetailsResponse().getAccountDetails().getPayeeAddress().getAddressLine2())
                || TextUtils.isEmpty(accountDetails.getPayeeDetailsResponse().getAccountDetails().getPayeeAddress().getAddressLine3()));
    }

    private boolean hasPayeeDetails() {
        // Callers in updateAdditionalInformation check getPayeeDetailsResponse for null before
        // calling this.
        return accountDetails != null && accountDetails.getPayeeDetailsResponse().getPayeeDetails() != null;
    }

    /**
     * Whitespace-only text counts as blank: "   " gives true.
     */
    private boolean isBlankText(Editable editable) {
        return editable.toString().trim().isEmpty();
    }

    /**
     * Only the first config whose key is "Prefix" counts. The match is contains, not startsWith:
     * prefix "12" matches account "0012345". A null list, or a list with no Prefix entry, gives
     * false.
     */
    private boolean matchesPrefix(List<PaymentsRuleConfig.FieldConfig> configs,
                                  String accountNumber) {
        if (configs == null) return false;
        for (PaymentsRuleConfig.FieldConfig config : configs) {
            if (TextUtils.equals(config.getKey(), "Prefix")) {
                return accountNumber.contains(config.getValue());
            }
        }
        return false;
    }

    /**
     * Both ends are inclusive: with min 3 and max 10, lengths 3 and 10 pass and 11 fails.
     */
    private boolean isLengthInRange(int length) {
        return minLength <= length && maxLength >= length;
    }

    /**
     * Shows the tooltip built for the current flow; it does nothing if showTooltip has not built
     * one yet.
     */
    private void showActiveDialog() {
        if (refreshFlow) {
            if (tooltipDialog != null) tooltipDialog.show();
        } else {
            if (tooltipSheet != null) tooltipSheet.show();
        }
    }

    /**
     * Click handler for the info icon on the non-refresh field.
     */
    private void onInfoIconClickedPrimary(View v) {
        hideKeyboardAndShowDialog(v);
    }

    /**
     * Click handler for the info icon on the refresh field; it behaves the same as the primary
     * handler.
     */
    private void onInfoIconClickedRefresh(View v) {
        hideKeyboardAndShowDialog(v);
    }

    private static void dismissOnCancel(PaymentTooltipBottomSheet tooltip, DialogInterface dialog) {
        tooltip.dismiss();
    }

    private static void dismissOnButton(PaymentTooltipBottomSheet tooltip) {
        tooltip.dismiss();
    }

    private static void dismissSheet(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    /**
     * The caller must set arguments before the fragment starts, because onActivityCreated reads
     * getArguments without a null check.
     */
    public static CRBAdditionalInformationFragment newInstance() {
        return new CRBAdditionalInformationFragment();
    }

    /**
     * Builds the reference as prefix + entered text + suffix whenever the prefix is non-empty. For
     * example, "ABC" + "123" + ". " gives "ABC123. ". It then writes the address and reference
     * into the payee details if present, otherwise into the account details, or into
     * preConfirmation when no payee response exists.
     */
    private void updateAdditionalInformation(String addressLine1, String integraFTRef, String prefix, String suffix) {

        // In the validated flow the field holds the routing code, which travels separately as
        // "crbclearingcode", so nothing is stored here.
        if (instantTransferValidated) {
            return;
        }

        // In the refresh flow an empty entry stays empty, so a bare prefix with its suffix is
        // never stored.
        if (!TextUtils.isEmpty(prefix)
                && (!refreshFlow || !TextUtils.isEmpty(integraFTRef))) {
            integraFTRef = prefix + integraFTRef + suffix;
        }

        if (accountDetails != null
                && accountDetails.getPayeeDetailsResponse() != null) {

            if (hasPayeeDetails()) {

                if (accountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeAddress() != null
                        && (!refreshFlow || !TextUtils.isEmpty(addressLine1))) {
                    accountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeAddress().setAddressLine1(addressLine1);
                } else if (viewModel.isHkdVpPayment()
                        && !TextUtils.isEmpty(addressLine1)
                        && accountDetails.getPayeeDetailsResponse().getPayeeDetails() != null) {

                    InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress address =
                            new InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress();
                    address.setAddressLine1(addressLine1);
                    accountDetails.getPayeeDetailsResponse().getPayeeDetails().setPayeeAddress(address);
                }

                // Always written in this branch, including the empty string that the back button
                // passes.
                accountDetails.getPayeeDetailsResponse().getPayeeDetails().setAdditionalInformation(integraFTRef);

            } else {

                // Account-details branch: used when the payee response has no payee-details
                // object.
                if (accountDetails.getPayeeDetailsResponse().getAccountDetails().getPayeeAddress() != null
                        && (!refreshFlow || !TextUtils.isEmpty(addressLine1))) {
                    accountDetails.getPayeeDetailsResponse().getAccountDetails().getPayeeAddress().setAddressLine1(addressLine1);
                }

                if (accountDetails.getPayeeDetailsResponse() != null
                        && accountDetails.getPayeeDetailsResponse().getAccountDetails() != null) {

                    // The routing code is appended after the reference, not placed before it:
                    // "ABC123. " + "XYZ" gives "ABC123. XYZ".
                    String existingPrefix =
                            accountDetails.getPayeeDetailsResponse().getAccountDetails().getRoutingCode();

                    if (!TextUtils.isEmpty(existingPrefix)) {
                        integraFTRef = integraFTRef + existingPrefix;
                    }

                    // The refresh flow stores the result in additionalDetails, the other flow in
                    // additionalInformation.
                    if (!refreshFlow) {
                        accountDetails.getPayeeDetailsResponse().getAccountDetails().setAdditionalInformation(integraFTRef);
                    } else {
                        accountDetails.getPayeeDetailsResponse().getAccountDetails().setAdditionalDetails(integraFTRef);
                    }
                }
            }

        } else {
            // Replaces any earlier addition-information object on preConfirmation. No routing code
            // is appended on this path.
            PaymentPreConfirmationData.CRBAdditionInformation additionInformation =
                    new PaymentPreConfirmationData.CRBAdditionInformation();
            additionInformation.setAddress(addressLine1);
            additionInformation.setAdditionalInformation(integraFTRef);
            preConfirmation.setCrbAdditionInformation(additionInformation);
        }
    }

    /**
     * Acts only when validated and a routing code exists. It expects accountDetails and its payee
     * response to be non-null in that case. buildKey combines the code with the prefix and suffix
     * gathered by applyFieldConfigs.
     */
    private void applyRouteCodeText(String prefix, String suffix) {
        if (instantTransferValidated
                && accountDetails.getPayeeDetailsResponse().getAccountDetails() != null
                && !TextUtils.isEmpty(accountDetails.getPayeeDetailsResponse().getAccountDetails().getRoutingCode())) {
            String routeCodeText = viewModel.buildKey(accountDetails.getPayeeDetailsResponse().getAccountDetails().getRoutingCode(), prefix, suffix);
            getActiveEditText().setText(routeCodeText);
            if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
                // The description is always set on the non-refresh field's icon, whichever field
                // is active.
                binding.editCrbAdditionalInformation.getRightImageView().setContentDescription(viewModel.getWorldlinkText("A11y_CRB250_RouteCodeToolTip"));
            }
        }
    }

    /**
     * Handles every config in a single pass. Because MaxLength replaces all the field's filters,
     * an UPPER CaseConversion listed before MaxLength is dropped and one listed after it is kept.
     * Prefix and suffix both start from the same default constant.
     */
    private void applyFieldConfigs(ArrayList<PaymentsRuleConfig.FieldConfig> configs) {
        String preFix = PaymentConstants.DefaultStrings.defaultPrefix;
        String suffix = PaymentConstants.DefaultStrings.defaultPrefix;
        for (PaymentsRuleConfig.FieldConfig config : configs) {
            if (TextUtils.equals(config.getKey(), "Label")) {
                if (refreshFlow) {
                    // The text comes from the content map under the config's value, falling back
                    // to the config's label.
                    binding.editCrbAdditionalInformationRefresh.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", config.getValue(), viewModel.contentMap, config.getLabel()));
                } else {
                    String label = PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", config.getValue(), viewModel.contentMap, config.getLabel());
                    binding.editCrbAdditionalInformation.setFloatingLabelText(label);
                }
                // Fills the [RCODE] placeholder in the tooltip text with the field label. For
                // example, "About [RCODE]" with label "Sort code" becomes "About Sort code".
                if (mAccessibilityManager.isEnabled()) {
                    String routeCodeText = PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", config.getValue(), viewModel.contentMap, config.getLabel());
                    String toolTipText = PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "A11y_CRBAdhoc300_RoutingCodeFieldToolTip", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultRouteCode);
                    binding.editCrbAdditionalInformation.getRightImageView().setContentDescription(toolTipText.replace("[RCODE]", routeCodeText));
                }
            }
            // The prefix is also kept as the view's tag, and putAdditionalInformation reads it
            // back from there when Next is pressed.
            if (TextUtils.equals(config.getKey(), "Prefix")) {
                preFix = config.getValue();
                if (refreshFlow) {
                    binding.editCrbAdditionalInformationRefresh.setTag(config.getValue());
                } else {
                    binding.editCrbAdditionalInformation.setTag(config.getValue());
                }
            }
            if (TextUtils.equals(config.getKey(), "Suffix")) {
                suffix = config.getValue();
            }
            if (TextUtils.equals(config.getKey(), "MaxLength")) {
                // Integer.parseInt throws NumberFormatException on a non-numeric value.
                // getPrefixFromConfigs returns null here, so the default character set applies.
                applyMaxLengthFilter(Integer.parseInt(config.getValue()), getPrefixFromConfigs(configs), getActiveEditText());
            }
            if (TextUtils.equals(config.getKey(), "MinLength")) {
                minLength = Integer.parseInt(config.getValue());
            }
            if (TextUtils.equals(config.getKey(), "ErrNoInput")) {
                // Shown by the information field's text watcher when the length falls outside the
                // range.
                errNoInputText = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", config.getValue(), viewModel.contentMap, config.getLabel());
            }
            if (TextUtils.equals(config.getKey(), "Disclaimer")) {
                disclaimer = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", config.getValue(), viewModel.contentMap, config.getLabel());
                // Builds the tooltip right away; a later Disclaimer entry rebuilds it and replaces
                // the earlier one.
                showTooltip();
            }
            if (instantTransferSupported) {
                // Case conversion applies only when the "isCRBInstantTransferSupported" argument
                // was true.
                if (TextUtils.equals(config.getKey(), "CaseConversion")) {
                    applyCaseConversion(config.getValue(), getActiveEditText());
                }
            }
            if (instantTransferValidated) {
                // The inline disclaimer is set only on the non-refresh field.
                if (TextUtils.equals(config.getKey(), "InlineDisclaimer")) {
                    binding.editCrbAdditionalInformation.isShowDescription(true);
                    binding.editCrbAdditionalInformation.setDescription(PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", config.getValue(), viewModel.contentMap, config.getLabel()));
                }
            }
        }
        // Runs after the loop so the prefix and suffix reflect the last matching entries.
        applyRouteCodeText(preFix, suffix);
    }


    private void updateAccessibilityDescriptions() {
        // Sets the back and next descriptions only while accessibility is on, and does nothing if
        // the manager is absent.
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            binding.headerLayout.getHeaderLeftActionIcon().setContentDescription(viewModel.getAdhocText("A11y_CRBAdhoc300_Back"));
            binding.crbNextArrowButton.getNextButton().setContentDescription(viewModel.getAdhocText("A11y_CRBAdhoc300_NextArrow"));
        }
    }

    /**
     * Shows the address field for the current flow and hides the other one, so exactly one address
     * field is visible.
     */
    private void showAddressField() {
        if (refreshFlow) {
            binding.editCrbAdditionalAddressRefresh.setVisibility(View.VISIBLE);
            binding.editCrbAdditionalAddress.setVisibility(View.GONE);
        } else {
            binding.editCrbAdditionalAddress.setVisibility(View.VISIBLE);
            binding.editCrbAdditionalAddressRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showAddressField, for the information field.
     */
    private void showInformationField() {
        if (refreshFlow) {
            binding.editCrbAdditionalInformationRefresh.setVisibility(View.VISIBLE);
            binding.editCrbAdditionalInformation.setVisibility(View.GONE);
        } else {
            binding.editCrbAdditionalInformation.setVisibility(View.VISIBLE);
            binding.editCrbAdditionalInformationRefresh.setVisibility(View.GONE);
        }
    }

    private void loadFieldConfigs() {
        // The observer is registered only when a country code is present or the payment method is
        // empty; otherwise the field setup is skipped entirely.
        if (!TextUtils.isEmpty(preConfirmation.getCountryCode()) || TextUtils.isEmpty(preConfirmation.getPaymentMethod())) {
            viewModel.getFieldConfigs().observe(this, new Observer<ArrayList<PaymentsRuleConfig.FieldConfig>>() {
                @Override
                public void onChanged(ArrayList<PaymentsRuleConfig.FieldConfig> configs) {
                    if (configs != null) {
                        if (!TextUtils.isEmpty(preConfirmation.getPayeeAccountNumber())
                                && matchesPrefix(configs, preConfirmation.getPayeeAccountNumber())) {
                            binding.editCrbAdditionalInformation.setVisibility(View.GONE);
                            binding.editCrbAdditionalInformationRefresh.setVisibility(View.GONE);
                            return;
                        }

                        if (!TextUtils.isEmpty(preConfirmation.getPayeeAccountNumber())
                                && !matchesPrefix(configs, preConfirmation.getPayeeAccountNumber())) {
                            showInformationField();
                            applyFieldConfigs(configs);
                            return;
                        }

                        if (TextUtils.isEmpty(preConfirmation.getPayeeAccountNumber())) {
                            showInformationField();
                            applyFieldConfigs(configs);
                        }

                    } else {
                        // A null config list hides both information fields.
                        binding.editCrbAdditionalInformation.setVisibility(View.GONE);
                        binding.editCrbAdditionalInformationRefresh.setVisibility(View.GONE);
                    }
                }
            });
            // Triggers the lookup whose result reaches onChanged above, using the country, method,
            // type and instant flag from preConfirmation.
            viewModel.filterFieldConfigs(preConfirmation.getCountryCode(), preConfirmation.getPaymentMethod(), preConfirmation.getPaymentType(), preConfirmation.isInstantPayment());
        }
    }

    /**
     * Closes the keyboard and shows the dialog 100 ms later. The no-argument Handler posts to the
     * calling thread's looper, which is the main thread for a click.
     */
    protected void hideKeyboardAndShowDialog(View v) {
        KeyboardListener.forceCloseKeyboard(v);
        new Handler().postDelayed(() -> showActiveDialog(), 100);
    }

    /**
     * Returns null here, which makes applyMaxLengthFilter fall back to its default character set.
     */
    protected String getPrefixFromConfigs(ArrayList<PaymentsRuleConfig.FieldConfig> configs) {
        return null;
    }

    /**
     * Pushes the review screen under the "payTransfer" tag.
     */
    protected void navigateToConfirmReview(Bundle bundle) {
        navigator.pushFragment(bundle, CRBConfirmReviewScreen.newInstance(), CRBConfirmReviewScreen.class, "payTransfer");
    }

    /**
     * Reads the address, the entry and the prefix tag (an empty string if unset) from the current
     * flow's views and uses ". " as the suffix. The results go into accountDetails or
     * preConfirmation, which the Next handler parcels after this call.
     */
    protected void putAdditionalInformation(Bundle bundle) {
        if (refreshFlow) {
        updateAdditionalInformation(
                    binding.editCrbAdditionalAddressRefresh.getEditText().getText().toString(),
                    binding.editCrbAdditionalInformationRefresh.getEditText().getText().toString(),
                    binding.editCrbAdditionalInformationRefresh.getTag() != null ? binding.editCrbAdditionalInformationRefresh.getTag().toString() : "",
                    ". ");

        } else {
        updateAdditionalInformation(
                    binding.editCrbAdditionalAddress.getEditText().getText().toString(),
                    binding.editCrbAdditionalInformation.getEditText().getText().toString(),
                    binding.editCrbAdditionalInformation.getTag() != null ? binding.editCrbAdditionalInformation.getTag().toString() : "",
                    ". ");
        }
    }

    protected void applyCaseConversion(String caseString, AppCompatEditText editText) {
        // Only "UPPER" changes anything; other values leave the filters as they are. A null value
        // makes the String switch throw NullPointerException.
        switch (caseString) {
            case "UPPER":
                // Copies the existing filters and appends AllCaps, so any length and character
                // filters already set stay in force.
                InputFilter[] editFilters2 = editText.getFilters();
                InputFilter[] editNewFilters2 = new InputFilter[editFilters2.length + 1];
                System.arraycopy(editFilters2, 0, editNewFilters2, 0, editFilters2.length);
                editNewFilters2[editFilters2.length] = new InputFilter.AllCaps();
                editText.setFilters(editNewFilters2);
                break;
        }
    }

    /**
     * Records len as maxLength and replaces all of the field's filters, including any AllCaps
     * added earlier.
     */
    protected void applyMaxLengthFilter(int len, String allowedCharset, AppCompatEditText editText) {
        if (TextUtils.isEmpty(allowedCharset)) allowedCharset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ,.-@#*''/";

        maxLength = len;

        String allowedStr = allowedCharset;
        InputFilter letterLimitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // drops the input when its last character is not in the allowed set
                if (!TextUtils.isEmpty(source)) {
                    // Only the last character of the inserted text is checked. Typing "$" is
                    // dropped, but pasting "a$b" is accepted because "b" is in the set.
                    String newLetter = source.toString().substring(end - 1, end);
                    if (!allowedStr.contains("" + newLetter)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The length filter comes first in the array, so it trims the insertion before the
        // character check sees it.
        InputFilter lengthFilter = new InputFilter.LengthFilter(len);

        editText.setFilters(new InputFilter[]{lengthFilter, letterLimitFilter});
    }

    /**
     * Builds the tooltip but does not show it; showActiveDialog shows it when the info icon is
     * tapped.
     */
    protected void showTooltip() {
        if (refreshFlow) {
            PaymentTooltipBottomSheet tooltip = new PaymentTooltipBottomSheet(getActivity(), disclaimer, "");
            tooltip.setCanceledOnTouchOutside(true);
            tooltip.setOnCancelListener(dialog -> dismissOnCancel(tooltip, dialog));
            tooltip.setDismissListener(() -> dismissOnButton(tooltip));
            tooltipDialog = tooltip;
        } else {
            CitiBottomSheet sheet = new CitiBottomSheet(getContext());
            // The close button label comes from the content map and defaults to "Close".
            sheet.createBottomSheet("TOOLTIP", disclaimer, "", -1, "", PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Lbl_P2PAdhoc300_closed", viewModel.contentMap, "Close"));
            sheet.setSecondaryButtonClickListener(v -> dismissSheet(sheet, v));
            tooltipSheet = sheet;
        }
    }

    /**
     * Lets a caller supply the view model instead of building it through the factory.
     */
    public void setViewModel(CrbAdhocViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Creates a new instance on every call and overwrites the field with it.
        viewModel = viewModelFactory.create(CrbAdhocViewModel.class);
        return viewModel;
    }

    /**
     * Runs on each moduleLoaded emission, after the binding exists. The title set here is replaced
     * later by setPaymentRefreshChanges in the refresh flow.
     */
    protected void initView() {
        binding.headerLayout.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Lbl_CRBAdhoc300_Additional_Information", viewModel.contentMap, "Additional Information"));
        switch (flowType) {
            case 5:
                // The address field appears only in the non-refresh flow, when the address is
                // incomplete and the transfer is not yet validated.
                if (!refreshFlow && isAddressIncomplete() && !instantTransferValidated) {
                    showAddressField();
                } else {
                    binding.editCrbAdditionalAddress.setVisibility(View.GONE);
                    binding.editCrbAdditionalAddressRefresh.setVisibility(View.GONE);
                }
                loadFieldConfigs();
                break;
            case 2:
                // Flow 2 needs the payee's country code. It always shows the address field and
                // filters configs for the "SWIFT" method with instant set to false.
                if (accountDetails != null && !TextUtils.isEmpty(accountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeCountryCode())) {
                    showAddressField();
                    viewModel.getFieldConfigs().observe(this, new Observer<ArrayList<PaymentsRuleConfig.FieldConfig>>() {
                        @Override
                        public void onChanged(ArrayList<PaymentsRuleConfig.FieldConfig> configs) {
                            if (configs != null) {
                                showInformationField();
                                applyFieldConfigs(configs);
                            } else {
                                binding.editCrbAdditionalInformation.setVisibility(View.GONE);
                                binding.editCrbAdditionalInformationRefresh.setVisibility(View.GONE);
                            }
                        }
                    });
                    viewModel.filterFieldConfigs(accountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeCountryCode(), "SWIFT", preConfirmation.getPaymentType(), false);
                } else {
                    binding.editCrbAdditionalInformation.setVisibility(View.GONE);
                    binding.editCrbAdditionalInformationRefresh.setVisibility(View.GONE);
                }
                break;
        }

        binding.headerLayout.getHeaderLeftActionIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateAdditionalInformation( "", "", "","");
                navigator.popBackStack();
            }
        });
        // Next starts enabled only when the transfer is validated and the active field already
        // holds text, such as a prefilled routing code.
        binding.crbNextArrowButton.setEnabled(instantTransferValidated && !TextUtils.isEmpty(getActiveEditText().getText()));
        binding.crbNextArrowButton.setNextButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either flow's fields may have focus, so the keyboard is hidden for all four.
                hideKeyboard(binding.editCrbAdditionalAddress);
                hideKeyboard(binding.editCrbAdditionalInformation);
                hideKeyboard(binding.editCrbAdditionalInformationRefresh);
                hideKeyboard(binding.editCrbAdditionalAddressRefresh);
                Bundle data = new Bundle();
                data.putBoolean("isFromPaymentRefreshFlow", refreshFlow);
                data.putParcelable("PreConfirmation", preConfirmation);
                data.putParcelable("crbPreprocessResponse", preprocessResponse);
                // Must run before accountDetails is put into the bundle, so the parcel carries the
                // values just written.
                putAdditionalInformation(data);
                data.putParcelable("p2pAccountDetails", accountDetails);
                data.putString("PAYMENT_METHOD_KEY", paymentMethodKey);
                data.putBoolean("isCRBInstantTransferValidated", instantTransferValidated );

                if (instantTransferValidated) {
                    // A null field text is sent as "".
                    data.putString("crbclearingcode", getActiveEditText().getText() != null ? getActiveEditText().getText().toString(): "");
                }

                // The "fromPage" value read in onActivityCreated sends the save-payee path to
                // SavePayeeFragment with the saved model.
                if (fromPage.equals("fromSavePayee")) {
                    data.putParcelable("crb_adhoc_data", savePayeeModel);
                    navigator.pushFragment(data, SavePayeeFragment.newInstance(), SavePayeeFragment.class, "payTransfer");
                } else {
                    navigateToConfirmReview(data);
                }
            }
        });

        // Only the non-refresh address field is watched. This watcher and the information watcher
        // both set the Next state, and whichever runs last decides it.
        binding.editCrbAdditionalAddress.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !isBlankText(s)) {
                    binding.crbNextArrowButton.setEnabled(true);
                } else {
                    binding.crbNextArrowButton.setEnabled(false);
                }
            }
        });

        getActiveEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables Next without showing an error; an out-of-range length shows
                // errNoInputText.
                if (!TextUtils.isEmpty(s)) {
                    if (isLengthInRange(s.length())) {
                        binding.crbNextArrowButton.setEnabled(true);
                        if (refreshFlow) {
                            binding.editCrbAdditionalInformationRefresh.hideError();
                        } else {
                            binding.editCrbAdditionalInformation.hideError();
                        }
                    } else {
                        binding.crbNextArrowButton.setEnabled(false);
                        if (refreshFlow) {
                            binding.editCrbAdditionalInformationRefresh.setFlErrorText(errNoInputText);
                        } else {
                            binding.editCrbAdditionalInformation.setFlErrorText(errNoInputText);
                        }
                    }

                } else {
                    binding.crbNextArrowButton.setEnabled(false);
                }
            }
        });

        binding.editCrbAdditionalInformation.setRightActionIconOnClickListener(view -> onInfoIconClickedPrimary(view));
        binding.editCrbAdditionalInformationRefresh.setRightActionIconOnClickListener(view -> onInfoIconClickedRefresh(view));

        // Refresh styling runs after the listeners so its header title overrides the one set at
        // the top.
        if (refreshFlow) {
            setPaymentRefreshChanges();
        }
        updateAccessibilityDescriptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // blockingGet waits on the calling thread for the stored value. The "" default keeps the
        // later equals calls from receiving null.
        fromPage = keyValueStore.retrieveString("fromPage", "").blockingGet();
        // getArguments is used without a null check, so the fragment needs arguments.
        refreshFlow = bundle.getBoolean("isFromPaymentRefreshFlow", false);
        preConfirmation = bundle.getParcelable("PreConfirmation");
        preprocessResponse = bundle.getParcelable("crbPreprocessResponse");
        accountDetails = bundle.getParcelable("p2pAccountDetails");
        paymentMethodKey = bundle.getString("PAYMENT_METHOD_KEY");
        flowType = bundle.getInt("crbFlowType");
        instantTransferValidated = bundle.getBoolean("isCRBInstantTransferValidated", false);
        instantTransferSupported = bundle.getBoolean("isCRBInstantTransferSupported", false);
        if(fromPage.equals("fromSavePayee")) {
            savePayeeModel = bundle.getParcelable("crb_adhoc_data");
        }
        // Each emission binds the view model and runs initView again, which registers new
        // listeners and observers each time.
        viewModel.moduleLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean moduleLoaded) {
                binding.setViewModel(viewModel);
                initView();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls set the soft-input mode on the hosting activity's window, so they affect the
        // whole screen and not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCrbAdditionalInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Restyles the screen for the refresh flow. Dimension values are cast to int, which drops any
     * fractional pixels.
     */
    protected void setPaymentRefreshChanges() {
        int paddingZero = (int) getResources().getDimension(com.renvetro.mobile.payment.AppResources.dimen.size0dp);
        int paddingleftRight = (int) getResources().getDimension(com.renvetro.mobile.payment.AppResources.dimen.size15dp);
        int iconHeight = (int) getResources().getDimension(com.renvetro.mobile.payment.AppResources.dimen.size20dp);

        /* confirmation text */
        binding.confirmationText.setVisibility(View.VISIBLE);
        binding.confirmationText.setText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", "lbl_Disclaimer_AdditionalFields", viewModel.contentMap, ""));

        /* backgrounds, header text and icon */
        if (getContext() != null) {
            binding.rlParentParent.setBackgroundColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.payment.AppResources.color.refresh_bg_color));
            binding.rlParent.setBackgroundColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.payment.AppResources.color.refresh_bg_color));
            binding.llWlParent.setBackgroundColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.payment.AppResources.color.refresh_bg_color));
            binding.headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.payment.AppResources.color.refresh_bg_color));
            binding.headerLayout.setHeaderIconColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.payment.AppResources.color.refresh_text_color));
            binding.headerLayout.setHeaderTextColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.payment.AppResources.color.refresh_text_color));
        }
        binding.rlParent.setPadding(paddingleftRight, paddingZero, paddingleftRight, paddingZero);
        binding.headerLayout.setChangeIconColor(true);
        binding.headerLayout.setHeaderLeftActionIconID(com.renvetro.mobile.payment.AppResources.drawable.ic_back_chevron);
        binding.headerLayout.setViewSeperator(0);
        // Changes only the back icon's height to the 20dp dimension and leaves its width as it
        // was.
        ViewGroup.LayoutParams layoutParams = binding.headerLayout.getHeaderLeftActionIcon().getLayoutParams();
        layoutParams.height = iconHeight;
        binding.headerLayout.getHeaderLeftActionIcon().setLayoutParams(layoutParams);

        binding.headerLayout.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", "Hdr_CRB250_AddInfo", viewModel.contentMap, "Payee details"));
        //button
        binding.crbNextArrowButton.getNextButton().setBackgroundResource(com.renvetro.mobile.payment.AppResources.drawable.citi_next_btn_selector_payment);
    }
}
