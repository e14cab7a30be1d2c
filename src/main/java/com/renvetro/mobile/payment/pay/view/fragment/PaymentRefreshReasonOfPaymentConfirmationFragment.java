/*
 * Shows a confirmation popup in one of two modes: a COP result view or an effective-date warning
 * view. newCopInstance sets the copFlow flag from its fia argument, while newInstance leaves it
 * false. onActivityCreated runs initView, which sets which views and buttons are visible and wires
 * the clicks, and then populateViews, which fills in icons and text. The primary and secondary
 * buttons of both modes report to one ConfirmationListener. The COP ternary button pops the back
 * stack instead.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.CopPopupViewModel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.LayoutReasonOfPaymentConfirmationBinding;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.COPValidationResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import constants.PaymentConstants;
import navigation2.DashboardView;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRefreshReasonOfPaymentConfirmationFragment extends CommonBaseBindingFragment<CopPopupViewModel, LayoutReasonOfPaymentConfirmationBinding> {

    private LayoutReasonOfPaymentConfirmationBinding binding;
    private ObservableMap<String, ObservableMap<String, String>> translations;
    private ConfirmationListener listener;
    private String descriptionKey;
    private CopPopupViewModel viewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;
    private boolean copFlow = false;
    /**
     * In COP mode this is the validation result. When present it takes precedence over error.
     */
    private COPValidationResponse copResponse;
    /**
     * Set only when the throwable passed to newCopInstance is an ApplicationException. Any other
     * throwable leaves it null.
     */
    private ApplicationException error;

    /**
     * A null copResponse leaves the field null, and so does a throwable that is not an
     * ApplicationException. If fia is false, these values are stored but the popup shows the
     * warning view.
     */
    public static Fragment newCopInstance(ObservableMap<String, ObservableMap<String, String>> translations,
                                          COPValidationResponse copResponse,Throwable throwable,boolean fia,
                                          ConfirmationListener listener) {
        PaymentRefreshReasonOfPaymentConfirmationFragment fragment = new PaymentRefreshReasonOfPaymentConfirmationFragment();
        fragment.translations = translations;
        fragment.listener = listener;
        if(copResponse != null){
            fragment.copResponse = copResponse;
        }
        if(throwable instanceof ApplicationException){
            fragment.error = (ApplicationException) throwable;
        }
        fragment.copFlow = fia;
        return fragment;
    }

    /**
     * descriptionKey selects, within the "EffectiveWarning_620" group, the text shown in the extra
     * description line.
     */
    public static Fragment newInstance(ObservableMap<String, ObservableMap<String, String>> translations,
                                       String descriptionKey, ConfirmationListener listener) {
        PaymentRefreshReasonOfPaymentConfirmationFragment fragment = new PaymentRefreshReasonOfPaymentConfirmationFragment();
        fragment.translations = translations;
        fragment.listener = listener;
        fragment.descriptionKey = descriptionKey;
        return fragment;
    }

    /**
     * In COP mode with neither a response nor an error, the icon and texts stay as inflated, but
     * the three COP button labels are still set. In warning mode a null translations map leaves
     * every view unfilled.
     */
    private void populateViews() {
        if(copFlow){
            if(copResponse!=null) {
                binding.imgIcon.setImageResource(viewModel.getStatusIcon(copResponse));
                binding.titleTextView.setText(viewModel.getHeadingText(copResponse,translations));
                binding.descriptionTextView.setText(viewModel.getDescriptionText(copResponse,translations));
            }else if(error != null){
                binding.imgIcon.setImageResource(AppResources.drawable.error_icon);
                binding.titleTextView.setText(viewModel.getFailureHeading(translations,error));
                binding.descriptionTextView.setText(viewModel.getFailureDescription(translations,error));
            }
            binding.copTernaryButton.setText(viewModel.getPopupText("Btn_COP_Popup_630_COPCheck",translations));
            binding.copSecondaryButton.setText(viewModel.getPopupText("Btn_COP_Popup_630_COPCancel",translations));
            binding.copPrimaryButton.setText(viewModel.getPopupText("Btn_COP_Popup_630_COPProceed",translations));
        }
        else if (translations != null) {
            binding.imgIcon.setImageResource(AppResources.drawable.ic_error_blue);
            binding.titleTextView.setText(PaymentUtils.getLocalizedText("EffectiveWarning_620", "Txt_EffectiveWarning_620_Desc1", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
            binding.descriptionTextView.setText(PaymentUtils.getLocalizedText("EffectiveWarning_620", "Txt_EffectiveWarning_620_Desc2", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
            String text1= PaymentUtils.getLocalizedText("EffectiveWarning_620", "Txt_EffectiveWarning_620_Desc3", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String text2 = PaymentUtils.getLocalizedText("EffectiveWarning_620", "Txt_EffectiveWarning_620_Desc3_phonenumber", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            // Desc3 and its phone-number text go to PaymentUtils.highlightSubstring with a bold
            // StyleSpan to build the phone line.
            binding.descriptionPhoneTextView.setText(PaymentUtils.highlightSubstring(new StyleSpan(Typeface.BOLD),text1,text2));
            binding.descriptionMoreTextView.setText(PaymentUtils.getLocalizedText("EffectiveWarning_620", descriptionKey, translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
            binding.primaryButton.setText(PaymentUtils.getLocalizedText("EffectiveWarning_620", "Btn_EffectiveWarning_620_Proceed", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
            binding.secondaryButton.setText(PaymentUtils.getLocalizedText("EffectiveWarning_620", "Btn_EffectiveWarning_620_cancel", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        }
    }

    /**
     * Shows the icon only for these seven payee validation statuses. For example, "MAC" gives
     * VISIBLE and any other code gives GONE. With no response, including the error-only case, the
     * icon is GONE.
     */
    private int copIconVisibility(){
        if(copResponse!=null && copResponse.getPayeeValidationStatus()!=null){
            switch (copResponse.getPayeeValidationStatus()){
                case "MAC" :
                case "MAB" :
                case "NMA" :
                case "CMA" :
                case "MAP" :
                case "CMP" :
                case "CMB" : return View.VISIBLE;
                default: return View.GONE;
            }
        }
        return View.GONE;
    }

    /**
     * Like the primary and ternary helpers below: a response is decided by a view-model check, an
     * error alone gives VISIBLE, and neither gives GONE.
     */
    private int copDescriptionVisibility(){
        if(copResponse!=null){
            return viewModel.isCopResponseValid(copResponse) ? View.VISIBLE : View.GONE;
        }else if(error != null){
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * With a response, the COP proceed button shows only when the view model's isNotFia check
     * passes.
     */
    private int copPrimaryVisibility(){
        if(copResponse!=null){
            return viewModel.isNotFia(copResponse) ? View.VISIBLE : View.GONE;
        }else if(error != null){
            return View.VISIBLE;
        }
        return View.GONE;
    }
    /**
     * With a response, the COP check button shows only when the view model reports that COP is
     * required.
     */
    private int copTernaryVisibility(){
        if(copResponse!=null) {
            return viewModel.isCopRequired(copResponse) ? View.VISIBLE : View.GONE;
        }else if(error != null){
            return View.VISIBLE;
        }
        return View.GONE;
    }
    /**
     * Both modes call the same two methods, so the listener cannot tell which mode's button was
     * pressed.
     */
    public interface ConfirmationListener {
        void onPrimaryClick();

        void onSecondaryClick();

    }

    /**
     * Each mode hides the other mode's buttons. In COP mode the phone and extra description lines
     * are hidden too.
     */
    private void initView() {
        binding.parentLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        if (copFlow) {
            binding.descriptionPhoneTextView.setVisibility(View.GONE);
            binding.descriptionMoreTextView.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
            binding.imgIcon.setVisibility(copIconVisibility());
            binding.descriptionTextView.setVisibility(copDescriptionVisibility());
            binding.copTernaryButton.setVisibility(copTernaryVisibility());
            // The only COP button shown whatever the response or error.
            binding.copSecondaryButton.setVisibility(View.VISIBLE);
            binding.copPrimaryButton.setVisibility(copPrimaryVisibility());
        } else {
            binding.copPrimaryButton.setVisibility(View.GONE);
            binding.copSecondaryButton.setVisibility(View.GONE);
            binding.copTernaryButton.setVisibility(View.GONE);
        }
        // Click handlers are attached to all five buttons in both modes. Buttons hidden by the
        // mode never receive taps.
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPrimaryClick();
            }
        });
        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSecondaryClick();
            }
        });
        binding.copPrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPrimaryClick();
            }
        });
        binding.copSecondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSecondaryClick();
            }
        });
        binding.copTernaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup without calling the listener.
                navigator.popBackStack();
            }
        });
    }

    @Override
    protected CopPopupViewModel getViewModel() {
        // Builds a new CopPopupViewModel on each call. populateViews and the visibility helpers
        // use the stored instance.
        viewModel = viewModelFactory.create(CopPopupViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before populateViews, and both need the binding from onCreateView and the
        // view model from getViewModel.
        initView();
        populateViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutReasonOfPaymentConfirmationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
