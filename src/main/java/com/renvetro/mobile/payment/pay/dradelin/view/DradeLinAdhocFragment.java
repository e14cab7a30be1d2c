/*
 * Runs a form for adding a card payee from another bank: card name, card number and a bank picked
 * from a pushed list. Three validity flags, updated by text watchers, decide whether the proceed
 * buttons are enabled. The view model's isSaveCardPayeeWithoutTransferEnabled picks between a
 * single next button and a Make Transfer / Save Payee pair. Proceeding calls markCardAdded; the
 * save-card flag then reloads source accounts. Each source-account value calls
 * prepareAdhocPayment, and the payee bundle it yields either opens the amount screen or shows a
 * no-source-account sheet. Save Payee instead pushes SavePayeeFragment with a model built from the
 * fields and the selected bank.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import androidx.fragment.app.Fragment;
import constants.PaymentConstants;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payments.viewmodel.PaymentViewModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentDradeLinAdhocBinding;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class DradeLinAdhocFragment extends CommonBaseBindingFragment<PaymentViewModel,  FragmentDradeLinAdhocBinding> {

    /**
     * Assigned by getViewModel, which onCreateView calls before initView, so every observer and
     * watcher below can read it.
     */
    protected PaymentViewModel viewModel;
    protected FragmentDradeLinAdhocBinding binding;

    public CitiFloatingLabelEditText cardNameField;
    public CitiFloatingLabelEditText cardNumberField;
    public CitiFloatingLabelEditText bankNameField;
    private CitiNextButton nextButton;
    private CitiHeaderView headerView;
    protected boolean isFromRefreshFlow;
    /**
     * Re-entrancy guard for the card number watcher: applyInputMask edits the same Editable, which
     * fires afterTextChanged again while the mask is being applied.
     */
    protected boolean isApplyingMask=false;

    /**
     * Reset to false in initView and combined by updateProceedEnabled; all three must be true
     * before the proceed buttons are enabled.
     */
    private boolean isCardNameValid, isBankNameValid, isCardNumberValid;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until the bank list reports a selection; observeSourceAccount sends empty strings for
     * the merchant name and number while it is null.
     */
    private MerchantResponse.Merchant selectedBank;
    private CitiFullScreenLoader fullScreenLoader;

    @Inject
    TextFieldMaskUtils textFieldMaskUtils;

    @Inject
    DashboardView navigator;

    @Inject
    AnalyticsTracker analyticsTracker;
    private Bundle arguments;
    /**
     * Set by the header back icon just before popBackStack, so onCreateAnimation can swap in the
     * slide-out animation for that exit.
     */
    private boolean isNavigatingBack = false;

    /**
     * Read by showLoadingState to decide which of the paired buttons shows the spinner and which
     * is disabled.
     */
    private boolean isProceedToTransfer = false; // true = Make a Transfer, false = Save Payee & Exit

    /**
     * The callback goes into a static field, so it is shared by every instance and the latest call
     * replaces the earlier one.
     */
    public static DradeLinAdhocFragment newInstance(OnRetryListener callback) {
        hostCallback = callback;
        return new DradeLinAdhocFragment();
    }
    static OnRetryListener hostCallback;

    @Override
    protected PaymentViewModel getViewModel() {
        // The view model is scoped to this fragment, so repeated calls return the same instance;
        // the field is assigned here as a side effect the rest of the class depends on.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        // The refresh flag changes only when the key is present; otherwise it keeps its default of
        // false.
        if(arguments!=null && arguments.containsKey("isFromPaymentRefreshFlow")){
            isFromRefreshFlow =arguments.getBoolean("isFromPaymentRefreshFlow",false);
        }
        binding = FragmentDradeLinAdhocBinding.inflate(inflater, container, false);
        // getViewModel must run before initView, because initView registers observers on
        // viewModel.
        binding.setViewModel(getViewModel());
        initView();
        // Makes the window resize when the soft keyboard appears, so the bottom buttons stay
        // reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        observeSourceAccount();
        // The loader is looked up after initView registers the loading observer. LiveData
        // dispatches only to started owners, and the fragment is not started during onCreateView,
        // so the loader is set before the observer first runs.
        fullScreenLoader= binding.getRoot().findViewById(R.id.loadingLayout);
        updateButtonVisibility();
        return binding.getRoot();
    }

    private void observeSourceAccount() {
        // Observed with the fragment as owner. Each source-account value reads the current card
        // fields, hooks the payee bundle LiveData and then asks the view model to prepare the
        // payment.
        viewModel.getAdhocAccountLiveData().observe(this, new Observer<AdhocSrcAccResponse>() {
            @Override
            public void onChanged(AdhocSrcAccResponse srcAccResponse) {
                String cardNumber = getCardNumber();
                String cardName = binding.cardName.getEditText().getText().toString();
                // Registered before prepareAdhocPayment runs, so the bundle it produces reaches
                // this observer. A null bundle means no usable source account.
                viewModel.getPayeeBundleLiveData().observe(DradeLinAdhocFragment.this, bundle -> {
                    if (bundle != null) {
                        navigateToEnterAmount(bundle);
                    } else {
                        if (getActivity() != null) {
                            // The sheet text comes from the content map under the given page and
                            // key, with the string resource as the fallback.
                            PaymentUtils.showSslErrorSheet(getActivity(), PaymentUtils.getMapValueOrDefault("PayCard_NewCard_300",
                                    "Lbl_NoSourceAccnt",
                                    viewModel.contentMap,
                                    getString(R.string.no_source_acc_available)));
                        }
                    }
                });

                // Amount is 0.0 at this stage; it is entered on the next screen. Merchant name and
                // number fall back to empty strings when no bank was picked. The bank argument is
                // the visible field text.
                viewModel.prepareAdhocPayment(
                        srcAccResponse,
                        0.0,
                        selectedBank!=null?selectedBank.getMerchantName():"",
                        selectedBank!=null?selectedBank.getMerchantNumber():"",
                        bankNameField.getEditText().getText().toString(),
                        cardName,
                        cardNumber,
                        PaymentConstants.AccountCurrencyStrings.CURRENCY_CODE,
                        false,
                        null
                );

            }
        });
    }

    /**
     * Only the paired-button layout has its labels replaced; the single next button keeps its own
     * text.
     */
    protected void updateProceedButtonText() {
        if (viewModel.isSaveCardPayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setText(viewModel.getMakeTransferButtonText());
            binding.llProceedSavePayeeBtn.savePayeeButton.setText(viewModel.getSaveAndExitButtonText());
        }
    }

    /**
     * Exactly one of the two button layouts is visible, chosen by the same view model switch used
     * in setProceedEnabled and showLoadingState.
     */
    private void updateButtonVisibility() {
        boolean isEnabled = viewModel.isSaveCardPayeeWithoutTransferEnabled();
        if (isEnabled) {
            binding.dradeLinAdhocNextButton.setVisibility(View.GONE);
            binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility(View.VISIBLE);
        } else {
            binding.dradeLinAdhocNextButton.setVisibility(View.VISIBLE);
            binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Three cases: paired mode going to transfer, paired mode saving the payee, or the single next
     * button. In the transfer case Save Payee is disabled for the duration of the load.
     */
    private void showLoadingState(boolean isLoading) {

        if (viewModel.isSaveCardPayeeWithoutTransferEnabled() && isProceedToTransfer) {
            // Make Transfer button loading state
            binding.llProceedSavePayeeBtn.makeTransferButton.setLoading(isLoading);
            binding.llProceedSavePayeeBtn.savePayeeButton.setEnabled(!isLoading);
        } else if ((viewModel.isSaveCardPayeeWithoutTransferEnabled() && !isProceedToTransfer)) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setLoading(isLoading);
            // Once loading ends, Save Payee follows the field checks again, as in
            // updateProceedEnabled; it needs a selected bank.
            binding.llProceedSavePayeeBtn.savePayeeButton.setEnabled(!isLoading && isCardNumberValid && isCardNameValid && isBankNameValid);
        } else {
            // Default button
            binding.dradeLinAdhocNextButton.setInProgress(isLoading);
        }
    }

    /**
     * The bundle is passed both to navigator.pushFragment and to the new fragment's factory
     * method.
     */
    protected void navigateToEnterAmount(Bundle payeeBundle) {
        navigator.pushFragment(payeeBundle, DradeLinEnterAmountFragment.newInstance(payeeBundle), DradeLinEnterAmountFragment.class,"payBillCardLoans");
    }

    protected void hideKeyboardAndRefresh() {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());

        // Reloading source accounts emits on the adhoc account LiveData, which continues the flow
        // in observeSourceAccount.
        viewModel.loadAdhocSourceAccounts();
    }

    protected void initView() {
        cardNameField = binding.cardName;
        cardNumberField = binding.cardNumber;
        bankNameField = binding.bankName;
        nextButton = binding.dradeLinAdhocNextButton;
        headerView = binding.adhocHeaderView;
        // Start invalid so the buttons stay disabled until every field passes its check.
        isCardNameValid = isBankNameValid = isCardNumberValid = false;
        bankNameField.setOnKeyListener(null);
        // The bank field cannot be typed into; it is filled only from the bank list.
        bankNameField.getEditText().setFocusable(false);
        bankNameField.getEditText().setFocusableInTouchMode(false);
        bankNameField.getEditText().setSingleLine(false);
        // Both the container and the inner edit text open the list, so a tap on either reaches
        // openBankList.
        bankNameField.setOnClickListener(this::onBankFieldClick);
        bankNameField.getEditText().setOnClickListener(this::onBankEditTextClick);
        cardNumberField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNameField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity comes from the view model's isAmountWithinLimit, applied to the name's
                // length.
                isCardNameValid = viewModel.isAmountWithinLimit(s.length());
                updateProceedEnabled();
            }
        });


        cardNumberField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A call made while the mask is being written returns at once; the outer call then
                // validates the final text.
                if(isApplyingMask){return;}
                isApplyingMask=true;
                textFieldMaskUtils.applyInputMask(s, "#### #### #### ####", ' ');
                isApplyingMask=false;
                // The length check uses the text from getUnMaskedText with the same pattern and
                // separator, not the masked text.
                String rawCardNumber = textFieldMaskUtils.getUnMaskedText(s.toString(), "#### #### #### ####", ' ');
                isCardNumberValid = viewModel.isCreditLimitValid(rawCardNumber.length());
                updateProceedEnabled();
            }
        });

        bankNameField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as valid. In practice the text is set only by
                // onBankSelected, since the field takes no focus.
                if (TextUtils.isEmpty(s)) {
                    isBankNameValid = false;
                } else {
                    isBankNameValid = true;
                }
                updateProceedEnabled();
            }
        });
        // Buttons start disabled, matching the three flags reset above.
        setProceedEnabled(false);
        nextButton.setNextButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                // Starts the save-card chain: the flag observer reloads source accounts, which
                // leads to prepareAdhocPayment and navigation.
                viewModel.markCardAdded();
            }
        });

        // Set click listeners for Make a Transfer and Save Payee buttons
        binding.llProceedSavePayeeBtn.makeTransferButton.setOnClickListener(this::onMakeTransferClick);
        binding.llProceedSavePayeeBtn.savePayeeButton.setOnClickListener(this::onSavePayeeClick);

        headerView.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hostCallback!=null){
                    // The static host callback is notified before the pop, so the host hears about
                    // the back press even if this fragment is then removed.
                    hostCallback.onRetry2();
                }
                isNavigatingBack = true;
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                navigator.popBackStack();
            }
        });
        // This is observed with the view as owner. Each new flag value closes the keyboard and
        // reloads source accounts. The next source-account value then builds the payment and
        // navigates through observeSourceAccount.
        viewModel.getSaveCardFlag().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSaveCard) {
                hideKeyboardAndRefresh();
            }
        });

        // A null loading value is treated like false: the loader is hidden and the buttons leave
        // their loading state.
        viewModel.getIsLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading != null && isLoading) {
                    fullScreenLoader.showTransparentLoading();
                    showLoadingState(true);
                } else {
                    fullScreenLoader.hideLoading();
                    showLoadingState(false);
                }
            }
        });
        // These ask the view model to publish both tooltip flags. The observers below then get the
        // current values when they become active.
        viewModel.updatePayToCardToolTip();
        viewModel.updateOwnCardToolTip();

        viewModel.getPayToCardToolTipLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean payToCardToolTip) {
                // When shown, the card number field takes its allowed characters and maximum
                // length from the rules config, if the config provides them.
                if (payToCardToolTip != null && payToCardToolTip) {
                    binding.cardNumber.getEditText().setVisibility(View.VISIBLE);
                    PaymentsRuleConfig config = viewModel.getPaymentsRuleConfig();
                    if (config != null && config.getAccountNumberConfig() != null) {
                        setCardNumberFilter(config.getAccountNumberConfig().getValidCharSet(), config.getAccountNumberConfig().getMaxLength());
                    }

                } else {
                    binding.cardNumber.getEditText().setVisibility(View.GONE);

                }
            }
        });
        viewModel.getOwnCardToolTipLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean citibankCardToolTip) {
                // Same pattern for the card name field, using the payee name section of the rules
                // config.
                if (citibankCardToolTip != null && citibankCardToolTip) {
                    binding.cardName.getEditText().setVisibility(View.VISIBLE);
                    PaymentsRuleConfig config = viewModel.getPaymentsRuleConfig();

                    if (config != null && config.getPayeeNameConfig() != null) {
                        setCardNameFilter(config.getPayeeNameConfig().getValidCharSet(), config.getPayeeNameConfig().getMaxLength());
                    }

                } else {
                    binding.cardName.getEditText().setVisibility(View.GONE);

                }
            }
        });

        // Each bank request status may show the bank tooltip and also refreshes the paired button
        // labels.
        viewModel.getBankRequestStatus().observe(this, this::onTooltipStateChanged);

    }

    private void onBankFieldClick(View v) {
        openBankList();
    }

    private void onBankEditTextClick(View v) {
        openBankList();
    }

    /**
     * The flag is set before markCardAdded, so the loading state that follows animates Make
     * Transfer and disables Save Payee.
     */
    private void onMakeTransferClick(View v) {
        // Track analytics for "Proceed to Make Transfer"
        analyticsTracker.trackStateWithData("pay_card_adhoc_save_payee_action",
                PaymentAnalytics.getSharedInstance().ctaClicksEvents("Proceed to Make Transfer"));


        isProceedToTransfer = true;
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        viewModel.markCardAdded();
    }

    private void onSavePayeeClick(View v) {
        // Track analytics for "Save Payee & Exit" button
        analyticsTracker.trackStateWithData("pay_card_adhoc_save_payee_action",
                PaymentAnalytics.getSharedInstance().ctaClicksEvents("Save Payee & Exit"));

        // Save Payee skips the source-account load and pushes the save screen directly from the
        // current field values.
        isProceedToTransfer = false;
        openSavePayee();
        KeyboardListener.forceCloseKeyboard(v);
    }

    private void onTooltipStateChanged(Boolean tooltipState) {
        // The tooltip appears only if the status is true and the view model also enables the
        // pay-to-card tooltip.
        if (tooltipState && viewModel.isPayToCardToolTipEnabled()) {
            showBankTooltip();
        }
        updateProceedButtonText();
    }

    private void showBankTooltip() {
        View parentLayout = bankNameField.findViewById(R.id.rootLayout);
        // Removing the bank field's bottom margin lets the tooltip text sit directly below it. The
        // cast requires that layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
        params.bottomMargin = 0;
        parentLayout.setLayoutParams(params);
        binding.tvBankTooltip.setVisibility(View.VISIBLE);
        binding.tvBankTooltip.setOnTouchListener((v, event) -> onTooltipTouch("PayCard_Contacts_140", v, event));
    }

    // Shows the tooltip sheet when the touch is released over the trailing drawable
    private boolean onTooltipTouch(String s, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getRawX();
            TextView tv = (TextView)v;
            // Only a release to the right of the text's right edge minus its total right padding
            // opens the sheet. For example, with getRight 1000 and total right padding 80, a
            // release at raw x 950 opens it and one at 900 does not.
            if (x >= (tv.getRight() - tv.getTotalPaddingRight())) {
                // Title, body and button text are looked up in the content map under the given
                // page key, each falling back to the default string.
                String title = PaymentUtils.getMapValueOrDefault(s,
                        "Hdr_PayCard_OthBankCardsToolTipHdr",
                        viewModel.contentMap,
                        PaymentConstants.DefaultStrings.DEFAULT_VALUE);

                String content = PaymentUtils.getMapValueOrDefault(s,
                        "Txt_PayCard_OthBankCardsToolTipContent",
                        viewModel.contentMap,
                        PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                String cta = PaymentUtils.getMapValueOrDefault(s,
                        "Btn_PayCard_OthBankCardsToolTipClose",
                        viewModel.contentMap,
                        PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                PaymentUtils.showQuestionBottomSheet(requireContext(), title, content, -1, cta, null, null, null);
            }
        }
        // Returning true consumes every touch on the tooltip text, including ones outside the
        // icon.
        return true;
    }

    private void openSavePayee() {
        Bundle bundle = new Bundle();
        // The save screen reads the model from this bundle under the crb_adhoc_data key.
        bundle.putParcelable("crb_adhoc_data", buildSavePayeeModel());
        Fragment fragment = SavePayeeFragment.newInstance();
        navigator.pushFragment(
                bundle, fragment, SavePayeeFragment.class,
                "payBillCardLoans");
    }

    /**
     * Maps form values onto the model: card name to payee address, the card number text as typed
     * (with mask separators) to address line, merchant name to payee type, and merchant number to
     * payee note. selectedBank must be set; the bank field only gets text through onBankSelected.
     */
    private SaveAdhocPayeeNameModel buildSavePayeeModel() {
        SaveAdhocPayeeNameModel saveAdhocPayeeNameModel = new SaveAdhocPayeeNameModel();
        saveAdhocPayeeNameModel.setPayeeAddress(
                binding.cardName.getEditText().getText().toString());
        saveAdhocPayeeNameModel.setPayeeAddressLine(
                binding.cardNumber.getEditText().getText().toString());
        saveAdhocPayeeNameModel.setCurrencyCode(PaymentConstants.AccountCurrencyStrings.CURRENCY_CODE);
        saveAdhocPayeeNameModel.setPayeeType(selectedBank.getMerchantName());
        saveAdhocPayeeNameModel.setPayeeNote(selectedBank.getMerchantNumber());
        saveAdhocPayeeNameModel.setPaymentLimit(15);
        return saveAdhocPayeeNameModel;
    }

    private void openBankList() {
        // The keyboard is closed first so it does not stay open over the pushed list.
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        // Track analytics for "Select issuing bank" event
        analyticsTracker.trackLinkWithData("selectissuingbank", null);
        
        PayCardBankListFragment fragment = PayCardBankListFragment.newInstance();
        fragment.setListener(new PayCardBankListFragment.BankSelectionListener() {
            @Override
            public void onBankSelected(MerchantResponse.Merchant selectedBank) {
                // The bank is stored before the text is set, because setText fires the bank
                // watcher, which may enable the buttons that rely on selectedBank.
                DradeLinAdhocFragment.this.selectedBank = selectedBank;
                binding.bankName.getEditText().setText(selectedBank.getMerchantName());
            }

            @Override
            public void onCancel() {
                // Do nothing
            }
        });
        
        Bundle bundle = new Bundle();
        // The current field text is passed to the list under SELECTED_BANK_NAME.
        bundle.putString("SELECTED_BANK_NAME", bankNameField.getEditText().getText().toString());
        navigator.pushFragment(bundle, fragment, PayCardBankListFragment.class, "payTransfer");
    }

    protected void setProceedEnabled(boolean enabled) {
        // In paired mode both buttons are enabled or disabled together; showLoadingState may later
        // override Save Payee on its own.
        if (viewModel.isSaveCardPayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setEnabled(enabled);
            binding.llProceedSavePayeeBtn.savePayeeButton.setEnabled(enabled);
        } else {
            nextButton.setEnabled(enabled);
        }
    }

    protected void updateProceedEnabled() {
        // Called by all three text watchers, so any field change re-evaluates all three flags.
        setProceedEnabled(isCardNumberValid && isCardNameValid && isBankNameValid);
    }

    private void setCardNameFilter(String allowedCharacters, int maxLength) {
        InputFilter customFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dEnd) {
                if (!TextUtils.isEmpty(source)) {
                    // Only the character at end - 1 of the incoming text is checked. If it is not
                    // in allowedCharacters, returning empty drops the whole insert; returning null
                    // keeps it. For example, with allowed characters "ABC", typing "D" is dropped.
                    String charAtIndex_i = source.toString().substring(end - 1, end);
                    if (!allowedCharacters.contains("" + charAtIndex_i)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The length filter runs before the character filter; the two are set together, replacing
        // any filters the field already had.
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(maxLength),
                customFilter
        };
        binding.cardName.getEditText().setFilters(filters);
    }

    /**
     * Same rule as the card name filter, applied to the card number field with the account number
     * config.
     */
    private void setCardNumberFilter(String allowedCharacters, int maxLength) {
        InputFilter customFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dEnd) {
                if (!TextUtils.isEmpty(source)) {
                    String charAtIndex_i = source.toString().substring(end - 1, end);
                    if (!allowedCharacters.contains("" + charAtIndex_i)) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(maxLength),
                customFilter
        };
        binding.cardNumber.getEditText().setFilters(filters);
    }


    protected String getCardNumber() {
        // Returns the field text with mask separators included, or an empty string when the
        // editable is null.
        return binding.cardNumber.getEditText().getText() != null ? binding.cardNumber.getEditText().getText().toString() : "";
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Runs on every resume, so returning to this screen records the event again.
        analyticsTracker.trackLinkWithData("addotherbankcard",null);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only an exit through the header back icon swaps the animation; other transitions keep
        // the requested one.
        if(isNavigatingBack){
            if (getActivity()!=null) {
                nextAnim = R.anim.anim_slide_out_right;
            }

        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
