/*
 * A screen for adding an ad hoc bill payee. The user picks a category when accounts are
 * selectable, then a biller, optionally a bill type, and types a bill reference number. Submitting
 * runs an eligibility request, then an optional bill details request, then asks the view model for
 * a payment bundle that opens the enter-amount screen; the save path builds a payee model for the
 * save-payee screen instead. The selected merchant, category, bill type and last eligibility
 * result are fields shared by the click handlers and the LiveData observers. onCreate reads the
 * arguments, onCreateView inflates the binding, and onActivityCreated calls initViews, which needs
 * both.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.payment.qr.PaymentUtils;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.databinding.FragmentAddBillPayeeAdhocBinding;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.renvetro.mobile.payment.pay.view.fragment.BillTypeSelectionDialog;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import app.logging2.Logger2;
import app.billpay2.AddBillPayeeAdhocViewModel;
import app.billpay.messages.FourTextHolder;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;
import constants.PaymentConstants;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements SelectionListener so that the biller and category pickers report back through
 * onMerchantChosen. The protected empty hooks (onInitComplete, onBindingUpdated, onMerchantLoaded,
 * showError and the getDefault methods) do nothing here and are left for a subclass to fill.
 */
public class AddBillPayeeAdhocFragment extends CommonBaseBindingFragment<AddBillPayeeAdhocViewModel, FragmentAddBillPayeeAdhocBinding> implements AdhocPayBilllerSelectionFragment.SelectionListener {

    @Inject
    protected DashboardView navigator;
    /**
     * Despite its name, this is the analytics tracker; it is used only for the single
     * trackLinkWithData call in onCreate.
     */
    @Inject
    protected AnalyticsTracker bottomSheetHelper;
    @Inject
    public IKeyValueStore keyValueStore;
    /**
     * Supplies the error content passed to both the eligibility error dialog and the
     * no-source-account error.
     */
    @Inject
    CommonErrorHandler errorHandler;
    /**
     * Used only by getViewModel to build the view model.
     */
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    /**
     * Static, so one value is shared by every instance. newInstance clears whatever an earlier
     * newInstanceWithCallback stored, and the header back arrow passes the stored value to
     * exitScreen.
     */
    protected static OnRetryListener pendingCallback;
    /**
     * Set by getViewModel or setViewModel; every observer and click handler reads it, so it must
     * be set before onCreateView runs.
     */
    protected AddBillPayeeAdhocViewModel viewModel;
    protected FragmentAddBillPayeeAdhocBinding binding;
    /**
     * Comes from the "SelectedMerchant" argument in onCreate and is replaced by onMerchantChosen;
     * it may be null, in which case getMerchantName returns "".
     */
    protected MerchantListResponseData.Merchants selectedMerchant;
    /**
     * Kept from onCreate and handed unchanged to prepareAdhocPaymentBundle.
     */
    protected Bundle arguments;
    /**
     * Defaults to the first bill type of the merchant and is null when the bill type field is
     * hidden; it feeds resolveBillTypeCode, the payment bundle and the save model.
     */
    private MerchantDetailResponse.BillTypeDetailsItem selectedBillType;
    /**
     * Holds the eligibility response so the later bill details response can be combined with it in
     * submitBillPayee.
     */
    private ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> eligibilityResult;
    /**
     * Set only by restoreFromBundle. When accounts are selectable, a null value blocks biller
     * selection and keeps the submit buttons disabled.
     */
    private PaymentsRuleConfig.DisplayValues selectedCategory = null;
    /**
     * Set only by the header back arrow, which switches onCreateAnimation to the slide-out-right
     * animation.
     */
    private boolean animateOnExit = false;

    /**
     * Both factories build the same fragment; they differ only in the static callback they leave
     * behind.
     */
    public static Fragment newInstance() {
        pendingCallback = null;
        return new AddBillPayeeAdhocFragment();
    }

    public static Fragment newInstanceWithCallback(OnRetryListener callback) {
        pendingCallback = callback;
        return new AddBillPayeeAdhocFragment();
    }

    /**
     * Runs the callback, if there is one, before the view model is asked to dismiss.
     */
    protected void exitScreen(OnRetryListener onRetryListener) {
        if (onRetryListener != null)
            onRetryListener.onRetry2();
        viewModel.triggerDismiss();
    }

