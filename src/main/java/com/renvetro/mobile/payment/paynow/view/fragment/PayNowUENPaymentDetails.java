/*
 * Shows the bill details step of a PayNow payment to a business: the payee name is prefilled
 * read-only, and the user types a bill reference. The reference field is limited by the rules
 * config, and Next stays disabled while it is empty. onCreate stores the fragment arguments, and
 * onCreateView then obtains the view model, wires the views and observes the loaded signal, in
 * that order, because initView needs both. Next writes the reference into the "payeeDescAccItem"
 * parcelable in that same bundle and pushes the enter amount screen with it. Back notifies the
 * static listener, marks the fragment as exiting and pops the back stack.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentPayNowUenpaymentDetailsBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import rules.RulesManager;
import constants.PaymentConstants;
import navigation2.DashboardView;
import paynow.viewmodel.PayNowBaseViewModel;
import ui.callback.OnRetryListener;

import javax.inject.Inject;
import javax.inject.Named;

public class PayNowUENPaymentDetails extends CommonBaseBindingFragment<PayNowBaseViewModel, FragmentPayNowUenpaymentDetailsBinding> {
    protected FragmentPayNowUenpaymentDetailsBinding binding;
    private PayNowBaseViewModel viewModel;
    /**
     * Set only by handleBack, so onCreateAnimation picks the slide-out-right animation for a
     * user-initiated back and the default animation otherwise.
     */
    private boolean exiting = false;
    /**
     * Static, so it holds the listener from the latest newInstance call and is shared by every
     * instance of this fragment.
     */
    static OnRetryListener navigationListener;
    @Inject
    DashboardView navigator;
    private Bundle arguments;
    private CitiFloatingLabelEditText billOrganizationField;
    private CitiFloatingLabelEditText billReferenceField;
    private CitiHeaderView headerView;
    private CitiNextButton nextButton;
    private TextView descriptionView;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected RulesManager sessionManager;

    private boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * The listener is stored statically rather than in the fragment's arguments, so it is not
     * restored with the fragment.
     */
    public static Fragment newInstance(OnRetryListener listener) {
        PayNowUENPaymentDetails.navigationListener = listener;
        return new PayNowUENPaymentDetails();
    }

    /**
     * Length is capped by LengthFilter, which runs before the character filter. The character
     * filter accepts an insertion only if every character appears in values and otherwise rejects
     * the whole insertion. For example, with values "ABC123", typing "B" is kept, but pasting
     * "AB-1" inserts nothing because '-' is not in the set.
     */
    private void setBillReferenceFilters(final String values, int maxLength) {
        // Rejects the input as soon as one character is outside the allowed set
        InputFilter characterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                String succeedingCharacter;
                if (!TextUtils.isEmpty(source)) {
                    int i = 0;
                    while (i < end) {
                        succeedingCharacter = source.toString().substring(i, i+1);
                        // Returning an empty string discards all of the incoming text, not just
                        // the bad character.
                        if (!values.contains(succeedingCharacter + "")) {
                            return "";
                        }
                        i++;
                    }
                }
                // null tells the framework to keep the source unchanged.
                return null;
            }
        };
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(maxLength), characterFilter };
        binding.billReferenceNumber.getEditText().setFilters(filters);
    }

    private void observeUseInvoiceState()
    {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. A false value
        // leaves the current description as it is.
        viewModel.getLoadedSignal().observe(PayNowUENPaymentDetails.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                if (v) {
                    descriptionView.setText(getUseInvoiceText());
                }
            }
        });
    }

    /**
     * Requires arguments to hold a "payeeDescAccItem" parcelable and viewModel to be set;
     * getParcelable returning null would fail at the setText call.
     */
    private void initView() {
        billOrganizationField = binding.billOrganization;
        billReferenceField = binding.billReferenceNumber;
        headerView = binding.headerPaymentDetails;
        nextButton = binding.paymentDetailsNextArrow;
        // Starts disabled because the reference field is empty until the user types; the watcher
        // below keeps the button's state in sync with the text.
        nextButton.setEnabled(false);
        descriptionView = binding.tvBillOrgDescription;
        headerView.setLeftIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });
        PayEnterAmountDestinationAccountData payeeDescAccItem = (PayEnterAmountDestinationAccountData) arguments
                .getParcelable("payeeDescAccItem");
        billOrganizationField.getEditText().setText(payeeDescAccItem.getPayeeName());
        // Not focusable and not clickable, so the prefilled payee name is shown but cannot be
        // edited.
        billOrganizationField.getEditText().setFocusable(false);
        billOrganizationField.getEditText().setClickable(false);
        PaymentsRuleConfig config = viewModel.getRulesConfig();
        // With no bill reference config, no length or character filter is installed and the
        // copy/paste setting is left at the view's default.
        if (config != null && config.getBillRefNumberConfig() != null) {
            setBillReferenceFilters(config.getBillRefNumberConfig().getValidCharSet(), config.getBillRefNumberConfig().getMaxLength());
            // Paste is allowed only when both the view model and the bill reference rule permit
            // it.
            this.billReferenceField.setIsCopyPasteAllowed(this.viewModel.isCopyPasteEnabled() && config.getBillRefNumberConfig().isCopyPasteAllowed());
        }
        billReferenceField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isNotEmpty(s.toString())) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        billReferenceField.getEditText().setSingleLine(false);
        binding.paymentDetailsNextArrow.setNextButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parcelable is modified in place and put back under the same key, so the
                    // next screen receives the updated payee data in the same bundle.
                    if (arguments != null) {
                        PayEnterAmountDestinationAccountData data = (PayEnterAmountDestinationAccountData)
                                arguments.get("payeeDescAccItem");
                        // With VPA proxy enabled, the typed reference is stored as the VPA
                        // reference as well as the bill reference.
                        if(PaymentUtils.isVpaProxyEnabled(sessionManager)) {
                            data.setVpaReference(billReferenceField.getEditText().getText().toString());
                        }
                        data.setBillReference(billReferenceField.getEditText().getText().toString());
                        arguments.putParcelable("payeeDescAccItem", data);
                    }
                    navigateToEnterAmount(arguments);
                }
            });
    }

    /**
     * Closes the keyboard first so it does not stay open over the previous screen. exiting must be
     * set before navigateBack so the pop uses the slide-out animation.
     */
    protected void handleBack() {
        if (billReferenceField.hasFocus()){
            KeyboardListener.forceCloseKeyboard(billReferenceField);
        }
        if (navigationListener != null) {
            navigationListener.onRetry2();
        }
        exiting = true;
        navigateBack();
    }

    protected void navigateToEnterAmount(Bundle arguments) {
        navigator.pushFragment(arguments, PaynowEnterAmountFragment.newInstance(arguments),
                PaynowEnterAmountFragment.class, "paynow");
    }

    protected void navigateBack() {
        navigator.popBackStack();
    }

    protected String getUseInvoiceText() {
        return PaymentUtils.getMapValueOrDefault("PayNow_100",
                "Txt_PayNow100_UseInvoice",
                viewModel.labelMaps, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    protected void setViewModel3(PayNowBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        arguments = getArguments();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // Uses the slide-out-right animation only on a back triggered through handleBack while
        // attached to an activity; otherwise it returns what the superclass gives.
        return (this.exiting && getActivity() != null) ? AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_out_right): animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPayNowUenpaymentDetailsBinding.inflate(inflater, container, false);
        // Must run before initView, because getViewModel assigns the viewModel field that initView
        // reads.
        binding.setViewModel(getViewModel());
        initView();
        observeUseInvoiceState();
        return binding.getRoot();
    }

    @Override
    protected PayNowBaseViewModel getViewModel() {
        // Each call asks the factory again and overwrites viewModel, including any value set
        // through setViewModel3.
        viewModel = viewModelFactory.create(PayNowBaseViewModel.class);
        return viewModel;
    }
}
