/*
 * Shows the outcome of saving a payee: a confirmation with the payee's details, or an error panel
 * when the saved model carries a non-empty payee number. onViewCreated reads the payee model from
 * the arguments first and then observes the ViewModel's LiveData. Each non-null PayeeLabels runs
 * bindSummary and then refreshPayeeDetails. Detail rows follow an ordered list of rule keys from
 * the ViewModel, and each row is wrapped in its own CardView. Both the header action and the
 * make-transfer button leave through navigateBack, which chooses a deep link from getPaymentLimit.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.payment.qr.PaymentAnalytics;
import constants.PaymentConstants;
import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;
import app.payment.p2p.AddPayeeConfirmationViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.FragmentSavePayeeConfirmationBinding;
import com.renvetro.mobile.payment.pay.data.model.PayeeLabels;
import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SavePayeeSummaryFragment extends CommonBaseFragment {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;
    /**
     * Only used in readArguments, to delete the "fromPage" entry.
     */
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    protected AnalyticsTracker analytics;

    private FragmentSavePayeeConfirmationBinding binding;
    private AddPayeeConfirmationViewModel viewModel;
    /**
     * Parcelable read from the "ConfirmationData" argument. It stays null when the fragment has no
     * arguments.
     */
    private SaveAdhocPayeeNameModel payeeModel;
    private LinearLayout container;
    /**
     * Latest non-null labels delivered by the LiveData. Every bind method reads its text from
     * here.
     */
    private PayeeLabels summary;

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Each call asks the factory for a ViewModel and caches it in viewModel, which
        // onCreateView binds and every other method reads.
        viewModel = viewModelFactory.create(AddPayeeConfirmationViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSavePayeeConfirmationBinding.inflate(inflater, container, false);
        // Binds whatever viewModel holds at this point, so getViewModel must already have run for
        // the layout to see the ViewModel.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before observing so that payeeModel is set when the first labels trigger
        // bindSummary.
        readArguments();
        observeSummary();
    }

    /**
     * Binds the confirmation title and header actions, or the error state when
     * the save failed.
     */
    private void bindSummary() {
        // Must be set before refreshPayeeDetails, which onChanged calls next and which toggles
        // this container and appends rows to it.
        container = binding.ruleOrderBasedLyt;

        String done = summary.getTxtDone();
        String payeeName = viewModel.getPayeeName(payeeModel);
        // Fills the resource format string with descriptionOne, the payee name from the ViewModel
        // and descriptionTwo, in that order.
        String message = String.format(getString(AppResources.string.four_str_format_with_new_line),
                summary.getDescriptionOne(), payeeName, summary.getDescriptionTwo());
        // Uses the default string when the formatted message comes out empty.
        binding.confirmationView.setTitleText(!TextUtils.isEmpty(message) ? message : PaymentConstants.DefaultStrings.defaultValue);
        binding.headerLayout.setHeaderRightActionText(done);
        binding.headerLayout.setRightTextOnClickListener(this::onRightActionClick);
        binding.btnMakeATransfer.setOnClickListener(this::onMakeTransferClick);
        // A non-empty payee number switches to the error state. That number serves as the status
        // key for viewModel.getTitle and getMessage, and the content and make-transfer button are
        // hidden.
        if (payeeModel != null && !TextUtils.isEmpty(payeeModel.getPayeeNumber())) {
            // Logs the failure with the payment type and the status message for this key.
            analytics.trackLinkWithData("save_payee_unsuccessful", PaymentAnalytics.getSharedInstance().errorEvents(payeeModel.getPaymentLimit(), viewModel.getMessage(payeeModel.getPayeeNumber())));
            binding.contentHolder.setVisibility(View.GONE);
            binding.btnMakeATransfer.setVisibility(View.GONE);
            binding.errorInclude.setVisibility(View.VISIBLE);
            ((TextView) binding.errorInclude.findViewById(AppResources.ViewIds.paymentStatus)).setText(viewModel.getTitle(payeeModel.getPayeeNumber()));
            ((TextView) binding.errorInclude.findViewById(AppResources.ViewIds.paymentStatusDesc)).setText(viewModel.getMessage(payeeModel.getPayeeNumber()));
            // Only this status string tints the error icon blue; with any other status the icon's
            // filter is left untouched.
            if(payeeModel.getPayeeNumber().equals("addPayeePendingReview")){
                ((ImageView) binding.errorInclude.findViewById(AppResources.ViewIds.transactionErrorImg)).setColorFilter(ContextCompat.getColor(getContext(), AppResources.color.blue));
            }
            setErrorAccessibility(summary.getButtonText(), viewModel.getTitle(payeeModel.getPayeeNumber()));
        } else {
            // Passes the payee-added text as the parent description and the full formatted message
            // for the title view.
            setConfirmationAccessibility(summary.getButtonText(), summary.getPayeeAddedSuccessText(), message);
        }
    }

    private void bindPayeeRow(LinearLayout row, String label, String value) {
        // By the time this returns early, addDetailRow has already attached the card, because it
        // runs as an argument. An empty value therefore leaves a card with the layout's own text.
        if (row == null || TextUtils.isEmpty(value)) {
            return;
        }
        ((TextView) row.findViewById(AppResources.ViewIds.txt_payee_lbl)).setText(label);
        ((TextView) row.findViewById(AppResources.ViewIds.txt_payee_value)).setText(value);
    }

    /**
     * Rule IDs determine which detail rows are shown and in what order.
     */
    private void refreshPayeeDetails() {
        // Returns quietly when labels arrive before a payee model exists, for example when the
        // fragment was created without arguments.
        if (viewModel == null || payeeModel == null || summary == null) {
            return;
        }
        // The ViewModel decides from the payment type whether the detail section shows at all.
        // When it is hidden, no rows are built.
        boolean display = viewModel.hasPayeeNames(payeeModel.getPaymentLimit());
        setContainerVisible(display);
        if (display) {
            addDetailRows(viewModel.getPayeeNames(payeeModel.getPaymentLimit()));
        }
    }

    /**
     * Adds one detail row per rule key; unknown keys are skipped.
     */
    private void addDetailRows(List<String> payeeRules) {
        // Rows are appended in list order, so the ViewModel's list fixes the on-screen order. A
        // key without a case adds nothing, and a null key makes the String switch throw
        // NullPointerException.
        for (String rule : payeeRules) {
            switch (rule) {
                // Each case pairs a label from summary with a model getter whose name differs from
                // the label; here the beneficiary name comes from getPayeeAddress.
                case "payeeBeneficiaryName":
                    bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getBeneficiaryNameLbl(),
                            payeeModel.getPayeeAddress());
                    break;
                case "payeeBankName":
                    bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getBankLbl(),
                            payeeModel.getPayeeType());
                    break;
                case "payeeAccountNumber":
                    bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getAccountNumberLbl(),
                            payeeModel.getPayeeAddressLine());
                    break;
                case "payeeAddress":
                    // For a hybrid address only a trusted payee gets a row, labelled as hybrid and
                    // filled from getPayeeCategory. An untrusted payee gets no card at all. A
                    // non-hybrid address is shown from getPayeeMobile.
                    if (viewModel.isHybridAddress(payeeModel.getPaymentLimit(), true)) {
                        if(payeeModel.isTrusted()){
                            bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getLblHybridAddress(),
                                    payeeModel.getPayeeCategory());                        }
                    } else {
                        bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getAddressLbl(),
                                payeeModel.getPayeeMobile());
                    }
                    break;
                case "payeeNickName":
                    bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getSavePayeeName(),
                            payeeModel.getPayeeAccount());
                    break;
                case "payeeCountry":
                    bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getCountryLbl(),
                            payeeModel.getPayeeRelation());
                    break;
                case "currency":
                    bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent), summary.getLblCurrency(),
                            payeeModel.getBeneficiaryCode());
                    break;
                case "recipientDetails":
                    // Uses the recipient layout and its own inner container id instead of the
                    // plain detail row.
                    LinearLayout recipientView = addDetailRow(AppResources.layout.layout_non_refresh_recipient_details, AppResources.ViewIds.ll_recepient_origna);
                    bindRecipientDetails(recipientView);
                    break;
                case "transferPurpose":
                    // This case and the next check the value before adding a row, so no card is
                    // created when the text is empty.
                    if (payeeModel != null && !TextUtils.isEmpty(payeeModel.getTransferPurpose())) {
                        bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent),
                                summary.getLblPOT(),
                                payeeModel.getTransferPurpose());
                    }
                    break;
                case "billType":
                    if (payeeModel != null && !TextUtils.isEmpty(payeeModel.getPayeeCity())) {
                        bindPayeeRow(addDetailRow(AppResources.layout.layout_non_refresh_detail_view, AppResources.ViewIds.ll_parent),
                                summary.getBillTypeLbl(),
                                payeeModel.getPayeeCity());
                    }
                    break;
            }
        }
    }

    private LinearLayout addDetailRow(int layoutId, int parentLayoutId) {
        // Every row gets a new CardView, added to container in call order.
        CardView cardView = new CardView(getContext());
        // Inflates with container as parent for layout parameters but does not attach; the view is
        // attached through the card instead.
        View v = getLayoutInflater().inflate(layoutId, container, false);
        cardView.addView(v);
        container.addView(cardView);
        // Returns the inner view with the given id. This is null if the layout lacks it, a case
        // bindPayeeRow and bindRecipientDetails both accept.
        return v.findViewById(parentLayoutId);
    }

    /**
     * Shows or hides the whole detail section.
     */
    private void setContainerVisible(boolean display) {
        container.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    private void closeKeyboard() {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
    }

    private void observeSummary() {
        // Null emissions are ignored and the previous labels are kept. Each non-null one runs both
        // bind steps again.
        viewModel.getLiveData().observe(this, new Observer<PayeeLabels>() {
            @Override
            public void onChanged(PayeeLabels labels) {
                if (labels != null) {
                    summary = labels;
                    bindSummary();
                    refreshPayeeDetails();
                }
            }
        });
    }

    private void readArguments() {
        // Removed on every view creation, even when there are no arguments.
        keyValueStore.deleteItem("fromPage");
        Bundle arguments = getArguments();
        if (arguments != null) {
            payeeModel = arguments.getParcelable("ConfirmationData");
            // Without a model the type is -1, which matches none of the overseas types below.
            int paymentType = payeeModel != null ? payeeModel.getPaymentLimit() : -1;
            HashMap<String, String> analyticsData = null;
            // With type 14, for example, the overseas event data is attached. With type 2 the page
            // view is still tracked, but its data is null.
            if (paymentType == 7 ||
                    paymentType == 14 ||
                    paymentType == 16) {
                analyticsData = PaymentAnalytics.getSharedInstance()
                        .overseasTransferEvents();
            }
            analytics.trackLinkWithData("display_save_payee_confirmation_page", analyticsData);
       }
    }

    private void onRightActionClick(View view){
        // Hides the keyboard before leaving so it does not stay over the next screen.
        closeKeyboard();
        navigateBack();
    }

    private void onMakeTransferClick(View view){
        closeKeyboard();
        // The deep link opens first. When the ViewModel allows it, the matching pay or transfer
        // screen is then added, which requires payeeModel to be non-null.
        navigateBack();
        if (viewModel.isNavigateToPayeeListOnSave()) {
            navigateAfterSave(payeeModel.getPaymentLimit());
        }
    }

    /**
     * Opens the pay or transfer screen that matches the saved payee's payment type.
     */
    private void navigateAfterSave(int paymentLimit) {
        // For example, type 13 or 14 opens transfer mode 2, and type 11 or 12 opens mode 1. Any
        // other type adds nothing beyond the deep link already opened.
        switch (paymentLimit) {
            case 2:
                Bundle args=new Bundle();
                args.putBoolean("showBills",true);
                // Adds the pay screen with bills shown, under the same tag navigateBack uses for
                // type 2.
                navigator.addFragmentFrmDashboard(args,PayBaseFragment.newInstance(),PayBaseFragment.class,"payBillCardLoans");
                break;
            case 13:
            case 14:
                openTransfer(false,false,2);
                break;
            case 11:
            case 12:
                openTransfer(false,false,1);
                break;
        }
    }

    /**
     * Opens the transfer screen in the given transfer mode.
     */
    private void openTransfer(boolean p2P, boolean cross, int paymentType) {
        Bundle args= new Bundle();
        // Every call in this file passes false for both flags; only the transfer mode varies, as 1
        // or 2.
        args.putBoolean("isShowOnlyP2P", p2P);
        args.putBoolean("isShowOnlyTBOA",cross);
        args.putInt("transferMode",paymentType);
        navigator.addFragmentFrmDashboard(args, CMTboaBaseFragment.newInstance(), CMTboaBaseFragment.class,"payTransfer");
    }

    public static Fragment newInstance() {

        // Returns a fragment without arguments. A caller must set the "ConfirmationData" argument
        // before the page-view event can be tracked and payeeModel can be filled.
        return new SavePayeeSummaryFragment();
    }

    /**
     * Binds the recipient block; payment type 2 shows the beneficiary name and
     * account holder instead of the bank details.
     */
    private void bindRecipientDetails(LinearLayout recipientContainer) {
        if (recipientContainer != null) {
            // Empty values are replaced by a single space, so each text view always receives a
            // non-empty string.
            String beneficiaryName = TextUtils.isEmpty(payeeModel.getPayeeAddress()) ? " " : payeeModel.getPayeeAddress();
            String bankName = TextUtils.isEmpty(payeeModel.getPayeeType()) ? " " : payeeModel.getPayeeType();
            String accountNumber = TextUtils.isEmpty(payeeModel.getPayeeAddressLine()) ? " " : payeeModel.getPayeeAddressLine();
            if(payeeModel!=null && payeeModel.getPaymentLimit()==2){
                ((TextView) recipientContainer.findViewById(AppResources.ViewIds.txt_recepient_bank_name_value)).setText(beneficiaryName);
                ((TextView) recipientContainer.findViewById(AppResources.ViewIds.txt_recepient_bank_number_value)).setText(payeeModel.getAccountHolderName());
            }else{
             ((TextView) recipientContainer.findViewById(AppResources.ViewIds.txt_recepient_bank_name_value)).setText(bankName);
            ((TextView) recipientContainer.findViewById(AppResources.ViewIds.txt_recepient_bank_number_value)).setText(accountNumber);}
            ((TextView) recipientContainer.findViewById(AppResources.ViewIds.txt_recepient_lbl)).setText(summary.getTxtRecepientLbl());
        }
    }

    /**
     * Sets screen-reader descriptions for the error state and hides the status
     * description and contact info.
     */
    private void setErrorAccessibility(String rightText,String title)
    {
        // Runs only with accessibility enabled. Otherwise nothing here changes, and the status
        // description and contact info stay visible.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            binding.headerLayout.getHeaderLeftActionTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerLayout.getHeaderRightActionTextView(),rightText);
            binding.parentLayout.setContentDescription(title);
            // Focus moves off the whole error block onto its description, so a screen reader lands
            // on the message.
            binding.errorInclude.setFocusable(false);
            ((TextView) binding.errorInclude.findViewById(AppResources.ViewIds.paymentStatusDesc)).setFocusable(true);
            binding.getRoot().findViewById(AppResources.ViewIds.savePayeeStatusDesc).setVisibility(View.GONE);
            binding.getRoot().findViewById(AppResources.ViewIds.contactInfo).setVisibility(View.GONE);
        }
    }

    /**
     * Sets screen-reader descriptions for the confirmation state.
     */
    private void setConfirmationAccessibility(String rightText,String title,String contentDescription)
    {
        // Skipped entirely when accessibility is off.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            binding.headerLayout.getHeaderLeftActionTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerLayout.getHeaderRightActionTextView(),rightText);
            binding.parentLayout.setContentDescription(title);
            binding.confirmationView.setFocusable(true);
            // The title is read out as the full formatted message instead of its visible text.
            binding.confirmationView.getTextViewTitle().setContentDescription(contentDescription);
        }
    }

    public void navigateBack() {
        // Types 2 and 15 go to "payBillCardLoans". Every other type, and a missing payee model,
        // goes to "payTransfer".
        if(payeeModel != null && (payeeModel.getPaymentLimit() == 2 || payeeModel.getPaymentLimit()==15)){
            navigator.openDeepLink("payBillCardLoans");
        }else{
            navigator.openDeepLink("payTransfer");
        }
    }
}