    /**
     * Registered in onCreate with the fragment as lifecycle owner. LiveData delivers only once the
     * fragment is started, and by then onCreateView has set binding. The text arrives after
     * loadMerchantDisclaimer is called.
     */
    private void observeBillRefDesc(){

        viewModel.getDisclaimerText().observe(AddBillPayeeAdhocFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.txtBillRefDesc.setText(s);
            }

        });

    }

    /**
     * Reads the stored "islanguageSelected" value, with "" as the default, and passes it to the
     * view model. The subscription goes into the view model's composite disposable, so its
     * lifetime is tied to that container. It is called only when isHKDVPPaymentEnabled is true.
     */
    public void observeLanguage() {
        viewModel.getCompositeDisposable().add(
                keyValueStore.retrieveString("islanguageSelected", "").
                   subscribe(AddBillPayeeAdhocFragment.this::setLanguage, AddBillPayeeAdhocFragment::onLanguageError)
        );
    }

    /**
     * Announces the merchant field as enabled once a category exists; setAccessibilityDescriptions
     * sets the disabled text when both fields are empty.
     */
    private void setMerchantNameAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.editBillOrganization.getEditText(), viewModel.getAdhocLabelOrDefault("A11y_PaybillsAdhoc300_MerchantNameEnabled", PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        }
    }

    /**
     * A bundle whose isFromBillerSelection is false, which openCategorySelection sets, pops one
     * back stack entry. A true value leaves the pop to onMerchantChosen. A category is kept only
     * when its formatted label is not empty, so a category with a blank label leaves
     * selectedCategory unchanged.
     */
    private void restoreFromBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("isFromBillerSelection")) {
                boolean isFromBillerSelectScreen = bundle.getBoolean("isFromBillerSelection");
                if (!isFromBillerSelectScreen) {
                    navigator.popBackStack();
                }
            }
            if (bundle.containsKey("merchantCategoryCode")) {
                PaymentsRuleConfig.DisplayValues selectedCategoryDisplayValues = bundle.getParcelable("merchantCategoryCode");
                if (selectedCategoryDisplayValues != null && !TextUtils.isEmpty(formatCategory(selectedCategoryDisplayValues))) {
                    selectedCategory = selectedCategoryDisplayValues;
                    binding.editCategory.getEditText().setText(formatCategory(selectedCategoryDisplayValues));
                    setMerchantNameAccessibility();
                }
            }
        }
    }

    /**
     * Only logs the error, so the view model never gets a language value on this path.
     */
    private static void onLanguageError(Throwable th) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }
    private void setLanguage(String language) throws Throwable {
        viewModel.onLanguageStored(language);
    }

    /**
     * Two layouts exist. With save-without-transfer both buttons are toggled; otherwise only the
     * next arrow is. This matches which one updateNextButtonVisibility shows.
     */
    private void setTransferButtonsEnabled(boolean z) {
        if (viewModel.isSavePayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setEnabled(z);
            binding.llProceedSavePayeeBtn.savePayeeButton.setEnabled(z);
        } else {
            binding.billOrganizationNextArrow.setEnabled(z);
        }
    }

    /**
     * When core bill payments are off, the merchant comes from the arguments: its name is filled
     * in and locked, and focus goes to the reference field. When they are on, content is loaded
     * instead and the contentLoaded observer finishes the setup. updateAdhocEnabled runs last,
     * after the adhocEnabled observer is registered, so the observer receives that update.
     */
    protected void initViews() {

        if (!viewModel.isCoreBillpaymentsEnabled()) {
            binding.editBillOrganization.getEditText().setText(selectedMerchant.getMerchantName());
            binding.editBillOrganization.getEditText().setFocusable(false);
            binding.editBillReferenceNumber.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The no-argument Handler posts to this thread's looper, so focus moves to the
            // reference field 300 ms later, not during this call.
            new Handler().postDelayed(AddBillPayeeAdhocFragment.this::focusReferenceNumber, 300L);

        }else{
            viewModel.loadContent();
        }
        // Both fields become non-focusable, so a tap fires their click listeners and opens a
        // picker instead of the keyboard.
        if (viewModel.isAccountSelectable()) {
            binding.editCategory.setVisibility(View.VISIBLE);
            binding.editCategory.getEditText().setFocusable(false);
            binding.editBillOrganization.getEditText().setFocusable(false);

        }
        if (viewModel.isCategoryListEnabled()) {
            binding.editBillReferenceNumber.getRightImageView().setVisibility(View.VISIBLE);
            binding.editBillReferenceNumber.setRightActionIcon(AppResources.drawable.tooltip_icon);
            binding.editBillReferenceNumber.setRightActionIconOnClickListener(AddBillPayeeAdhocFragment.this::onBillRefTooltipClick);
        }
        binding.editBillType.getRightImageView().setVisibility(View.VISIBLE);
        binding.editBillType.setRightActionIcon(AppResources.drawable.tooltip_icon);
        binding.editBillType.setRightActionIconOnClickListener(AddBillPayeeAdhocFragment.this::onBillTypeTooltipClick);

        binding.citiheaderAddBillPayee.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateOnExit = true;
                AddBillPayeeAdhocFragment.this.exitScreen(AddBillPayeeAdhocFragment.pendingCallback);
            }
        });

        // Once content has arrived, the binding gets the view model and the reference label and
        // button texts are read from contentMap. Then onInitComplete and the accessibility setup
        // run, in that order.
        viewModel.getContentLoaded().observe(AddBillPayeeAdhocFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.setViewModel(viewModel);
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                if (!viewModel.isCoreBillpaymentsEnabled()){
                    viewModel.loadMerchantDisclaimer(getMerchantName());
                }
                binding.editBillReferenceNumber.setFloatingLabelText(viewModel.contentMap.get("PayBills_AdhocBill_300")
                        .get("Lbl_PayBillsAdhoc300_BillRefNumer"));
                binding.llProceedSavePayeeBtn.makeTransferButton.setText(PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300",
                        "Btn_PaybillsAdhoc300_MakeTransfer", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                binding.llProceedSavePayeeBtn.savePayeeButton.setText(PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300",
                        "Btn_PaybillsAdhoc300_SaveAndExit", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                onInitComplete();
                setAccessibilityDescriptions();
            }
        });

        // When accounts are selectable, a tap does nothing until a category has been chosen;
        // otherwise it always requests biller editing.
        binding.editBillOrganization.getEditText().setOnClickListener(new View.OnClickListener() {
                                                                          @Override
                                                                          public void onClick(View v) {
                                                                              if (viewModel.isAccountSelectable()){
                                                                                  if (selectedCategory != null)
                                                                                     onEditBillerClick();
                                                                              }else{
                                                                                  onEditBillerClick();
                                                                              }


                                                                          }
                                                                      }
        );

        // The category picker opens only when accounts are selectable; otherwise the field is
        // hidden by default and the tap is ignored.
        binding.editCategory.getEditText().setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      if (viewModel.isAccountSelectable()){
                                                                              openCategorySelection();
                                                                      }
                                                                  }
                                                              }
        );

        // Uses the same category gate as the biller field tap. The picker opens only from this
        // observer, not directly from the click.
        viewModel.getBillerSelectionTrigger().observe(AddBillPayeeAdhocFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.isAccountSelectable()) {
                    if (selectedCategory != null) {
                        openBillerSelection();
                    }
                }else{
                    openBillerSelection();
                }
            }
        });

        // Pops one entry when accounts are selectable and two otherwise.
        viewModel.getCloseTrigger().observe(AddBillPayeeAdhocFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                if (viewModel.isAccountSelectable())
                    navigator.popBackStack();
                else{
                    navigator.popBackStack();
                    navigator.popBackStack();
                }
            }
        });


        // The single next arrow goes straight to payment and never shows the security alert.
        binding.billOrganizationNextArrow.setNextButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardListener.forceCloseKeyboard(v);
                viewModel.notifyNavigateToPayment();
            }
        });

        // If a payee can be added and the payment rule is off, the security alert is shown first,
        // and its confirm button continues to payment (false). Otherwise navigation happens at
        // once.
        binding.llProceedSavePayeeBtn.makeTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.canAddPayee() && !viewModel.isPaymentRuleEnabled()) {
                    showSecurityAlert(false);
                } else {
                    viewModel.notifyNavigateToPayment();
                }
                KeyboardListener.forceCloseKeyboard(v);
            }
        });

        // Same gate as the transfer button, but the alert's confirm continues to the save-payee
        // screen (true).
        binding.llProceedSavePayeeBtn.savePayeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.canAddPayee() && !viewModel.isPaymentRuleEnabled()) {
                    showSecurityAlert(true);
                } else {
                    navigateToSavePayee();
                }
                KeyboardListener.forceCloseKeyboard(v);
            }
        });

        // Registers the result observers, then requests eligibility with the merchant number and
        // the resolved bill type code, then shows the blocking overlay and progress until a result
        // or an error clears them.
        viewModel.getSubmitTrigger().observe(AddBillPayeeAdhocFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                observeEligibility();
                viewModel.fetchAdhocBillsEligibility(getMerchantName(), resolveBillTypeCode());
                binding.disableViewHolder.setVisibility(View.VISIBLE);
                // Swallow taps on the overlay while the request runs
                binding.disableViewHolder.setOnClickListener(v -> {
                });
                setProgressState(true);
                KeyboardListener.forceCloseKeyboard(binding.editBillReferenceNumber);
            }
        });

        // Every edit, including the setText("") in onMerchantChosen, re-runs validation, which
        // toggles the buttons and the error text.
        binding.editBillReferenceNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateReferenceNumber(s);
            }
        });
        // Lets a long reference number wrap onto more lines instead of scrolling sideways.
        binding.editBillReferenceNumber.getEditText().setSingleLine(false);
        // A null value is treated as false by updateReferenceVisibility, which hides the field.
        viewModel.getAdhocEnabled().observe(AddBillPayeeAdhocFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateReferenceVisibility(aBoolean);
            }
        });
        viewModel.updateAdhocEnabled();
        onBindingUpdated();

    }

    /**
     * initViews runs here because it needs the binding from onCreateView and the arguments read in
     * onCreate.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {

        super.onActivityCreated(bundle);
        initViews();

        // The stored language is read only when HKDVP payment is enabled.
        if (viewModel.isHKDVPPaymentEnabled())
            observeLanguage();
    }

    /**
     * The arguments are read here so selectedMerchant exists before initViews. The analytics event
     * is sent once per fragment creation.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        observeBillRefDesc();

        arguments = getArguments();
        if (arguments != null)
            selectedMerchant = arguments.getParcelable("SelectedMerchant");
        bottomSheetHelper.trackLinkWithData("addnewbill", null);
    }

    /**
     * Keeps the default animation unless the back arrow set the flag and an activity is still
     * attached.
     */
    @Override
    public Animation onCreateAnimation(int i, boolean z, int i2) {
        Animation onCreateAnimation = super.onCreateAnimation(i, z, i2);
        return (!animateOnExit || getActivity() == null) ? onCreateAnimation : AnimationUtils.loadAnimation(getActivity(), AppResources.anim.anim_slide_out_right);
    }

    /**
     * The buttons start disabled and stay that way until validateReferenceNumber finds text; the
     * button layout is chosen here, before any content loads.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentAddBillPayeeAdhocBinding.inflate(layoutInflater, viewGroup, false);
        setTransferButtonsEnabled(false);
        updateNextButtonVisibility();
        return this.binding.getRoot();
    }

    /**
     * Shows the field and applies the config filters only when both the rule config and its bill
     * reference config exist. Otherwise the field stays visible with whatever filters it already
     * had.
     */
    protected void updateReferenceVisibility(Boolean arg) {
        if (arg != null && arg) {
            binding.editBillReferenceNumber.setVisibility(View.VISIBLE);
            PaymentsRuleConfig paymentsRuleConfig = viewModel.getPaymentsRuleConfig();
            if (paymentsRuleConfig != null && paymentsRuleConfig.getBillRefNumberConfig() != null) {
                setReferenceFilters(
                        createLengthFilter(paymentsRuleConfig.getBillRefNumberConfig().getValidCharSet(),
                                paymentsRuleConfig.getBillRefNumberConfig().getMaxLength()));
            }
        } else binding.editBillReferenceNumber.setVisibility(View.GONE);
    }

    /**
     * The filters are applied in array order, so the length cap runs before the character check.
     */
    protected InputFilter[] createLengthFilter(String patternString, int length) {
        // Rejects the input when its last character is not among the allowed characters
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // With an allowed set of "0123456789", typing "7" returns null and the edit is kept,
            // while typing "A" returns "" and is dropped. A deletion has an empty source and is
            // always kept. Pasting "12A" checks only "A", so the whole paste is dropped.
            if (!TextUtils.isEmpty(source) && !patternString.contains(source.toString().substring(end - 1, end))) {
                return "";
            }
            return null;
        };
        return new InputFilter[]{new InputFilter.LengthFilter(length), inputFilter};
    }

    /**
     * Goes through the overridable focusBillRefNumber, so the delayed post in initViews uses any
     * override.
     */
    private void focusReferenceNumber() {
        focusBillRefNumber();
    }
    protected void setReferenceFilters(InputFilter[] filters) {
        binding.editBillReferenceNumber.getEditText().setFilters(filters);
    }

    /**
     * Both pickers call this. restoreFromBundle runs first and may pop the category screen and set
     * the category. With a merchant it rebuilds the bill types, shows the name and reloads the
     * disclaimer. Clearing the reference then fires the watcher, which disables the buttons and
     * shows the empty error. Finally it pops the picker and calls the hook. A null merchant only
     * goes through the bundle handling.
     */
    @Override
    public void onMerchantChosen(MerchantListResponseData.Merchants merchants, Bundle arguments) {
        restoreFromBundle(arguments);

        if (merchants != null) {
            this.selectedMerchant = merchants;
            setupBillTypes(this.selectedMerchant);

            binding.editBillOrganization.getEditText().setText(selectedMerchant.getMerchantName());
            if (!viewModel.isCoreBillpaymentsEnabled()){
                viewModel.loadMerchantDisclaimer(getMerchantName());
            }
            binding.editBillReferenceNumber.getEditText().setText("");
            binding.editBillReferenceNumber.requestFocus();
            navigator.popBackStack();
            onMerchantLoaded(arguments);
        }
    }
    protected void onMerchantLoaded(Bundle arguments) {

    }

    /**
     * Example: with an editable amount and three bill types, the field is shown and non-focusable,
     * and the first type is preselected while the text stays blank until the user picks. If the
     * list is empty or the amount is fixed, the field is hidden and the type is null. If the
     * merchant or its detail is null, nothing changes.
     */
    private void setupBillTypes(MerchantListResponseData.Merchants merchants) {
        if (merchants != null && merchants.getMerchantDetailResponse() != null) {
            List<MerchantDetailResponse.BillTypeDetailsItem> availableBillTypeDetail = merchants.getMerchantDetailResponse().getBillTypeDetails();
            if (viewModel.isAmountEditable() && availableBillTypeDetail != null && !availableBillTypeDetail.isEmpty()) {
                binding.editBillType.getEditText().setOnClickListener(view -> onBillTypeClick(availableBillTypeDetail, view));
                binding.editBillType.setVisibility(View.VISIBLE);
                binding.editBillType.getEditText().setFocusable(false);
                selectedBillType = availableBillTypeDetail.get(0);
                binding.editBillType.getEditText().setText("");

            } else {
                binding.editBillType.setVisibility(View.GONE);
                selectedBillType = null;
            }
        }
    }

    /**
     * Pops a single entry directly; unlike the header arrow, it neither runs the pending callback
     * nor sets the exit animation.
     */
    @Override
    public void onBackRequested() {
        navigator.popBackStack();
    }

    /**
     * This and the next two defaults are passed as the account, category and source arguments of
     * submitBillDetailsRequest; here they are all "".
     */
    protected String getDefaultSourceAccount() {
        return "";
    }

    protected String getDefaultCategoryCode() {
        return "";
    }

    protected String getDefaultAccountId() {
        return "";
    }
    /**
     * Returns the raw text without trimming. It is used in the payment bundle, in the bill details
     * request and as the account holder name of the save model.
     */
    protected String getBillReferenceNumber() {
        return binding.editBillReferenceNumber.getEditText().getText().toString();
    }

    /**
     * Calls the factory directly rather than going through a ViewModelProvider, and stores the
     * result in viewModel.
     */
    @Override
    protected AddBillPayeeAdhocViewModel getViewModel() {
        viewModel = viewModelFactory.create(AddBillPayeeAdhocViewModel.class);
        return viewModel;
    }

    /**
     * Called at the end of the contentLoaded observer, before the accessibility setup.
     */
    protected void onInitComplete() {

    }
    /**
     * Called as the last step of initViews.
     */
    protected void onBindingUpdated() {
    }

    protected void setViewModel(AddBillPayeeAdhocViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * In the two-button layout, the transfer button shows loading while the save button is
     * disabled for the same period; otherwise only the arrow shows progress.
     */
    private void setProgressState(boolean z) {
        if (viewModel.isSavePayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setLoading(z);
            binding.llProceedSavePayeeBtn.savePayeeButton.setEnabled(!z);
        } else {
            binding.billOrganizationNextArrow.setInProgress(z);
        }
    }

    protected void focusBillRefNumber() {
        binding.editBillReferenceNumber.requestFocus();
    }

    /**
     * Only notifies the view model; the picker itself opens from the billerSelectionTrigger
     * observer.
     */
    protected void onEditBillerClick() {
        viewModel.onBillerEditRequested();
    }

    /**
     * The same bundle is given to the navigator and to the new fragment's factory.
     */
    protected void navigateToEnterAmount(Bundle bundle) {
        navigator.pushFragment(bundle, PayBillsEnterAmountFragment.newInstance(bundle), PayBillsEnterAmountFragment.class, "payBillCardLoans");
    }

    /**
     * isFromBillerSelection is false here. When a bundle with these flags comes back to
     * restoreFromBundle, it pops one entry, and it restores the category when merchantCategoryCode
     * is present.
     */
    private void openCategorySelection() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromCategorySelection", true);
        bundle.putBoolean("isFromBillerSelection", false);
        bundle.putParcelable("SelectedBiller", selectedMerchant);
        PayBillCategorySelectionFragment payBillCategorySelectionFragment = new PayBillCategorySelectionFragment();
        payBillCategorySelectionFragment.setSelectionListener(AddBillPayeeAdhocFragment.this);
        navigator.pushFragment(bundle, payBillCategorySelectionFragment, PayBillCategorySelectionFragment.class, "payBillCardLoans");
    }

    /**
     * The selection flag and the chosen category are added only when accounts are selectable, so
     * in the other mode restoreFromBundle finds neither key.
     */
    protected void openBillerSelection() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SelectedBiller", selectedMerchant);
        AdhocPayBilllerSelectionFragment adhocPayBilllerSelectionFragment = new AdhocPayBilllerSelectionFragment();
        if (viewModel.isAccountSelectable()) {
            bundle.putBoolean("isFromBillerSelection", true);
            if (selectedCategory != null) {
                bundle.putParcelable("merchantCategoryCode", selectedCategory);
            }
        }
        adhocPayBilllerSelectionFragment.setSelectionListener(AddBillPayeeAdhocFragment.this);
        navigator.pushFragment(bundle, adhocPayBilllerSelectionFragment, AddBillPayeeAdhocFragment.class, "payBillCardLoans");
    }

    /**
     * Detail request errors reach this through handleError; here it shows nothing, so only the
     * progress is cleared.
     */
    protected void showError(ApplicationException applicationException) {
    }

    /**
     * Exactly one of the two button layouts is visible, chosen by the save-without-transfer flag.
     */
    private void updateNextButtonVisibility() {
        if (viewModel.isSavePayeeWithoutTransferEnabled()) {
            binding.billOrganizationNextArrow.setVisibility(View.GONE);
            binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility(View.VISIBLE);
        } else {
            binding.billOrganizationNextArrow.setVisibility(View.VISIBLE);
            binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only with accessibility on. The page title is built from two content strings through
     * the two_str_common format, the scroller's description is cleared and the header becomes
     * focusable.
     */
    private void setAccessibilityDescriptions() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {

            binding.citiheaderAddBillPayee.setHeaderLeftActionIconDesc(viewModel.getAdhocLabelOrDefault("A11y_PaybillsAdhoc300_Back", PaymentConstants.DefaultStrings.DEFAULT_VALUE));
            AccessibilityManager.addAccessInfoRoleDesc(binding.citiheaderAddBillPayee.getHeaderLeftActionIcon(),
                    viewModel.getAdhocLabelOrDefault("A11y_PaybillsAdhoc300_Button", PaymentConstants.DefaultStrings.DEFAULT_VALUE));
            String a11y_PayBillsAdhoc300_PageTitlePrefix = viewModel.getAdhocLabelOrDefault("A11y_PayBillsAdhoc300_PageTitlePrefix", PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            String Lbl_PayBillsAdhoc300_NewBillerOrgHeader = viewModel.getAdhocLabelOrDefault("Lbl_PayBillsAdhoc300_NewBillerOrgHeader", PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            binding.rlMain.setContentDescription(String.format(getString(AppResources.string.two_str_common), a11y_PayBillsAdhoc300_PageTitlePrefix, Lbl_PayBillsAdhoc300_NewBillerOrgHeader));
            binding.parentScrollerview.setContentDescription("");
            binding.headerRl.setFocusable(true);
            String A11y_PaybillsAdhoc300_BillRefNumerTooltip = viewModel.getAdhocLabelOrDefault("A11y_PaybillsAdhoc300_BillRefNumerTooltip", PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            String A11y_PaybillsAdhoc300_BillTypeTooltip = viewModel.getAdhocLabelOrDefault("A11y_PaybillsAdhoc300_BillTypeTooltip", PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            binding.editBillReferenceNumber.getRightImageView().setContentDescription(A11y_PaybillsAdhoc300_BillRefNumerTooltip);
            binding.editBillType.getRightImageView().setContentDescription(A11y_PaybillsAdhoc300_BillTypeTooltip);

            String billerOrName = binding.editBillOrganization.getEditText().getText().toString();
            String payeeOrName = binding.editCategory.getEditText().getText().toString();
            // The merchant field is announced as disabled only when both the biller and the
            // category fields are empty.
            if (TextUtils.isEmpty(billerOrName) && TextUtils.isEmpty(payeeOrName)) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.editBillOrganization.getEditText(), viewModel.getAdhocLabelOrDefault("A11y_PaybillsAdhoc300_MerchantNameDisabled", PaymentConstants.DefaultStrings.DEFAULT_VALUE));
            }

        }
    }

    /**
     * Returns the merchant number, not the name, or "" when there is no merchant or its number is
     * empty. It is sent in the eligibility, disclaimer and bill details requests and stored as the
     * payee address line.
     */
    protected String getMerchantName() {
        if (selectedMerchant != null && !TextUtils.isEmpty(selectedMerchant.getMerchantNumber()))
            return selectedMerchant.getMerchantNumber();
        else return "";
    }

    /**
     * true means the save flow and false means the transfer flow; the flag is passed through to
     * onSecurityAlertAction. Nothing is shown when the fragment is detached.
     */
    private void showSecurityAlert(boolean z) {
        if (getContext() != null) {
            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT",
                    viewModel.getAdhocLabel("Lbl_PaybillsAdhoc300_SecutityAlert_Hdr"),
                    viewModel.getAdhocLabel("Lbl_PaybillsAdhoc300_SecutityAlert_Cnt"),
                    AppResources.drawable.ic_error_blue, viewModel.getAdhocLabel("Btn_PaybillsAdhoc300_KnowPayee"),
                    viewModel.getAdhocLabel("Btn_PaybillsAdhoc300_Cancel"),
                    view -> AddBillPayeeAdhocFragment.this.onSecurityAlertAction(z, view),
                    null, null, null, false);
        }
    }

    /**
     * Runs the action the alert interrupted: the save-payee screen for true, or a payment
     * navigation request for false.
     */
    private void onSecurityAlertAction(boolean z, View view) {
        if (z) {
            navigateToSavePayee();
        } else {
            viewModel.notifyNavigateToPayment();
        }
    }

    /**
     * Closes the keyboard first so the bottom sheet is not covered.
     */
    private void onBillRefTooltipClick(View view) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        showTooltip(viewModel.getAdhocLabelDefault("Lbl_PayBillsAdhoc300_BillRef_TooltipContent"),
                viewModel.getAdhocLabelDefault("Btn_PaybillsAdhoc300_Cancel"));
    }

    private void onBillTypeTooltipClick(View view) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        showTooltip(viewModel.getAdhocLabelDefault("Lbl_PayBillsAdhoc300_BillType_TooltipContent"),
                viewModel.getAdhocLabelDefault("Btn_PaybillsAdhoc300_Cancel"));
    }

    /**
     * FourTextHolder serves only as a carrier for the fixed title and the text. The sheet is
     * skipped when there is no base activity.
     */
    private void showTooltip(String text, String btnTxt) {
        FourTextHolder fourTextHolder = new FourTextHolder();
        fourTextHolder.setThird(PaymentConstants.DefaultStrings.TOOLTIP_TITLE);
        fourTextHolder.setSecond(text);
        if (getBaseActivity() != null) {
            PaymentUtils.showQuestionBottomSheet(getBaseActivity(), fourTextHolder.getThird(), fourTextHolder.getSecond(),
                    -1, PaymentConstants.DefaultStrings.TOOLTIP_TITLE, btnTxt, null, null);
        }
    }

    /**
     * On eligibility success, progress is cleared and the payment bundle observer is attached.
     * With merchant PIN on, a bill details request follows, and its result goes through
     * handleEligibilityResult into submitBillPayee. Otherwise submitBillPayee runs at once with no
     * details. Each error path clears the progress and the overlay.
     */
    private void observeEligibility() {

        viewModel.getEligibilityResult().observe(AddBillPayeeAdhocFragment.this, new Observer<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> adhocBillsEligibilityResponseApiResponseWrapperAlt) {
                eligibilityResult = adhocBillsEligibilityResponseApiResponseWrapperAlt;
                setProgressState(false);
                binding.disableViewHolder.setVisibility(View.GONE);
                // A null bundle shows the no-source-account error and keeps the user on this
                // screen; any other bundle opens the enter-amount screen.
                viewModel.getPaymentBundle().observe(AddBillPayeeAdhocFragment.this, new Observer<Bundle>() {
                    @Override
                    public void onChanged(Bundle bundle) {
                        if (bundle == null) {
                            PaymentUtils.showErrorFromContent(getActivity(),
                                    PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300", "Lbl_NoSourceAccnt", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                                    errorHandler.getErrorContent());
                        } else
                            navigateToEnterAmount(bundle);
                    }
                });
                // Progress and the overlay return for the second request, since they were cleared
                // just above.
                if (viewModel.isMerchantPinEnabled()) {
                    setProgressState(true);
                    binding.disableViewHolder.setVisibility(View.VISIBLE);
                    viewModel.submitBillDetailsRequest(getMerchantName(), getBillReferenceNumber(), getDefaultAccountId(), getDefaultCategoryCode(), getDefaultSourceAccount());
                } else
                    submitBillPayee(eligibilityResult, null);
            }
        });

        viewModel.getBillDetailsResult().observe(AddBillPayeeAdhocFragment.this, apiResponseWrapperAlt -> {
            handleEligibilityResult(apiResponseWrapperAlt);
        });

        viewModel.getEligibilityError().observe(AddBillPayeeAdhocFragment.this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException e) {
                PaymentUtils.showExceptionErrorWithObject(getActivity(), e, errorHandler.getErrorContent());
                setProgressState(false);
                binding.disableViewHolder.setVisibility(View.GONE);
            }
        });

        viewModel.getDetailsError().observe(AddBillPayeeAdhocFragment.this, this::handleError);
    }

    private void handleError(ApplicationException e) {
        setProgressState(false);
        binding.disableViewHolder.setVisibility(View.GONE);
        showError(e);
    }

    /**
     * Despite its name, this handles the bill details response. Progress is always cleared, but
     * the payee is submitted only when response data exists; otherwise the flow stops silently.
     */
    private void handleEligibilityResult(ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse> billPaymentInitiationDetailsApiResponseWrapperAlt) {

        setProgressState(false);
        binding.disableViewHolder.setVisibility(View.GONE);
        if (billPaymentInitiationDetailsApiResponseWrapperAlt != null && billPaymentInitiationDetailsApiResponseWrapperAlt.getResponseData() != null)
            submitBillPayee(eligibilityResult, billPaymentInitiationDetailsApiResponseWrapperAlt);
    }

    /**
     * The details response is null on the non-PIN path, so the view model receives null response
     * data for that argument. The fixed false and null arguments are passed on every call.
     */
    private void submitBillPayee(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> eligibilityResultResponse, ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse> billPaymentInitiationDetailsResponseWrapperAlt) {
        viewModel.prepareAdhocPaymentBundle(eligibilityResultResponse,
                arguments,
                selectedMerchant.getMerchantName(),
                selectedMerchant.getMerchantNameLocal(),
                selectedCategory, getMerchantName(), getBillReferenceNumber(), false, null,
                billPaymentInitiationDetailsResponseWrapperAlt != null ? billPaymentInitiationDetailsResponseWrapperAlt.getResponseData() : null,
                selectedBillType);
    }

    /**
     * Only the length is checked, so a reference of one space counts as filled and enables the
     * buttons. An empty field disables them and shows the content error.
     */
    protected void validateReferenceNumber(Editable editable) {
        if (isNotBlank(editable.toString())) {
            updateSubmitState();
            binding.editBillReferenceNumber.hideError();
        } else {
            setTransferButtonsEnabled(false);
            binding.editBillReferenceNumber.setFlErrorText(PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300",
                    "Txt_PayBillsAdhoc300_BillRefNo_Error", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        }
    }

    /**
     * Example: when accounts are selectable, a category chosen but no merchant keeps the buttons
     * disabled. In the other mode, any non-empty reference enables them.
     */
    private void updateSubmitState() {
        if (viewModel.isAccountSelectable()) {
            if (selectedCategory != null && selectedMerchant != null) {
                setTransferButtonsEnabled(true);
            } else {
                setTransferButtonsEnabled(false);
            }
        } else {
            setTransferButtonsEnabled(true);
        }
    }

    /**
     * TextUtils.isEmpty treats null and zero length as empty; whitespace is not trimmed.
     */
    private boolean isNotBlank(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * The model goes in under "crb_adhoc_data" along with the current language flag.
     */
    private void navigateToSavePayee() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("crb_adhoc_data", buildSavePayeeModel());
        bundle.putBoolean("isSelectedLangEN", viewModel.isEnglishLanguage());
        Fragment savePayeeFragment = SavePayeeFragment.newInstance();
        navigator.pushFragment(bundle, savePayeeFragment, SavePayeeFragment.class, "payBillCardLoans");
    }

    /**
     * Bill fields are mapped onto payee fields: merchant name becomes address and nickname, the
     * bank code becomes the note, the reference becomes the account holder name, the merchant
     * number becomes the address line, the category text becomes the bank country, and the bill
     * type code and its English and local descriptions become branch, city and bank name. The
     * local merchant name becomes the bank address. The payment limit is fixed at 2.
     */
    private SaveAdhocPayeeNameModel buildSavePayeeModel() {
        SaveAdhocPayeeNameModel payeeModel = new SaveAdhocPayeeNameModel();
        if (selectedMerchant != null) {
            payeeModel.setPayeeAddress(selectedMerchant.getMerchantName());
            if (selectedMerchant.getMerchantDetailResponse() != null && selectedMerchant.getMerchantDetailResponse().getMerchantBeneficiaryBankCode() != null) {
                payeeModel.setPayeeNote(selectedMerchant.getMerchantDetailResponse().getMerchantBeneficiaryBankCode());
            }
        }
        payeeModel.setPayeeNickname(selectedMerchant != null && !TextUtils.isEmpty(selectedMerchant.getMerchantName()) ? selectedMerchant.getMerchantName() : "");
        payeeModel.setAccountHolderName(getBillReferenceNumber());
        payeeModel.setPayeeAddressLine(getMerchantName());
        payeeModel.setCurrencyCode(PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY);
        payeeModel.setPaymentLimit(2);
        payeeModel.setPayeeBankCountry(viewModel.getDisplayValueText(selectedCategory));
        if (selectedBillType != null) {
            payeeModel.setPayeeBranch(selectedBillType.getBillTypeCode());
            payeeModel.setPayeeCity(selectedBillType.getEnglishBillDescription());
            payeeModel.setBankName(selectedBillType.getLocalLanguageBillDescription());
        }

        if (selectedMerchant != null)
            payeeModel.setPayeeBankAddress(selectedMerchant.getMerchantNameLocal());
        return payeeModel;
    }

    /**
     * Sends "" unless bill type display is enabled and a type is selected.
     */
    private String resolveBillTypeCode() {
        return viewModel.isBillTypeDisplayEnabled() && selectedBillType != null ? selectedBillType.getBillTypeCode() : "";
    }

    /**
     * Looks up the category label by code, with the category's default value as fallback;
     * restoreFromBundle rejects the category when this is empty.
     */
    private String formatCategory(PaymentsRuleConfig.DisplayValues selectedCategoryDisplayValues) {
        return viewModel.getCategoryLabel(selectedCategoryDisplayValues.getCode(), selectedCategoryDisplayValues.getDefaultValue());
    }

    private void onBillTypeClick(List<MerchantDetailResponse.BillTypeDetailsItem> availableBillTypeDetail, View v) {
        showBillTypeSelector(availableBillTypeDetail);
    }

    /**
     * Opens with the current type preselected. Both a new selection and closing rewrite the field
     * text in English or the local language, so the text also appears after closing with the
     * untouched default.
     */
    private void showBillTypeSelector(List<MerchantDetailResponse.BillTypeDetailsItem> availableBillTypeDetail) {
        if (getActivity() != null)
            BillTypeSelectionDialog.getInstance().show(getActivity(), availableBillTypeDetail,
                    selectedBillType.getBillTypeCode(), viewModel.getBillTypeLabel(), viewModel.getCancelLabel(),
                    new BillTypeSelectionDialog.BillTypeSelectionListener() {
                        @Override
                        public void onBillTypeSelected(MerchantDetailResponse.BillTypeDetailsItem billTypeDetailSelected) {
                            // A null selection is stored as null and the field keeps its old text.
                            selectedBillType = billTypeDetailSelected;
                            if (selectedBillType != null) {
                                binding.editBillType.getEditText().setText(viewModel.isEnglishLanguage() ? selectedBillType.getEnglishBillDescription() : selectedBillType.getLocalLanguageBillDescription());
                            }
                        }

                        @Override
                        public void onClose() {
                            if (selectedBillType != null) {
                                binding.editBillType.getEditText().setText(viewModel.isEnglishLanguage() ? selectedBillType.getEnglishBillDescription() : selectedBillType.getLocalLanguageBillDescription());
                            }
                        }
                    }, "", mAccessibilityManager, viewModel.isAdhocBillsEnabled(), viewModel.getDisclaimerLabel());
    }
}
